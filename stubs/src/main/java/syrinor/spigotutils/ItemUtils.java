// Replacement for the syrinor library: items in their text form, and names filled with a player's variables.
package syrinor.spigotutils;

import syrinor.api.VariableAPI;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemUtils {
    public static String itemToString(ItemStack item) {
        return item.toString();
    }

    public static ItemStack fillVariables(Player plr, ItemStack item) {
        return new ItemStack(item.getType(), VariableAPI.fillVariables(item.name, plr));
    }
}
