/*
 * Reads and changes each player's leveling state, which is stored in the player config. Total exp
 * under "leveling.exp" and global stats under "leveling.gstat" are shared across servers, while
 * the level and local stats are kept under "leveling.<serverName>". addExp feeds checkRankup,
 * which raises the level, runs rankup commands and then calls updateBar. Boss bars are created
 * lazily and cached per UUID in bars. Holograms are armor stands kept in stands until their
 * removal task runs.
 */
package syrinor.leveling;

import syrinor.api.VariableAPI;
import syrinor.commands.Command;
import syrinor.configfile.ConfigFile;
import syrinor.protocol.Reflection;
import syrinor.spigotlib.SU;
import syrinor.spigotutils.NullUtils;
import syrinor.spigotutils.ServerVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

import us.myles.ViaVersion.api.Via;
import us.myles.ViaVersion.api.boss.BossBar;
import us.myles.ViaVersion.api.boss.BossColor;
import us.myles.ViaVersion.api.boss.BossStyle;

public class LevelingAPI {
    /**
     * Values are ViaVersion BossBars below 1.8 and Bukkit BossBars otherwise; every reader casts
     * by the same version check.
     */
    public static HashMap<UUID, Object> bars = new HashMap<>();
    public static HashSet<ArmorStand> stands = new HashSet<>();

    /**
     * Adds to the stored total, runs a full rankup check including global commands, then saves the
     * player config.
     */
    public static void addExp(Player plr, int amount) {
        if (Config.debug)
            SU.cs.sendMessage("§a[Leveling]§e addExp - " + plr.getName() + " - " + amount);
        ConfigFile pf = SU.getPlayerConfig(plr);
        pf.setObject("leveling.exp", pf.getInt("leveling.exp") + amount);
        LevelingAPI.checkRankup(plr, false);
        SU.savePlayerConfig(plr.getUniqueId());
    }

    /**
     * Finds the target level from the highest threshold at or below the total exp and climbs to it
     * one level at a time, so the commands for every skipped level run in order. With level 1, 300
     * exp and thresholds {0:1, 100:2, 250:3}, level 2 is set and its commands run, then level 3.
     * The level is never lowered here, and the bar is refreshed in every case.
     */
    public static void checkRankup(Player plr, boolean localOnly) {
        if (Config.debug)
            SU.cs.sendMessage("§a[Leveling]§e checkRankup - " + plr.getName() + " - " + localOnly);
        int level = getLevel(plr);
        Map.Entry<Integer, Integer> nextLevel = Config.rankupExp.floorEntry(getTotalExp(plr));
        if (nextLevel != null && nextLevel.getValue() > level) {
            for (int l = level + 1; l <= nextLevel.getValue(); l++) {
                SU.getPlayerConfig(plr).setObject("leveling." + Config.serverName + ".level", l);
                if (!localOnly)
                    Command.executeAll(plr, Config.globalRankupCommands.get(l));
                Command.executeAll(plr, Config.localRankupCommands.get(l));
            }
        }
        updateBar(plr);
    }

    /**
     * Creates the bar full and caches it in bars. The configured color must match a BossColor or
     * BarColor constant name, or valueOf throws.
     */
    public static Object createBar(Player plr) {
        String text = VariableAPI.fillVariables(Config.BossBarSettings.text, plr);
        if (Reflection.ver.isBellow(ServerVersion.v1_8)) {
            BossBar bar = Via.getAPI().createBossBar(text, 1f, BossColor.valueOf(Config.BossBarSettings.color), BossStyle.SOLID);
            bar.addPlayer(plr.getUniqueId());
            bars.put(plr.getUniqueId(), bar);
            return bar;
        }
        org.bukkit.boss.BossBar bar = SU.srv.createBossBar(text, BarColor.valueOf(Config.BossBarSettings.color), BarStyle.SOLID);
        bar.addPlayer(plr);
        bars.put(plr.getUniqueId(), bar);
        return bar;
    }

    /**
     * Returns false without writing when the stat is 0, so this method never takes a stat below
     * zero. For example, 3 becomes 2 and returns true.
     */
    public static boolean decGStat(Player plr, String stat) {
        if (Config.debug)
            SU.cs.sendMessage("§a[Leveling]§e decGStat - " + plr.getName() + " - " + stat);
        int value = getGStat(plr, stat);
        if (value == 0)
            return false;
        SU.getPlayerConfig(plr).setObject("leveling.gstat." + stat, value - 1);
        return true;
    }

    public static boolean decLStat(Player plr, String stat) {
        if (Config.debug)
            SU.cs.sendMessage("§a[Leveling]§e decLStat - " + plr.getName() + " - " + stat);
        int value = getLStat(plr, stat);
        if (value == 0)
            return false;
        SU.getPlayerConfig(plr).setObject("leveling." + Config.serverName + ".stat." + stat, value - 1);
        return true;
    }

