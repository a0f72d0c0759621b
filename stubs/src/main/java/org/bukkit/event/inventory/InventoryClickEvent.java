// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends PlayerEvent {
    public final Inventory inventory;
    public final int slot;
    /**
     * Bukkit reports these through getClick() and its ClickType instead.
     */
    public final boolean right, shift;

    public InventoryClickEvent(Player player, Inventory inventory, int slot, boolean right, boolean shift) {
        super(player);
        this.inventory = inventory;
        this.slot = slot;
        this.right = right;
        this.shift = shift;
    }
}
