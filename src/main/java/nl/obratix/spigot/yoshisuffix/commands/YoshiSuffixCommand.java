/*
 * Runs the plugin's main command. With no arguments it shows the name, version and author line.
 * With "reload", after a permission check, it re-reads both the main config and messages.yml. Any
 * other first argument gets the usage message.
 */
package nl.obratix.spigot.yoshisuffix.commands;

import nl.obratix.spigot.yoshisuffix.Messages;
import nl.obratix.spigot.yoshisuffix.Permissions;
import nl.obratix.spigot.yoshisuffix.Utils;
import nl.obratix.spigot.yoshisuffix.YoshiSuffixPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class YoshiSuffixCommand implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(args.length < 1) {
            // The version comes from the plugin's descriptor.
            sender.sendMessage(Utils.color("&a&lYoshiSuffix &f" + YoshiSuffixPlugin.getInstance().getDescription().getVersion()));
            sender.sendMessage(Utils.color("&7Created by &fExampleDev"));
            return true;
        }

        // Only the first argument is checked; anything after "reload" is ignored.
        if(args[0].equalsIgnoreCase("reload")) {
            if(!sender.hasPermission(Permissions.PERMISSION_RELOAD.getPermission())) {
                sender.sendMessage(Utils.color(Messages.NO_PERMISSION_RELOAD.getMessage()));
                return false;
            }
            // Both files are reloaded before RELOADED_CONFIG is read, so the confirmation already
            // uses the newly loaded messages.yml.
            YoshiSuffixPlugin.getInstance().config.reload();
            YoshiSuffixPlugin.getInstance().getMessages().reload();
            sender.sendMessage(Utils.color(Messages.RELOADED_CONFIG.getMessage()));
            return true;
        }

        sender.sendMessage(Utils.color(Messages.INVALID_USAGE_YOSHISUFFIX_COMMAND.getMessage().replaceAll("%label%", label)));
        return false;
    }
}
