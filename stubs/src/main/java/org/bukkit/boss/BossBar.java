// Stand-in for the Bukkit API: prints the bar to each of its players when it is shown or changes.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BossBar {
    private final String tag;
    private final List<Player> players = new ArrayList<>();
    private String title;
    private double progress = 1;
    private String shown;

    public BossBar(String tag, String title) {
        this.tag = tag;
        this.title = title;
        changed();
    }

    public void addPlayer(Player plr) {
        players.add(plr);
        show(plr);
    }

    public void removePlayer(Player plr) {
        if (players.remove(plr))
            Bukkit.print("[" + tag + " " + plr.getName() + "] removed");
    }

    public void removeAll() {
        new ArrayList<>(players).forEach(this::removePlayer);
    }

    public void setTitle(String title) {
        this.title = title;
        changed();
    }

    /**
     * Stores any value; Bukkit throws IllegalArgumentException for progress outside 0.0 to 1.0.
     */
    public void setProgress(double progress) {
        this.progress = progress;
        changed();
    }

    private void show(Player plr) {
        Bukkit.print("[" + tag + " " + plr.getName() + "] " + shown);
    }

    private void changed() {
        String state = title + " | " + String.format(Locale.ROOT, "%.2f", progress);
        if (!state.equals(shown)) {
            shown = state;
            players.forEach(this::show);
        }
    }
}
