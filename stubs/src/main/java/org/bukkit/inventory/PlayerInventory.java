// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory {
    public ItemStack hand;

    public ItemStack getItemInMainHand() {
        return hand;
    }
}
