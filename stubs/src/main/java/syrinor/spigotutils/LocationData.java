// Replacement for the syrinor library: a block's place, written "world x y z".
package syrinor.spigotutils;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class LocationData {
    private final String text;

    public LocationData(Block block) {
        Location loc = block.getLocation();
        text = loc.getWorld().getName() + " " + (int) loc.x + " " + (int) loc.y + " " + (int) loc.z;
    }

    public LocationData(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationData && text.equals(((LocationData) o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
