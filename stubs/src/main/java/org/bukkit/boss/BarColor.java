// Stand-in for the Bukkit API.
package org.bukkit.boss;

public enum BarColor {
    BLUE, GREEN, PINK, PURPLE, RED, WHITE, YELLOW
}
