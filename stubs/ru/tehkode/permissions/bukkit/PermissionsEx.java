// Stand-in for the PermissionsEx plug-in.
package ru.tehkode.permissions.bukkit;

import java.io.File;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin {

    private static PermissionManager manager;

    @Override
    public void onEnable() {
        manager = new PermissionManager(new File(getDataFolder(), "permissions.yml"));
    }

    /**
     * Returns null before onEnable, whereas PermissionsEx throws while its manager is not set up.
     */
    public static PermissionManager getPermissionManager() {
        return manager;
    }

    public static PermissionUser getUser(Player player) {
        return manager.getUser(player.getUniqueId());
    }
}
