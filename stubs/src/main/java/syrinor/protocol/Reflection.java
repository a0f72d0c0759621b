// Replacement for the syrinor library: the running server's version, set with -Dmc.version.
package syrinor.protocol;

import syrinor.spigotutils.ServerVersion;

public class Reflection {
    public static ServerVersion ver = ServerVersion.valueOf("v" + System.getProperty("mc.version", "1.12").replace('.', '_'));
}
