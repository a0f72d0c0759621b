// Stand-in for the mcMMO plug-in: present on the server, doing nothing of its own.
package com.gmail.nossr50;

import org.bukkit.plugin.java.JavaPlugin;

public class mcMMO extends JavaPlugin {
}
