/*
 * Holds the GUI settings deserialized from guis.yml: named GUIs, command lists and item bindings.
 * The OPENGUI custom command looks GUIs up by name in guis, and cmdCreateGui adds new entries to
 * guis and items before saving the file.
 */
package syrinor.leveling;

import syrinor.commands.Command;
import syrinor.inventory.GUIConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GUISettings {
    public static class CustomGUISettings extends GUIConfig {
        public HashMap<Integer, GUIItem> items = new HashMap<>();
        public ArrayList<Command> onClose;

        /**
         * Copies each slot of the given inventory that holds a non-air item, keyed by slot index,
         * so empty slots have no entry in items.
         */
        public CustomGUISettings(Inventory inv) {
            size = inv.getSize();
            for (int i = 0; i < size; i++) {
                ItemStack is = inv.getItem(i);
                if (is != null && is.getType() != Material.AIR)
                    items.put(i, new GUIItem(is));
            }
        }

        public CustomGUISettings() {
        }
    }

    public static class GUIItem {
        public ArrayList<Command> commands;
        public ItemStack icon;

        public GUIItem(ItemStack is) {
            icon = is;
        }

        public GUIItem() {
        }
    }

    public static HashMap<String, ArrayList<Command>> commands = new HashMap<>();
    public static HashMap<String, CustomGUISettings> guis = new HashMap<>();
    /**
     * Keyed by ItemUtils.itemToString of an item; cmdCreateGui binds the held item to an
     * "OPENGUI:<name>" command here.
     */
    public static HashMap<String, ArrayList<Command>> items = new HashMap<>();
}
