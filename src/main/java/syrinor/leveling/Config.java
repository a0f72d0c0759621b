/*
 * Holds the leveling settings as static fields, which Leveling.onEnable fills by deserializing
 * config.yml into this class. LevelingAPI reads the rankup thresholds, rankup commands, boss bar
 * settings, server name and default level from here.
 */
package syrinor.leveling;

import syrinor.commands.Command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public class Config {
    public static class BossBarSettings {
        public static String color;
        public static String text;
    }

    public static class Exp {
        public static HashMap<Material, Integer> blockBreak = new HashMap<>();
        public static HashMap<Material, Integer> blockPlace = new HashMap<>();
        public static HashMap<EntityType, Integer> kill = new HashMap<>();
        public static HashMap<EntityType, Integer> firstKill = new HashMap<>();
        public static HashMap<String, Integer> mcmmoLevelUp = new HashMap<>();
    }

    public static class HologramSettings {
        public static class DurationSettings {
            public static int firstKill;
            public static int kill;
            public static int blockBreak;
            public static int blockPlace;
        }

        public static DurationSettings duration = new DurationSettings();
        public static String text;
    }

    public static BossBarSettings bossbar = new BossBarSettings();
    public static boolean debug;
    /**
     * getLevel returns this when the player's config has no level stored for this server.
     */
    public static int defaultLevel;
    public static Exp exp = new Exp();
    /**
     * Rankup commands keyed by the level reached; checkRankup skips these when it is called with
     * localOnly set.
     */
    public static TreeMap<Integer, ArrayList<Command>> globalRankupCommands = new TreeMap<>();
    public static HologramSettings hologram = new HologramSettings();
    public static TreeMap<Integer, ArrayList<Command>> localRankupCommands = new TreeMap<>();
    /**
     * Maps a total exp threshold to a level. With {0:1, 100:2, 250:3}, a total of 175 exp floors
     * to key 100, so the player reaches level 2.
     */
    public static TreeMap<Integer, Integer> rankupExp = new TreeMap<>();
    /**
     * Names the per-server section in player data: the level and local stats live under
     * "leveling.<serverName>", while the total exp is shared.
     */
    public static String serverName;
}
