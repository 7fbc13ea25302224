// Stand-in for a Minecraft server, and the start: runs "<sender> <command> [args]" lines of standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class StandInServer implements Server {

    private final Map<String, CommandSender> senders = new HashMap<>();
    private final PrintStream out;

    public StandInServer(File pluginsFolder, PrintStream out, String... args) throws Exception {
        Bukkit.setServer(this);
        this.out = out;
        senders.put("console", new CommandSender("console", null, out));
        for (String arg : args) {
            String[] player = arg.split("=", 2);
            if (player.length == 2) {
                senders.put(player[0], new Player(player[0], new HashSet<>(Arrays.asList(player[1].split(","))), out));
            } else if (arg.equals("LuckPerms") || arg.equals("PermissionsEx")) {
                enable(arg.equals("LuckPerms") ? new LuckPerms() : new PermissionsEx(), new PluginDescriptionFile(arg), pluginsFolder);
            } else {
                throw new IllegalArgumentException("Unknown argument " + arg);
            }
        }
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        enable((JavaPlugin) Class.forName(description.getMain()).newInstance(), description, pluginsFolder);
    }

    private void enable(JavaPlugin plugin, PluginDescriptionFile description, File pluginsFolder) {
        plugin.init(description, new File(pluginsFolder, description.getName()));
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    public void dispatch(String line) {
        String[] words = line.split(" ");
        CommandSender sender = senders.get(words[0]);
        String label = words.length > 1 ? words[1] : "";
        for (JavaPlugin plugin : Bukkit.getPluginManager().getPlugins()) {
            PluginCommand command = plugin.getCommand(label);
            if (command == null || sender == null) {
                continue;
            } else if (plugin.isEnabled()) {
                command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
            } else {
                // Prints a line for a disabled plugin, whereas Bukkit's PluginCommand throws a
                // CommandException.
                out.println("Cannot run /" + label + ": " + plugin.getDescription().getName() + " is disabled");
            }
            return;
        }
        out.println(sender == null ? "No player " + words[0] + " is online" : "Unknown command /" + label);
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    @Override
    public Player getPlayer(String name) {
        // Matches the exact, case-sensitive name only, whereas Bukkit also matches ignoring case
        // and by name prefix.
        CommandSender sender = senders.get(name);
        return sender instanceof Player ? (Player) sender : null;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        StandInServer server = new StandInServer(new File("plugins"), System.out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.dispatch(line);
        }
    }
}
