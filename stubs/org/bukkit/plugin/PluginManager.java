// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<JavaPlugin> getPlugins() {
        return plugins.values();
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.put(plugin.getDescription().getName(), plugin);
        plugin.setEnabled(true);
    }

    /**
     * Only clears the flag; Bukkit also runs onDisable.
     */
    public void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
    }
}
