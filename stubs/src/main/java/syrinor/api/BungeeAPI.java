// Replacement for the syrinor library: with no proxy network here, the network's players are this server's.
package syrinor.api;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BungeeAPI {
    public static String[] totalPlayerList() {
        return Bukkit.getOnlinePlayers().stream().map(Player::getName).toArray(String[]::new);
    }
}
