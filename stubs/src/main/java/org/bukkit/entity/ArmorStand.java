// Stand-in for the Bukkit API: a hologram prints when its name is shown and when it is removed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ArmorStand extends Entity {
    private String name;

    public ArmorStand(Location loc) {
        super(EntityType.ARMOR_STAND, loc);
    }

    public void setMarker(boolean marker) {
    }

    public void setGravity(boolean gravity) {
    }

    public void setVisible(boolean visible) {
    }

    public void setCustomName(String name) {
        this.name = name;
    }

    public void setCustomNameVisible(boolean visible) {
        Bukkit.print("[hologram] " + name + " at " + getLocation());
    }

    @Override
    public void remove() {
        Bukkit.print("[hologram] " + name + " removed");
    }
}
