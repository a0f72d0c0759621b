/*
 * Persisted set of ignored block locations, loaded from db.yml on enable and saved on disable.
 */
package syrinor.leveling;

import syrinor.spigotutils.LocationData;

import java.util.HashSet;

public class DB {
    public static HashSet<LocationData> ignoredBlocks = new HashSet<>();
}
