/*
 * Lets a player set or clear their own suffix. Non-players and players without the self permission
 * are refused, a first argument of reset clears the suffix, and otherwise all arguments joined
 * together form the new suffix.
 */
package nl.obratix.spigot.yoshisuffix.commands;

import nl.obratix.spigot.yoshisuffix.Messages;
import nl.obratix.spigot.yoshisuffix.Permissions;
import nl.obratix.spigot.yoshisuffix.Utils;
import nl.obratix.spigot.yoshisuffix.YoshiSuffixPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SuffixCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) {
            // Returning false lets Bukkit show the command's usage text from plugin.yml, if it has
            // one.
            return false;
        }

        if (!sender.hasPermission(Permissions.PERMISSION_SELF.getPermission())) {
            sender.sendMessage(Utils.color(Messages.NO_PERMISSION_SELF.getMessage()));
            return false;
        }

        if(args.length < 1) {
            sender.sendMessage(Utils.color(Messages.INVALID_USAGE_SUFFIX.getMessage().replaceAll("%label%", label)));
            return false;
        }

        // Only the first word is checked, ignoring case, so "RESET x" also clears the suffix.
        if(args[0].equalsIgnoreCase("reset")) {
            YoshiSuffixPlugin.getInstance().clearSuffix((Player) sender);
            sender.sendMessage(Utils.color(Messages.RESET_OWN_SUFFIX.getMessage()));
            return true;
        }

        // The raw text is stored with its & codes, so "&6Big King" becomes one suffix containing a
        // space. Only the reply passes it through Utils.color.
        String suffix = String.join(" ", args);
        YoshiSuffixPlugin.getInstance().setSuffix((Player) sender, suffix);

        sender.sendMessage(Utils.color(Messages.CHANGED_SUFFIX_SELF.getMessage()).replace("%suffix%", Utils.color(suffix)));
        return true;
    }
}
