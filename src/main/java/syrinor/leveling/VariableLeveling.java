/*
 * Resolves "leveling" variables for a player by joining the variable args into one string with no
 * separator. Prefixed forms (mcstat, gstat, lstat, data, progress) are checked first, then exact
 * names. Any unmatched input returns "?<input>?".
 */
package syrinor.leveling;

import syrinor.api.BungeeAPI;
import syrinor.api.VariableAPI;
import syrinor.spigotlib.SU;
import syrinor.spigotutils.NullUtils;
import syrinor.spigotutils.TimeUtils;

import java.util.ArrayList;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class VariableLeveling implements VariableAPI.VariableHandler {
    @Override
    public Object getValue(Player plr, ArrayList<Object> args, Object[] eArgs) {
        String in = StringUtils.join(args, "");
        // The name after "mcstat " must match a Statistic constant, or valueOf throws.
        if (in.startsWith("mcstat "))
            return plr.getStatistic(Statistic.valueOf(in.substring(7)));
        if (in.startsWith("gstat "))
            return LevelingAPI.getGStat(plr, in.substring(6));
        if (in.startsWith("lstat "))
            return LevelingAPI.getLStat(plr, in.substring(6));
        // Reads an int from any path in the player config.
        if (in.startsWith("data "))
            return SU.getPlayerConfig(plr).getInt(in.substring(5));
        // The bar length follows "progress" directly, as in "progress10". With cur 100, next 250
        // and exp 175, 10 * 75 / 150 rounds to 5 active bars, giving five green bars and then five
        // gray.
        if (in.startsWith("progress")) {
            int len = Integer.valueOf(in.substring(8));
            int exp = LevelingAPI.getTotalExp(plr);
            int cur = NullUtils.to0(Config.rankupExp.floorKey(exp));
            Integer next = Config.rankupExp.ceilingKey(exp + 1);
            double dif = next == null ? 0 : next - cur;
            // Past the last threshold all bars are green.
            int active = next == null ? len : (int) Math.round(len * (exp - cur) / dif);
            StringBuilder sb = new StringBuilder();
            sb.append("§a");
            for (int i = 0; i < active; i++)
                sb.append('|');
            sb.append("§7");
            for (int i = active; i < len; i++)
                sb.append('|');
            return sb.toString();
        }
        switch (in) {
            case "level":
                return LevelingAPI.getLevel(plr);
            case "exp":
                return LevelingAPI.getTotalExp(plr);
            case "expneed":
                return LevelingAPI.getExpNeed(plr);
            case "nlexp":
                return NullUtils.to0(LevelingAPI.getNextLevelExp(plr));
            case "clexp":
                return NullUtils.to0(LevelingAPI.getCurrentLevelExp(plr));
            case "lastseen":
                // Returns "Now" when the player is online here or on the Bungee player list.
                // Otherwise it returns the time since the stored "leveling.lastseen", which
                // defaults to now, so a missing value gives an elapsed time of 0.
                return !plr.isOnline() && !ArrayUtils.contains(BungeeAPI.totalPlayerList(), plr.getName()) ? TimeUtils.getTime(plr, System.currentTimeMillis() - SU.getPlayerConfig(plr).getLong("leveling.lastseen", System.currentTimeMillis())) : "Now";
            default:
                return "?" + in + "?";
        }
    }
}
