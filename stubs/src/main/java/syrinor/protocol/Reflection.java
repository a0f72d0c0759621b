// Replacement for the syrinor library: the running server's version.
package syrinor.protocol;

import syrinor.spigotutils.ServerVersion;

import org.bukkit.Bukkit;

public class Reflection {
    public static ServerVersion ver = ServerVersion.valueOf("v" + Bukkit.getBukkitVersion().replace('.', '_'));
}
