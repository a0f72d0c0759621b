// Stand-in for the Bukkit API: an item of a type and an optional name, in the text form MATERIAL or MATERIAL:name.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    public final String name;

    public ItemStack(Material type, String name) {
        this.type = type;
        this.name = name;
    }

    public ItemStack(String text) {
        this(Material.valueOf(text.split(":", 2)[0]), text.contains(":") ? text.split(":", 2)[1] : null);
    }

    public Material getType() {
        return type;
    }

    @Override
    public String toString() {
        return name == null ? type.name() : type + ":" + name;
    }
}
