// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class InventoryView {
    public Inventory top;

    public Inventory getTopInventory() {
        return top;
    }
}
