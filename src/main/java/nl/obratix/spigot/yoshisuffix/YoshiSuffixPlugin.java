/*
 * Serves as the plugin entry point. It holds a static instance, loads the main config and
 * messages.yml with their defaults filled in, and registers the three command executors. setSuffix
 * and clearSuffix write a player's suffix into LuckPerms and PermissionsEx, checking each
 * independently, so if both are installed both are updated. Other classes reach the config, the
 * messages file and these methods through getInstance, which is only set during onEnable.
 */
package nl.obratix.spigot.yoshisuffix;

import me.lucko.luckperms.api.LuckPermsApi;
import me.lucko.luckperms.api.Node;
import me.lucko.luckperms.api.User;

import nl.obratix.spigot.yoshisuffix.commands.SetSuffixCommand;
import nl.obratix.spigot.yoshisuffix.commands.SuffixCommand;
import nl.obratix.spigot.yoshisuffix.commands.YoshiSuffixCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;
import ru.tehkode.permissions.exceptions.PermissionBackendException;

public class YoshiSuffixPlugin extends JavaPlugin {

    /**
     * Assigned in onEnable; null before that.
     */
    private static YoshiSuffixPlugin instance;
    private Messages.MessagesFile msgFile;
    /**
     * Public so that Permissions and the reload command can read and reload it directly.
     */
    public Config config;


    public static YoshiSuffixPlugin getInstance() {
        return instance;
    }
    public Messages.MessagesFile getMessages() {
        return msgFile;
    }

