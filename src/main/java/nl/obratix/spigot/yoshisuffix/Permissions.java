/*
 * Maps each guarded action to a permission node that server owners can override in the main
 * config. The id is the config path, and the built-in node is used when that path is unset.
 */
package nl.obratix.spigot.yoshisuffix;

public class Permissions {

    public static Permissions PERMISSION_SELF = new Permissions("permissions.suffix.self", "yoshisuffix.self");
    public static Permissions PERMISSION_OTHERS = new Permissions("permissions.suffix.others", "yoshisuffix.others");
    public static Permissions PERMISSION_RELOAD = new Permissions("permissions.reload", "yoshisuffix.reload");

    private String defaultPermission;
    private String id;

    public Permissions(String id,  String defaultPermission) {
        this.id = id;
        this.defaultPermission = defaultPermission;
    }

    public String getID() {
        return id;
    }

    public String getDefaultPermission() {
        return defaultPermission;
    }

    /**
     * Reads the config on every call, so a reload takes effect on the next permission check.
     */
    public String getPermission() {
        Config file = YoshiSuffixPlugin.getInstance().config;
        if(!file.get().isSet(this.getID())) {
            return this.getDefaultPermission();
        }
        return file.get().getString(this.getID(), this.getDefaultPermission());
    }

}
