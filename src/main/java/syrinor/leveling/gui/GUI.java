/*
 * Builds a menu for a viewer whose item icons have variables filled from a separate target player,
 * then runs configured commands on click and on close. Commands run one tick later through the
 * scheduler, with the target passed along.
 */
package syrinor.leveling.gui;

import syrinor.commands.Command;
import syrinor.inventory.CustomGUI;
import syrinor.leveling.GUISettings;
import syrinor.leveling.Leveling;
import syrinor.spigotlib.SU;
import syrinor.spigotutils.ItemUtils;

import org.bukkit.entity.Player;

public class GUI extends CustomGUI {
    private Player target;
    private GUISettings.CustomGUISettings settings;

    public GUI(Player target, Player plr, GUISettings.CustomGUISettings guiSettings) {
        super(plr);
        this.target = target;
        settings = guiSettings;
        inv = settings.getInventory(this);
        // Each configured slot gets its icon filled using the target's variables, not the
        // viewer's.
        settings.items.forEach((slot, item) -> inv.setItem(slot, ItemUtils.fillVariables(target, item.icon)));
        plr.openInventory(inv);
    }

    @Override
    public void onClick(int slot, boolean right, boolean shift) {
        GUISettings.GUIItem item = settings.items.get(slot);
        if (item == null)
            return;
        SU.sch.scheduleSyncDelayedTask(Leveling.plugin, () -> Command.executeAll(plr, item.commands, target), 1);
    }

    protected void onClose() {
        SU.sch.scheduleSyncDelayedTask(Leveling.plugin, () -> Command.executeAll(plr, settings.onClose, target), 1);
    }
}
