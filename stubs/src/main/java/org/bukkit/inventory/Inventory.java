// Stand-in for the Bukkit API.
package org.bukkit.inventory;

/**
 * Unlike Bukkit's interface, this is a class exposing holder and title as public fields.
 */
public class Inventory {
    public final Object holder;
    public final String title;
    private final ItemStack[] items;

    public Inventory(Object holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++)
            if (items[i] != null)
                sb.append(' ').append(i).append('=').append(items[i]);
        return sb.toString();
    }
}
