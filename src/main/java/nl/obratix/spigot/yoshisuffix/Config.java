/*
 * Loads config.yml from the plugin's data folder so callers can read it, save it and read it
 * again. setup must run first, since it creates the folder and sets the file and configuration
 * that the other methods use.
 */
package nl.obratix.spigot.yoshisuffix;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    private YoshiSuffixPlugin plugin; private FileConfiguration config; private File file;
    public Config(YoshiSuffixPlugin plugin) {
        this.plugin = plugin;
    }

    public void setup() {
        plugin.getDataFolder().mkdirs();
        file = new File(plugin.getDataFolder(), "config.yml");
        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration get() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed write is only logged. The caller is not told, and the edits stay in memory
            // only.
            Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save config.yml!");
        }
    }

    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}
