// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {

    DARK_RED('4'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    /**
     * Bukkit also lowercases the code letter; this stub keeps its case.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(altColorChar + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
    }
}
