// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    public final EntityType type;
    private final Location loc;
    public Player killer;

    public Entity(EntityType type, Location loc) {
        this.type = type;
        this.loc = loc;
    }

    public Location getLocation() {
        return new Location(loc.getWorld(), loc.x, loc.y, loc.z);
    }

    public Player getKiller() {
        return killer;
    }

    /**
     * Empty here; Bukkit takes the entity out of the world.
     */
    public void remove() {
    }
}
