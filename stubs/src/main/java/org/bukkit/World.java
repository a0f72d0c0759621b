// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.ArmorStand;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Ignores type and always builds an ArmorStand, unlike Bukkit.
     */
    public <T> T spawn(Location loc, Class<T> type) {
        return type.cast(new ArmorStand(loc));
    }
}
