// Replacement for the syrinor library: the title and size of a configured inventory.
package syrinor.inventory;

import org.bukkit.inventory.Inventory;

public class GUIConfig {
    public String title;
    public int size;

    public Inventory getInventory(Object holder) {
        return new Inventory(holder, size, title);
    }
}
