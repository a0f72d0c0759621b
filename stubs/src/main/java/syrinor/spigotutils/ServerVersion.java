// Replacement for the syrinor library: server versions, oldest first.
package syrinor.spigotutils;

public enum ServerVersion {
    v1_7, v1_8, v1_9, v1_10, v1_11, v1_12;

    /** True for the given version and every older one. */
    public boolean isBellow(ServerVersion version) {
        return compareTo(version) <= 0;
    }
}
