// Replacement for the syrinor library: an inventory whose clicks are cancelled and handed to onClick.
package syrinor.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public abstract class CustomGUI {
    protected Player plr;
    protected Inventory inv;

    public CustomGUI(Player plr) {
        this.plr = plr;
    }

    public abstract void onClick(int slot, boolean right, boolean shift);

    protected void onClose() {
    }

    public static class Events implements Listener {
        @EventHandler
        public void onClick(InventoryClickEvent e) {
            if (e.inventory.holder instanceof CustomGUI) {
                e.setCancelled(true);
                ((CustomGUI) e.inventory.holder).onClick(e.slot, e.right, e.shift);
            }
        }

        @EventHandler
        public void onClose(InventoryCloseEvent e) {
            if (e.inventory.holder instanceof CustomGUI)
                ((CustomGUI) e.inventory.holder).onClose();
        }
    }
}
