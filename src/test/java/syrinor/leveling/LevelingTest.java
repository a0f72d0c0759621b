/*
 * Runs the leveling plug-in inside the org.bukkit.Server harness and checks what it prints. Each
 * test starts from empty plugins and players folders and freshly reset static maps, then builds a
 * v1_12 server, which enables the plug-in. It feeds the server console lines through run and
 * compares the collected lines, filtered by sender prefix with to, or placeholder text expanded
 * for Steve by variables. Every test ends with stop; tests that check saved files call stop and
 * start themselves, because files survive until the next test's cleanup.
 */
package syrinor.leveling;

import syrinor.api.VariableAPI;
import syrinor.protocol.Reflection;
import syrinor.spigotlib.SU;
import syrinor.spigotutils.ServerVersion;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Drives the plug-in through the stand-in server's console, in a fresh working directory each test. */
class LevelingTest {
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Reverse path order puts each child before its folder, so every folder is empty by the
        // time it is deleted; otherwise files such as guis.yml or a player's yml would leak into
        // the next test.
        for (String dir : new String[] {"plugins", "players"})
            if (new File(dir).exists())
                Files.walk(new File(dir).toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        start(ServerVersion.v1_12);
    }

    /** A real start loads the plug-in's classes anew; here they are reused, so their static state is reset. */
    private void start(ServerVersion version) throws Exception {
        LevelingAPI.bars.clear();
        LevelingAPI.stands.clear();
        DB.ignoredBlocks.clear();
        // Set before the server is built, since building it enables the plug-in; with v1_8 the
        // bars print as via-bar lines instead of bar lines.
        Reflection.ver = version;
        server = new Server();
    }

    @AfterEach
    void stop() {
        server.run("stop");
    }

