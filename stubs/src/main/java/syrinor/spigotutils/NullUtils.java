// Replacement for the syrinor library.
package syrinor.spigotutils;

public class NullUtils {
    public static int to0(Integer value) {
        return value == null ? 0 : value;
    }
}
