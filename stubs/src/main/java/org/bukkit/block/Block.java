// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final Material type;
    private final World world;
    private final int x, y, z;

    public Block(Material type, World world, int x, int y, int z) {
        this.type = type;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Fixed at construction; Bukkit reads the world's current type.
     */
    public Material getType() {
        return type;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
