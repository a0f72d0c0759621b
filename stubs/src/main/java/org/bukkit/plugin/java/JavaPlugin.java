// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

public class JavaPlugin {
    public File dataFolder;

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * This stays null until set, unlike Bukkit, which assigns it when the plugin loads.
     */
    public File getDataFolder() {
        return dataFolder;
    }
}
