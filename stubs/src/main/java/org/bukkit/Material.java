// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, COAL_ORE, DIAMOND_ORE, DIAMOND, PAPER, EXPERIENCE_BOTTLE, COMPASS
}
