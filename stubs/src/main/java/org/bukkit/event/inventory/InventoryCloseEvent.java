// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.Inventory;

/**
 * Bukkit's extends InventoryEvent, not PlayerEvent.
 */
public class InventoryCloseEvent extends PlayerEvent {
    public final Inventory inventory;

    public InventoryCloseEvent(Player player, Inventory inventory) {
        super(player);
        this.inventory = inventory;
    }
}
