// Stand-in for PermissionsEx's PermissionUser.
package ru.tehkode.permissions;

public class PermissionUser {

    private final PermissionManager manager;
    private final String path;

    PermissionUser(PermissionManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    /**
     * A null world throws here, whereas PermissionsEx takes null as every world.
     */
    public void setSuffix(String suffix, String worldName) {
        manager.save(path + (worldName.isEmpty() ? "" : ".worlds." + worldName) + ".suffix", suffix);
    }
}
