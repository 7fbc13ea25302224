// Stand-in for Bukkit's static entry point.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public final class Bukkit {

    private static Server server;
    private static PluginManager pluginManager;
    private static ServicesManager servicesManager;

    /**
     * Bukkit throws when a server is set twice; this stub replaces it and makes fresh managers.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
        pluginManager = new PluginManager();
        servicesManager = new ServicesManager();
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ServicesManager getServicesManager() {
        return servicesManager;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }
}
