// Replacement for the syrinor library: a time span such as "1h 2m 5s".
package syrinor.spigotutils;

import org.bukkit.entity.Player;

public class TimeUtils {
    private static final long[] UNITS = {86400, 3600, 60, 1};

    public static String getTime(Player plr, long millis) {
        StringBuilder sb = new StringBuilder();
        long seconds = millis / 1000;
        for (int i = 0; i < UNITS.length; i++)
            if (seconds >= UNITS[i] || i == UNITS.length - 1 && sb.length() == 0) {
                sb.append(seconds / UNITS[i]).append("dhms".charAt(i)).append(' ');
                seconds %= UNITS[i];
            }
        return sb.toString().trim();
    }
}
