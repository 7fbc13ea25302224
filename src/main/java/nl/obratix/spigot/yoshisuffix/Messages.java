/*
 * Gives each player-facing message a YAML path in messages.yml and a built-in text that uses &
 * colour codes and %placeholders%. getMessage reads the text from the plugin's MessagesFile, which
 * it reaches through the plugin singleton, so it works only after onEnable has created and loaded
 * that file. MessagesFile wraps messages.yml in the plugin data folder. setup creates an empty
 * file if none exists and loads it. get exposes the loaded configuration, save writes it back, and
 * reload re-reads it from disk.
 */
package nl.obratix.spigot.yoshisuffix;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {

    /**
     * The id is a dotted YAML path, so "no_permission.self" and "no_permission.others" nest under
     * one no_permission section in the file.
     */
    public static Messages NO_PERMISSION_SELF = new Messages("no_permission.self", "&cYou must have at least donator rank &7[&6&lGold&7] &cto change your own suffix!");
    public static Messages NO_PERMISSION_OTHERS = new Messages("no_permission.others", "&cYou must have at least staff rank &7[&4&lAdmin&7] &cto change another person's suffix!");
    public static Messages NO_PERMISSION_RELOAD = new Messages("no_permission.reload", "&cYou must have at least staff rank &7[&4&lAdmin&7] &cto reload the YoshiSuffix configuration!");

    public static Messages CHANGED_SUFFIX_SELF = new Messages("changed_suffix.self", "&aYou have changed your own suffix to \"%suffix%&a\"");
    public static Messages CHANGED_SUFFIX_OTHERS = new Messages("changed_suffix.others", "&aYou have changed %player%'s &asuffix to \"%suffix%&a\"");

    /**
     * Callers replace %label% with the alias the sender typed, so the usage line shows that alias
     * rather than a fixed command name.
     */
    public static Messages INVALID_USAGE_SUFFIX = new Messages("usage.suffix", "&cInvalid Usage: &4/%label% <suffix|reset>");
    public static Messages INVALID_USAGE_YOSHISUFFIX_COMMAND = new Messages("usage.yoshisuffix.command", "&cInvalid Usage: &4/%label% [reload]");
    public static Messages INVALID_USAGE_SETSUFFIX = new Messages("usage.setsuffix", "&cInvalid Usage: &4/%label% <player> <suffix|reset>");

    public static Messages INVALID_PLAYER = new Messages("invalid_player", "&cPlayer &4%player% &cnot found");

    public static Messages RELOADED_CONFIG = new Messages("reloaded_config", "&aReloaded the YoshiSuffix &aconfiguration!");

    public static Messages RESET_OWN_SUFFIX = new Messages("reset_suffix.self", "&aSuccessfully reset suffix!");
    public static Messages RESET_OTHER_SUFFIX = new Messages("reset_suffix.others", "&aSuccessfully reset suffix of %player%!");


    /**
     * Serves as both the lookup path in getMessage and the key passed to addDefault in onEnable.
     */
    private String id;
    private String defaultMessage;

    public Messages(String id, String defaultMessage) {
        this.id = id;
        this.defaultMessage = defaultMessage;
    }

    public String getID() {
        return id;
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }

    /**
     * Reads a message from 'messages.yml' based on its id and returns the read message.
     * If the message wasn't set in 'messages.yml', the default message is used instead.
     */
    public String getMessage() {
        // This is null until onEnable has set the plugin instance and created the messages file,
        // so calling it earlier fails.
        MessagesFile file = YoshiSuffixPlugin.getInstance().getMessages();
        // After reload a fresh configuration has none of the defaults registered in onEnable, so a
        // key missing from the file is answered here from the built-in text.
        if(!file.get().isSet(this.getID())) {
            return this.getDefaultMessage();
        }
        return file.get().getString(this.getID(), this.getDefaultMessage());
    }

    public static class MessagesFile {

        /**
         * file and config stay null until setup runs, so get, save and reload depend on setup
         * having been called first.
         */
        private YoshiSuffixPlugin plugin; private FileConfiguration config; private File file;
        public MessagesFile(YoshiSuffixPlugin plugin) {
            this.plugin = plugin;
        }

        public void setup() {
            file = new File(plugin.getDataFolder(), "messages.yml");
            if(!file.exists()) {
                try {
                    // A creation failure is only logged, and loading still goes ahead below.
                    file.createNewFile();
                } catch (IOException e) {
                    Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not create messages.yml!");
                }
            }
            // An empty or unreadable file loads as an empty configuration, so every message then
            // comes from its default.
            config = YamlConfiguration.loadConfiguration(file);
        }

        public FileConfiguration get() {
            return config;
        }

        public void save() {
            try {
                // Writes every value, including defaults copied in by copyDefaults, so missing
                // keys get filled into the file with their built-in text.
                config.save(file);
            } catch (IOException e) {
                Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save messages.yml!");
            }
        }

        public void reload() {
            // Replaces the whole configuration object, which drops the defaults added in onEnable;
            // getMessage's fallback covers keys that are absent from the file.
            config = YamlConfiguration.loadConfiguration(file);
        }
    }
}