    public void setSuffix(Player player, String suffix) {
        if(Bukkit.getPluginManager().getPlugin("LuckPerms") != null) {
            // Even with LuckPerms loaded, its API service may not be registered; in that case the
            // LuckPerms branch is skipped without any message.
            RegisteredServiceProvider<LuckPermsApi> provider = Bukkit.getServicesManager().getRegistration(LuckPermsApi.class);
            if(provider != null) {
                LuckPermsApi api = provider.getProvider();
                User user = api.getUser(player.getUniqueId());
                // 100000 is passed as the suffix node's priority.
                Node node = api.getNodeFactory().makeSuffixNode(100000, suffix).build();
                // Existing suffix nodes are removed first, so the player keeps only the new suffix
                // instead of piling up old ones.
                user.clearMatching(n -> n.isSuffix());
                user.setPermission(node);
                // Persists the changed user through LuckPerms' user manager.
                api.getUserManager().saveUser(user);
            }
        }
        if(Bukkit.getPluginManager().getPlugin("PermissionsEx") != null) {
            PermissionUser user = PermissionsEx.getUser(player);
            // The second argument is the world name, passed here as an empty string.
            user.setSuffix(suffix, "");
            try {
                // A PermissionBackendException here is only printed, not rethrown, so the calling
                // command still reports success.
                PermissionsEx.getPermissionManager().reset();
            } catch (PermissionBackendException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors setSuffix, except that LuckPerms only has its suffix nodes removed and PermissionsEx
     * gets an empty suffix.
     */
    public void clearSuffix(Player player) {
        if(Bukkit.getPluginManager().getPlugin("LuckPerms") != null) {
            RegisteredServiceProvider<LuckPermsApi> provider = Bukkit.getServicesManager().getRegistration(LuckPermsApi.class);
            if(provider != null) {
                LuckPermsApi api = provider.getProvider();
                User user = api.getUser(player.getUniqueId());
                user.clearMatching(n -> n.isSuffix());
                api.getUserManager().saveUser(user);
            }
        }
        if(Bukkit.getPluginManager().getPlugin("PermissionsEx") != null) {
            PermissionUser user = PermissionsEx.getUser(player);
            user.setSuffix("", "");
            try {
                PermissionsEx.getPermissionManager().reset();
            } catch (PermissionBackendException e) {
                e.printStackTrace();
            }
        }
    }

    public void onEnable() {

        System.out.println("----------------------------");

        // With neither permission plugin present, the plugin asks to be disabled.
        if(Bukkit.getPluginManager().getPlugin("LuckPerms") == null && Bukkit.getPluginManager().getPlugin("PermissionsEx") == null) {
            getLogger().info(ChatColor.DARK_RED + "You must have LuckPerms or PermissionsEx installed to use this plugin, if you wish to " +
                    "add another plugin to this list please contact the author of this plugin!");
            Bukkit.getPluginManager().disablePlugin(this);
        }

        if(Bukkit.getPluginManager().getPlugin("LuckPerms") != null) {
            getLogger().info("Detected LuckPerms");
        }
        if(Bukkit.getPluginManager().getPlugin("PermissionsEx") != null) {
            getLogger().info("Detected PermissionsEx");
        }

        // Set before the config and messages are built, so anything that later goes through
        // getInstance finds this plugin.
        instance = this;
        config = new Config(this);
        config.setup();

        // addDefault registers the value only in memory; copyDefaults(true) then lets save write
        // any missing keys to the file without overwriting values already set there.
        config.get().addDefault(Permissions.PERMISSION_SELF.getID(), Permissions.PERMISSION_SELF.getDefaultPermission());
        config.get().addDefault(Permissions.PERMISSION_OTHERS.getID(), Permissions.PERMISSION_OTHERS.getDefaultPermission());
        config.get().addDefault(Permissions.PERMISSION_RELOAD.getID(), Permissions.PERMISSION_RELOAD.getDefaultPermission());

        config.get().options().copyDefaults(true);
        config.save();

        // Created after the main config.
        msgFile = new Messages.MessagesFile(this);
        msgFile.setup();

        msgFile.get().addDefault(Messages.NO_PERMISSION_SELF.getID(), Messages.NO_PERMISSION_SELF.getDefaultMessage());
        msgFile.get().addDefault(Messages.NO_PERMISSION_OTHERS.getID(), Messages.NO_PERMISSION_OTHERS.getDefaultMessage());
        msgFile.get().addDefault(Messages.NO_PERMISSION_RELOAD.getID(), Messages.NO_PERMISSION_RELOAD.getDefaultMessage());

        msgFile.get().addDefault(Messages.CHANGED_SUFFIX_SELF.getID(), Messages.CHANGED_SUFFIX_SELF.getDefaultMessage());
        msgFile.get().addDefault(Messages.CHANGED_SUFFIX_OTHERS.getID(), Messages.CHANGED_SUFFIX_OTHERS.getDefaultMessage());

        msgFile.get().addDefault(Messages.INVALID_USAGE_SUFFIX.getID(), Messages.INVALID_USAGE_SUFFIX.getDefaultMessage());
        msgFile.get().addDefault(Messages.INVALID_USAGE_SETSUFFIX.getID(), Messages.INVALID_USAGE_SETSUFFIX.getDefaultMessage());
        msgFile.get().addDefault(Messages.INVALID_USAGE_YOSHISUFFIX_COMMAND.getID(), Messages.INVALID_USAGE_YOSHISUFFIX_COMMAND.getDefaultMessage());

        msgFile.get().addDefault(Messages.INVALID_PLAYER.getID(), Messages.INVALID_PLAYER.getDefaultMessage());

        msgFile.get().addDefault(Messages.RELOADED_CONFIG.getID(), Messages.RELOADED_CONFIG.getDefaultMessage());

        msgFile.get().addDefault(Messages.RESET_OWN_SUFFIX.getID(), Messages.RESET_OWN_SUFFIX.getDefaultMessage());
        msgFile.get().addDefault(Messages.RESET_OTHER_SUFFIX.getID(), Messages.RESET_OTHER_SUFFIX.getDefaultMessage());

        // Same pattern as the config: defaults are copied into messages.yml only for keys the file
        // does not already hold.
        msgFile.get().options().copyDefaults(true);
        msgFile.save();


        // getCommand returns null for a name not declared in plugin.yml, so these names must match
        // the descriptor.
        getCommand("yoshisuffix").setExecutor(new YoshiSuffixCommand());
        getCommand("setsuffix").setExecutor(new SetSuffixCommand());
        getCommand("suffix").setExecutor(new SuffixCommand());

        System.out.println("----------------------------");

    }
}
