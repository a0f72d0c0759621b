// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final World world;
    public double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location subtract(Vector v) {
        return add(-v.x, -v.y, -v.z);
    }

    /**
     * Fixed at (0, 0, 1); Bukkit computes it from yaw and pitch.
     */
    public Vector getDirection() {
        return new Vector(0, 0, 1);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
