// Stand-in for the ViaVersion plug-in's API: a bar for old clients, printed as [via-bar NAME].
package us.myles.ViaVersion.api.boss;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BossBar extends org.bukkit.boss.BossBar {
    public BossBar(String title) {
        super("via-bar", title);
    }

    public void addPlayer(UUID id) {
        addPlayer(player(id));
    }

    public void removePlayer(UUID id) {
        removePlayer(player(id));
    }

    public void setHealth(float health) {
        setProgress(health);
    }

    private static Player player(UUID id) {
        return Bukkit.getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}
