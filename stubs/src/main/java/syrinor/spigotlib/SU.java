// Replacement for the syrinor library's plug-in: the running server's parts, resources and player files.
package syrinor.spigotlib;

import syrinor.configfile.ConfigFile;
import syrinor.inventory.CustomGUI;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SU extends JavaPlugin implements Listener {
    public static Server pm, srv, sch;
    public static CommandSender cs;
    private static final Map<UUID, ConfigFile> playerFiles = new HashMap<>();

    @Override
    public void onEnable() {
        pm = srv = sch = Bukkit.server;
        cs = srv.console;
        pm.registerEvents(this, this);
        pm.registerEvents(new CustomGUI.Events(), this);
    }

    @Override
    public void onDisable() {
        playerFiles.values().forEach(ConfigFile::save);
        playerFiles.clear();
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent e) {
        savePlayerConfig(e.getPlayer().getUniqueId());
        playerFiles.remove(e.getPlayer().getUniqueId());
    }

    public static void saveResources(JavaPlugin plugin, String... names) {
        for (String name : names) {
            File file = new File(plugin.getDataFolder(), name);
            if (!file.exists())
                try (InputStream in = plugin.getClass().getClassLoader().getResourceAsStream(name)) {
                    file.getParentFile().mkdirs();
                    Files.copy(in, file.toPath());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
        }
    }

    public static ConfigFile getPlayerConfig(Player plr) {
        return playerFiles.computeIfAbsent(plr.getUniqueId(), id -> new ConfigFile(new File("players", id + ".yml")));
    }

    public static void savePlayerConfig(UUID id) {
        ConfigFile file = playerFiles.get(id);
        if (file != null)
            file.save();
    }

    public static Player getPlayer(String name) {
        for (Player p : Bukkit.getOnlinePlayers())
            if (p.getName().equalsIgnoreCase(name))
                return p;
        return null;
    }

    public static String toCamelCase(String text) {
        return WordUtils.capitalizeFully(text);
    }

    public static String fillVariables(String text, Object... keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            text = text.replace("<" + keysAndValues[i] + ">", String.valueOf(keysAndValues[i + 1]));
        return text;
    }
}
