/*
 * Starts the server in a temporary folder with chosen permission plugins and players, sends it
 * command lines, and compares the captured output and the YAML files the plugins write. Each test
 * builds a fresh server, which also replaces the one Bukkit holds.
 */
package nl.obratix.spigot.yoshisuffix;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class YoshiSuffixTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    /**
     * Each argument is LuckPerms, PermissionsEx or name=perm1,perm2 for a player. The plugin named
     * in plugin.yml is enabled after them.
     */
    private void start(String... args) throws Exception {
        server = new StandInServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"), args);
    }

    /**
     * Output is cleared before every line, so only the last line's output is returned. Earlier
     * lines count only for the state they change.
     */
    private String run(String... lines) {
        for (String line : lines) {
            out.reset();
            server.dispatch(line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private Path path(String path) {
        return folder.getRoot().toPath().resolve(path);
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(path(path)), StandardCharsets.UTF_8);
    }

    @Test
    public void enableWritesConfigAndAllMessages() throws Exception {
        start("LuckPerms");
        assertEquals("permissions:\n  suffix:\n    self: yoshisuffix.self\n    others: yoshisuffix.others\n"
                + "  reload: yoshisuffix.reload\n", read("YoshiSuffix/config.yml"));
        FileConfiguration messages = YamlConfiguration.loadConfiguration(path("YoshiSuffix/messages.yml").toFile());
        // Each public field of Messages is read as a message, and messages.yml must hold that
        // message's default text under its ID.
        for (Field field : Messages.class.getFields()) {
            Messages message = (Messages) field.get(null);
            assertEquals(message.getDefaultMessage(), messages.getString(message.getID(), null));
        }
    }

    @Test
    public void withoutPermissionPluginCommandsAreRefused() throws Exception {
        // With no permission plugin the plugin ends up disabled, so the server answers in place of
        // the command.
        start("Steve=yoshisuffix.self");
        assertEquals("Cannot run /suffix: YoshiSuffix is disabled\n", run("Steve suffix x"));
    }

    @Test
    public void yoshisuffixShowsVersionAndReloadPutsEditsInForce() throws Exception {
        start("PermissionsEx", "Alex=admin.reload");
        assertEquals("[console] §a§lYoshiSuffix §f1.0\n[console] §7Created by §fExampleDev\n", run("console yoshisuffix"));
        // Alex holds admin.reload, but the default reload permission is yoshisuffix.reload, so he
        // is refused.
        assertEquals("[Alex] " + Utils.color(Messages.NO_PERMISSION_RELOAD.getDefaultMessage()) + "\n", run("Alex yoshisuffix reload"));
        Files.write(path("YoshiSuffix/config.yml"), "permissions:\n  reload: admin.reload\n".getBytes());
        Files.write(path("YoshiSuffix/messages.yml"), "reloaded_config: '&bDone'\n".getBytes());
        // The console holds every permission, so its reload picks up both edited files. Alex then
        // passes the new admin.reload check and gets the new text, with &bDone coloured to §bDone.
        assertEquals("[Alex] §bDone\n", run("console yoshisuffix reload", "Alex yoshisuffix reload"));
    }

    @Test
    public void suffixSetsReplacesAndResetsThroughLuckPerms() throws Exception {
        // "Bob=" gives a player whose only permission is the empty string, so Bob lacks
        // yoshisuffix.self.
        start("LuckPerms", "Steve=yoshisuffix.self", "Bob=");
        String steve = Bukkit.getPlayer("Steve").getUniqueId().toString();
        assertEquals("[Steve] §aYou have changed your own suffix to \"§aSecond Try§a\"\n",
                run("Steve suffix &6Big King", "Steve suffix &aSecond Try"));
        // The file holds one node with the raw & codes, so the second suffix replaced the first
        // rather than being added beside it.
        assertEquals(steve + ":\n- suffix.100000.&aSecond Try\n", read("LuckPerms/users.yml"));
        run("Bob suffix x", "Steve suffix reset");
        assertEquals(steve + ": []\n", read("LuckPerms/users.yml"));
    }

    @Test
    public void setsuffixStoresThroughPermissionsExAndLuckPerms() throws Exception {
        start("LuckPerms", "PermissionsEx", "Alex=yoshisuffix.others", "Steve=");
        String steve = Bukkit.getPlayer("Steve").getUniqueId().toString();
        assertEquals("[Alex] §cPlayer §4Nobody §cnot found\n", run("Alex setsuffix Nobody x"));
        assertEquals("[Alex] §aYou have changed Steve's §asuffix to \"§cRed Hot§a\"\n", run("Alex setsuffix Steve &cRed Hot"));
        assertEquals("users:\n  " + steve + ":\n    suffix: '&cRed Hot'\n", read("PermissionsEx/permissions.yml"));
        assertEquals(steve + ":\n- suffix.100000.&cRed Hot\n", read("LuckPerms/users.yml"));
    }
}
