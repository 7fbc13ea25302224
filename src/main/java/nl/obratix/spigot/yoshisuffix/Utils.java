/*
 * Turns & colour codes into Minecraft's section-sign codes.
 */
package nl.obratix.spigot.yoshisuffix;

import org.bukkit.ChatColor;

public class Utils {

    public static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
