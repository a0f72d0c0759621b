// Stand-in for the Bukkit API: a command that plugin.yml names, served by its executor.
package org.bukkit.command;

import java.util.function.BiConsumer;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand {
    public final JavaPlugin plugin;
    public BiConsumer<CommandSender, String[]> executor;

    public PluginCommand(JavaPlugin plugin) {
        this.plugin = plugin;
    }
}
