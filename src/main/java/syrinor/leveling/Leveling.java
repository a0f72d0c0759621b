/*
 * Plugin entry point that wires the leveling system together. onEnable copies the default
 * resources, loads the language file and deserializes config.yml, db.yml and guis.yml into Config,
 * DB and GUISettings. It then registers the "leveling" variable handler, the commands, an OPENGUI
 * custom command and the event listeners. Finally it brings online players up to date without
 * running global rankup commands. onDisable undoes this: it removes live holograms, detaches boss
 * bars, unregisters the handler and language, and saves db.yml.
 */
package syrinor.leveling;

import syrinor.api.VariableAPI;
import syrinor.commands.Command;
import syrinor.commands.plugin.PluginCommands;
import syrinor.configfile.ConfigFile;
import syrinor.leveling.gui.GUI;
import syrinor.leveling.listeners.DefaultListener;
import syrinor.leveling.listeners.McMMOListener;
import syrinor.protocol.Reflection;
import syrinor.spigotlib.GlobalLangFile;
import syrinor.spigotlib.SU;
import syrinor.spigotutils.ServerVersion;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import us.myles.ViaVersion.api.boss.BossBar;

public class Leveling extends JavaPlugin implements Listener {
    public static ConfigFile kf;
    public static ConfigFile df;
    public static ConfigFile gf;
    public static GlobalLangFile.PluginLang lang;
    public static Leveling plugin;

    @Override
    public void onDisable() {
        // Removes holograms still waiting on their delayed removal task.
        LevelingAPI.stands.forEach(Entity::remove);
        // The version check matches the one in createBar, so each stored bar is cast to the type
        // that created it.
        if (Reflection.ver.isBellow(ServerVersion.v1_8))
            LevelingAPI.bars.forEach((plr, b) -> ((BossBar) b).removePlayer(plr));
        else
            LevelingAPI.bars.values().forEach(b -> ((org.bukkit.boss.BossBar) b).removeAll());
        VariableAPI.handlers.remove("leveling");
        GlobalLangFile.unloadLF(lang);
        // Saves synchronously so the write finishes while the plugin is still being disabled.
        df.saveNoAsync();
    }

    @Override
    public void onEnable() {
        // Set first, because the scheduled tasks in LevelingAPI and LevelingCommands use
        // Leveling.plugin.
        plugin = this;
        // Runs before any file is loaded, so lang.yml, config.yml and guis.yml exist when they are
        // read.
        SU.saveResources(this, "config.yml", "guis.yml", "lang.yml");
        lang = GlobalLangFile.loadLF("leveling", getDataFolder() + File.separator + "lang.yml");
        kf = new ConfigFile(new File(getDataFolder() + File.separator + "config.yml"));
        kf.data.deserialize(Config.class);
        df = new ConfigFile(new File(getDataFolder() + File.separator + "db.yml"));
        df.data.deserialize(DB.class);
        gf = new ConfigFile(new File(getDataFolder() + File.separator + "guis.yml"));
        gf.data.deserialize(GUISettings.class);
        VariableAPI.handlers.put("leveling", new VariableLeveling());
        new PluginCommands(this, new LevelingCommands());
        Command.customCommands.put("OPENGUI", (cs, text, args) -> {
            if (!(cs instanceof Player))
                return false;
            GUISettings.CustomGUISettings gui = GUISettings.guis.get(text);
            if (gui != null) {
                // The target is the sender when there are no args or the first arg is empty. A
                // String arg is looked up as a player name, and any other arg is cast to Player.
                // The sender is always the viewer.
                Player target = args.length == 0 || "".equals(args[0]) ? (Player) cs : args[0] instanceof String ? SU.getPlayer((String) args[0]) : (Player) args[0];
                new GUI(target, (Player) cs, gui);
                return true;
            }
            return false;
        });
        SU.pm.registerEvents(new DefaultListener(), this);
        // The mcMMO listener is registered only when the mcMMO plugin is installed.
        if (SU.pm.getPlugin("mcMMO") != null)
            SU.pm.registerEvents(new McMMOListener(), this);
        // Runs after the variable handler is registered, because checkRankup ends in updateBar,
        // which fills variables in the bar title; passing true skips global rankup commands.
        for (Player p : Bukkit.getOnlinePlayers())
            LevelingAPI.checkRankup(p, true);
    }
}
