// Stand-in for the Bukkit API: the running server, and the console output that a person would see.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;

public class Bukkit {
    public static Server server;
    static final List<String> printed = new ArrayList<>();

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static void print(String line) {
        System.out.println(line);
        printed.add(line);
    }
}
