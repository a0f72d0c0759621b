// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's event, this one carries no clicked block or block face.
 */
public class PlayerInteractEvent extends PlayerEvent {
    private final ItemStack item;
    private final Action action;

    public PlayerInteractEvent(Player player, ItemStack item, Action action) {
        super(player);
        this.item = item;
        this.action = action;
    }

    public ItemStack getItem() {
        return item;
    }

    public Action getAction() {
        return action;
    }
}