    public static Integer getCurrentLevelExp(Player plr) {
        // Returns the threshold at or below the total exp, or 0 when none exists.
        return NullUtils.to0(Config.rankupExp.floorKey(getTotalExp(plr)));
    }

    /**
     * Returns the exp left to the next threshold; for example, 175 exp with a next threshold of
     * 250 gives 75. Past the last threshold it returns the total exp itself.
     */
    public static int getExpNeed(Player plr) {
        int total = getTotalExp(plr);
        Integer nextLevel = getNextLevelExp(plr);
        if (nextLevel == null)
            return total;
        return nextLevel - total;
    }

    public static int getGStat(Player plr, String stat) {
        return SU.getPlayerConfig(plr).getInt("leveling.gstat." + stat);
    }

    public static int getLStat(Player plr, String stat) {
        return SU.getPlayerConfig(plr).getInt("leveling." + Config.serverName + ".stat." + stat);
    }

    public static int getLevel(Player plr) {
        return SU.getPlayerConfig(plr).getInt("leveling." + Config.serverName + ".level", Config.defaultLevel);
    }

    public static Integer getNextLevelExp(Player plr) {
        // Adding 1 makes the search strictly above the total, so a player at exactly 100 exp gets
        // 250, not 100.
        return Config.rankupExp.ceilingKey(getTotalExp(plr) + 1);
    }

    public static int getTotalExp(Player plr) {
        return SU.getPlayerConfig(plr).getInt("leveling.exp");
    }

    public static void incGStat(Player plr, String stat) {
        if (Config.debug)
            SU.cs.sendMessage("§a[Leveling]§e incGStat - " + plr.getName() + " - " + stat);
        SU.getPlayerConfig(plr).setObject("leveling.gstat." + stat, getGStat(plr, stat) + 1);
    }

    public static void incLStat(Player plr, String stat) {
        if (Config.debug)
            SU.cs.sendMessage("§a[Leveling]§e incLStat - " + plr.getName() + " - " + stat);
        SU.getPlayerConfig(plr).setObject("leveling." + Config.serverName + ".stat." + stat, getLStat(plr, stat) + 1);
    }

    /**
     * Sets exp to the last threshold, in ascending key order, whose level is at most the requested
     * one; for example, level 2 with {0:1, 100:2, 250:3} gives 100. Removing the whole "leveling"
     * section also clears global stats, local stats and other servers' levels stored under it.
     */
    public static void setLevel(Player plr, int level) {
        ConfigFile pf = SU.getPlayerConfig(plr);
        int exp = 0;
        for (Map.Entry<Integer, Integer> e : Config.rankupExp.entrySet())
            if (e.getValue() <= level)
                exp = e.getKey();
        pf.removeData("leveling");
        pf.setObject("leveling." + Config.serverName + ".level", level);
        pf.setObject("leveling.exp", exp);
        checkRankup(plr, true);
    }

    /**
     * Spawns an invisible marker stand showing only its name. It is tracked in stands until the
     * sync task removes it after duration ticks, so onDisable can remove it if the plugin stops
     * first.
     */
    public static void showHologram(Location loc, int duration, String text) {
        ArmorStand stand = loc.getWorld().spawn(loc, ArmorStand.class);
        stand.setMarker(true);
        stand.setGravity(false);
        stand.setVisible(false);
        stand.setCustomName(text);
        stand.setCustomNameVisible(true);
        stands.add(stand);
        SU.sch.scheduleSyncDelayedTask(Leveling.plugin, () -> {
            stand.remove();
            stands.remove(stand);
        }, duration);
    }

    /**
     * Creates the bar on first use, then recomputes its title and progress from the current exp on
     * every call.
     */
    public static void updateBar(Player plr) {
        Object barObj = bars.get(plr.getUniqueId());
        if (barObj == null)
            barObj = createBar(plr);
        int exp = getTotalExp(plr);
        int cur = NullUtils.to0(Config.rankupExp.floorKey(exp));
        Integer next = Config.rankupExp.ceilingKey(exp + 1);
        // dif is 0 only when no next threshold exists, and that case never divides.
        double dif = next == null ? 0 : next - cur;
        // Fraction of the way from the current threshold to the next. For example, cur 100, next
        // 250 and exp 175 give 0.5. Past the last threshold the bar is full.
        double progress = next == null ? 1 : (exp - cur) / dif;
        String title = VariableAPI.fillVariables(Config.BossBarSettings.text, plr);
        if (Reflection.ver.isBellow(ServerVersion.v1_8)) {
            BossBar bar = (BossBar) barObj;
            bar.setTitle(title);
            bar.setHealth((float) progress);
            return;
        }
        org.bukkit.boss.BossBar bar = (org.bukkit.boss.BossBar) barObj;
        bar.setTitle(title);
        bar.setProgress(progress);
    }
}