    /**
     * Server.run clears the printed lines for each input line, so the output of a sequence has to
     * be gathered here.
     */
    private List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines)
            out.addAll(server.run(line));
        return out;
    }

    /** The lines of the output that start with the prefix, without it. */
    private static List<String> to(String prefix, List<String> out) {
        // For example, prefix "[Steve] " turns "[Steve] You got 1 exp" into "You got 1 exp"; a
        // prefix without its trailing space leaves a leading space.
        return out.stream().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).collect(Collectors.toList());
    }

    private String variables(String text) {
        return VariableAPI.fillVariables(text, server.players.get("Steve"));
    }

    @Test
    void addExpRaisesLevelsAndRunsEachLevelsRankupCommandsInOrder() {
        List<String> out = run("join Steve", "join Alex", "cmd Steve /leveling addexp", "cmd Steve /leveling addexp 4",
                "leveling addexp Alex 300", "leveling addexp Bob", "cmd Steve /leveling level");
        // A bare addexp gives 1 exp; after 1 + 4 Steve has 5, and 100 − 5 leaves 95.
        assertEquals(asList("You got 1 exp", "You got 4 exp", "Level 1, exp 5, 95 to the next level"), to("[Steve] ", out));
        // Alex's 300 passes both the level 2 threshold at 100 and the level 3 one at 250, and
        // level 2's rankup lines print first.
        assertEquals(asList("You reached level 2", "Level 2 on this server, 200 exp to level 3", "You reached level 3", "Level 3 on this server"), to("[Alex] ", out));
        assertEquals(asList("Alex got 300 exp", "No player Bob is online"), to("[console] ", out));
    }

    @Test
    void levelShowsOwnOrAnothersValues() {
        List<String> out = run("join Steve", "join Alex", "leveling addexp Alex 120", "cmd Steve /leveling level Alex", "cmd Steve /leveling level Bob", "leveling level Steve");
        // Alex has 120 exp at level 2, and 250 − 120 leaves 130.
        assertEquals(asList("Level 2, exp 120, 130 to the next level", "No player Bob is online"), to("[Steve] ", out));
        assertEquals("Level 1, exp 0, 100 to the next level", to("[console] ", out).get(1));
    }

    @Test
    void setLevelTakesTheLastThresholdOfThatLevelAndClearsTheLevelingData() {
        List<String> out = run("join Steve", "break Steve STONE 1 64 1", "cmd Steve /leveling setlevel 3", "leveling setlevel Steve 9", "leveling level Steve");
        assertEquals("Your level is now 3", to("[Steve] ", out).get(0));
        assertEquals(asList("Steve is now level 9", "Level 9, exp 1000, 1000 to the next level"), to("[console] ", out));
        // Setting a level wipes the counted stats, so the earlier STONE break no longer shows.
        assertEquals("0", variables("<leveling:lstat blockBreak.total>"));
        run("leveling setlevel Steve 0");
        assertEquals("1 0", variables("<leveling:level> <leveling:exp>"));
    }

    @Test
    void createGuiStoresTheOpenChestAfter60TicksAndBindsTheHeldItem() throws Exception {
        assertEquals(asList(), to("[Steve] ", run("join Steve", "hold Steve COMPASS:Menu", "chest Steve 9 0=DIAMOND:Gem 4=PAPER", "cmd Steve /leveling creategui shop", "tick 59")));
        // The 60th tick saves the chest as the GUI and binds the held item, name included.
        assertEquals(asList("GUI shop saved", "The held COMPASS:Menu now opens it"), to("[Steve] ", run("tick")));
        String guis = new String(Files.readAllBytes(new File("plugins/Leveling/guis.yml").toPath()));
        assertTrue(guis.contains("shop:") && guis.contains("icon: DIAMOND:Gem") && guis.contains("- OPENGUI:shop"), guis);
        stop();
        // The restart keeps the plugins folder, so the GUI and its binding must come back from
        // guis.yml; the prefix has no trailing space, hence the leading space below.
        start(ServerVersion.v1_12);
        assertEquals(" 0=DIAMOND:Gem 4=PAPER", to("[Steve opens Shop]", run("join Steve", "hold Steve COMPASS:Menu", "use Steve")).get(0));
    }

    @Test
    void breakingCountsStatsAndPaysExpExceptForPlacedBlocks() {
        List<String> out = run("join Steve", "break Steve STONE 1 64 1", "break Steve DIRT 2 64 2", "place Steve STONE 3 64 3", "break Steve STONE 3 64 3");
        // Only the first STONE pays, at the block coordinates plus 0.5 on each axis: DIRT pays
        // nothing, the placement pays nothing because a STONE break is already counted, and the
        // placed block pays nothing when broken.
        assertEquals(asList("+1 exp at 1.5 64.5 1.5"), to("[hologram] ", out));
        assertEquals("3 1 1 1", variables("<leveling:lstat blockBreak.total> <leveling:lstat blockBreak.STONE> <leveling:lstat blockBreakForExp.STONE> <leveling:exp>"));
    }

    @Test
    void placingPaysExpOnlyWhileNoBreakOfThatTypeIsCounted() {
        assertEquals(asList("+1 exp at 1.5 64.5 0.0"), to("[hologram] ", run("join Steve", "place Steve STONE 1 64 1")));
        assertEquals(asList("+1 exp at 9.5 64.5 9.5"), to("[hologram] ", run("break Steve STONE 9 64 9", "place Steve STONE 2 64 2")));
        // Exp 2 is the first placement plus the break, and both placements count toward
        // blockPlace.total.
        assertEquals("2 0 1 2", variables("<leveling:exp> <leveling:lstat blockBreak.STONE> <leveling:lstat blockPlaceForExp.STONE> <leveling:lstat blockPlace.total>"));
    }

    @Test
    void firstKillsPayFromFirstKillAndLaterOnesFromKill() {
        List<String> out = run("join Steve", "kill Steve ZOMBIE", "kill Steve ZOMBIE", "kill Steve SKELETON", "kill Steve SKELETON", "kill Steve PLAYER");
        // Victims appear one block along x from Steve, who joins at 0 64 0, hence 1.0 64.0 0.0;
        // five kills give only four holograms.
        assertEquals(asList("+25 exp at 1.0 64.0 0.0", "+5 exp at 1.0 64.0 0.0", "+5 exp at 1.0 64.0 0.0", "+50 exp at 1.0 64.0 0.0"), to("[hologram] ", out));
        assertEquals("4 1", variables("<leveling:lstat kill.mob> <leveling:lstat kill.PLAYER>"));
    }

    @Test
    void aBoundCommandIsCancelledAndOpensTheGuiForTheTyperOrTheNamedPlayer() {
        List<String> out = to("[Steve opens Stats] ", run("join Steve", "join Alex", "leveling addexp Alex 120", "cmd Steve /STATS", "cmd Steve /stats Alex"));
        // Each bar has 10 marks: level 1 with 0 exp fills none, and level 2 with 120 exp fills
        // (120 − 100) / (250 − 100) ≈ 0.13, one mark; /STATS in capitals still matches.
        assertEquals(asList("0=EXPERIENCE_BOTTLE:Level 1 1=PAPER:Exp 0, 100 to go 2=DIAMOND:Progress §a§7||||||||||",
                "0=EXPERIENCE_BOTTLE:Level 2 1=PAPER:Exp 120, 130 to go 2=DIAMOND:Progress §a|§7|||||||||"), out);
    }

    @Test
    void aBoundItemRunsItsCommandsOnUseButNotOnPhysicalActions() {
        run("join Steve", "hold Steve COMPASS", "chest Steve 9", "cmd Steve /leveling creategui menu", "tick 60");
        assertEquals(asList(), run("use Steve PHYSICAL", "hold Steve COMPASS:Other", "use Steve"));
        assertEquals(asList("[Steve opens Menu]"), run("hold Steve COMPASS", "use Steve LEFT_CLICK_BLOCK"));
    }

    @Test
    void joinShowsTheLevelsProgressAndQuitStoresLastSeenAndRemovesTheBar() {
        run("join Steve", "leveling addexp Steve 175");
        Player steve = server.players.get("Steve");
        assertEquals(asList("[bar Steve] removed"), run("quit Steve"));
        // An hour passes since the stored quit time.
        SU.getPlayerConfig(steve).setObject("leveling.lastseen", SU.getPlayerConfig(steve).getLong("leveling.lastseen", 0) - 3725000);
        // 3725000 ms is 3725 s, that is 3600 + 120 + 5.
        assertEquals("1h 2m 5s", VariableAPI.fillVariables("<leveling:lastseen>", steve));
        // Index 1 skips the first printed line; 175 exp at level 2 gives (175 − 100) / (250 − 100)
        // = 0.50.
        assertEquals("[bar Steve] Level 2 - 175/250 exp | 0.50", run("join Steve").get(1));
    }

    @Test
    void mcmmoLevelUpsAreCountedForEverySkillAndPayOnlyForConfiguredOnes() {
        run("join Steve", "mcmmo Steve MINING", "mcmmo Steve SWORDS");
        assertEquals("10 1 1 0", variables("<leveling:exp> <leveling:lstat mcmmoRankup.SWORDS> <leveling:lstat mcmmoRankupForExp.MINING> <leveling:lstat mcmmoRankupForExp.SWORDS>"));
    }

    @Test
    void variablesShowThePlayersValues() {
        run("join Steve", "leveling addexp Steve 150", "kill Steve ZOMBIE");
        // Exp 150 + 25 = 175 at level 2: 250 − 175 = 75 needed, next level at 250, current at 100,
        // and 75 of 150 fills 2 of 4 marks; MOB_KILLS is 1 because the server counts non-player
        // kills, an online player's lastseen is Now, and an unknown placeholder gives ?foo?.
        assertEquals("2 175 75 250 100 §a||§7|| 1 0 175 1 Now ?foo?", variables("<leveling:level> <leveling:exp> <leveling:expneed> <leveling:nlexp> <leveling:clexp> "
                + "<leveling:progress4> <leveling:lstat kill.ZOMBIE> <leveling:gstat kills> <leveling:data leveling.exp> <leveling:mcstat MOB_KILLS> <leveling:lastseen> <leveling:foo>"));
    }

    @Test
    void hologramsGoAfterTheirDurationAndOnDisable() {
        run("join Steve", "break Steve STONE 1 64 1", "kill Steve ZOMBIE");
        // Both holograms appear on the same tick; the +1 one goes on the 20th, while the +25 one
        // lasts until stop.
        assertEquals(asList(), run("tick 19"));
        assertEquals(asList("[hologram] +1 exp removed"), run("tick"));
        assertTrue(run("stop").contains("[hologram] +25 exp removed"));
    }

    @Test
    void guiClicksRunTheSlotsCommandsATickLaterAndCloseRunsOnClose() {
        run("join Steve", "break Steve STONE 1 64 1", "cmd Steve /stats");
        assertEquals(asList(), run("click Steve 2", "click Steve 5"));
        assertEquals(asList("[Steve] Mob kills 0, blocks broken 1"), run("tick"));
        assertEquals(asList("[Steve] Closed your stats"), run("close Steve", "tick"));
    }

    @Test
    void placedBlocksStayIgnoredAfterARestart() throws Exception {
        run("join Steve", "place Steve STONE 4 64 4");
        stop();
        start(ServerVersion.v1_12);
        run("join Steve", "break Steve STONE 4 64 4");
        // Exp 1 comes from the placement; breaking that block after the restart is counted but
        // still pays nothing.
        assertEquals("1 1", variables("<leveling:exp> <leveling:lstat blockBreak.total>"));
    }

    @Test
    void aVersion18ServerUsesViaVersionBars() throws Exception {
        start(ServerVersion.v1_8);
        assertEquals("[via-bar Steve] Level 1 - 0/100 exp | 0.00", run("join Steve").get(1));
        assertEquals("[via-bar Steve] Level 1 - 50/100 exp | 0.50", run("leveling addexp Steve 50").get(1));
        assertTrue(run("stop").contains("[via-bar Steve] removed"));
    }

    @Test
    void pastTheLastThresholdTheExpIsSavedAndTheBarAndProgressAreFull() throws Exception {
        assertTrue(run("join Steve", "leveling addexp Steve 2000").contains("[bar Steve] Level 5 - 2000/0 exp | 1.00"));
        assertEquals("§a||||§7", variables("<leveling:progress4>"));
        // The file name comes from Player.getUniqueId, a UUID made from the name.
        assertTrue(new String(Files.readAllBytes(new File("players/" + server.players.get("Steve").getUniqueId() + ".yml").toPath())).contains("exp: 2000"));
    }

    @Test
    void commandFormsFollowTheSenderAndTheArgumentsOrGiveUsageLines() {
        List<String> out = run("join Steve", "join Alex", "cmd Steve /leveling addexp Alex", "cmd Steve /leveling setlevel x", "leveling addexp 5", "leveling level");
        assertEquals(asList("Alex got 1 exp", "/leveling setlevel <level>", "/leveling setlevel <target> <level>"), to("[Steve] ", out));
        // Here the console's lone argument is read as a target, so 5 is taken as a name; level
        // without a target gives usage, as the console has no level of its own.
        assertEquals(asList("No player 5 is online", "/leveling level", "/leveling level <target>"), to("[console] ", out));
    }
}
