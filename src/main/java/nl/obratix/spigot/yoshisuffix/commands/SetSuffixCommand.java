/*
 * Handles changing another online player's suffix. It checks the configured "others" permission,
 * then that at least two arguments were given, then finds the named player. It then either clears
 * the suffix on "reset" or sets all remaining arguments, joined by spaces, as the suffix. Each
 * outcome sends a coloured message taken from messages.yml.
 */
package nl.obratix.spigot.yoshisuffix.commands;

import java.util.Arrays;

import nl.obratix.spigot.yoshisuffix.Messages;
import nl.obratix.spigot.yoshisuffix.Permissions;
import nl.obratix.spigot.yoshisuffix.Utils;
import nl.obratix.spigot.yoshisuffix.YoshiSuffixPlugin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSuffixCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!sender.hasPermission(Permissions.PERMISSION_OTHERS.getPermission())) {
            sender.sendMessage(Utils.color(Messages.NO_PERMISSION_OTHERS.getMessage()));
            return false;
        }

        // At least a player name and one suffix word are required.
        if(args.length < 2) {
            sender.sendMessage(Utils.color(Messages.INVALID_USAGE_SETSUFFIX.getMessage().replaceAll("%label%", label)));
            return false;
        }

        String playerName = args[0];
        // Bukkit.getPlayer searches only online players, so an offline name leads to
        // INVALID_PLAYER.
        Player target = Bukkit.getPlayer(playerName);

        if (target == null) {
            sender.sendMessage(Utils.color(Messages.INVALID_PLAYER.getMessage().replace("%player%", playerName)));
            return false;
        }

        // The match ignores case, so a suffix that is literally "reset" in any case cannot be set
        // through this command.
        if(args[1].equalsIgnoreCase("reset")) {
            YoshiSuffixPlugin.getInstance().clearSuffix(target);
            sender.sendMessage(Utils.color(Messages.RESET_OTHER_SUFFIX.getMessage().replaceAll("%player%", target.getName())));
            return true;
        }

        args = Arrays.copyOfRange(args, 1, args.length);
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < args.length; i++) {
            sb.append(args[i]);
            sb.append(" ");
        }
        String suffix = sb.toString();
        suffix = suffix.substring(0, suffix.length() - 1);

        YoshiSuffixPlugin.getInstance().setSuffix(target, suffix);

        // The message is coloured first, and %suffix% is then replaced with the separately
        // coloured suffix, so the & codes in the suffix are shown as colours.
        sender.sendMessage(Utils.color(Messages.CHANGED_SUFFIX_OTHERS.getMessage().replaceAll("%player%", target.getName())).replace("%suffix%", Utils.color(suffix)));
        return true;
    }
}
