// Stand-in for Bukkit's Player, on an offline-mode server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(String name, Set<String> permissions, PrintStream out) {
        super(name, permissions, out);
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }
}
