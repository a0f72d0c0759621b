// Stand-in for the Bukkit API: an online player; messages and opened inventories print.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final String name;
    public boolean online = true;
    public final Map<Statistic, Integer> stats = new HashMap<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final InventoryView view = new InventoryView();

    public Player(String name, World world) {
        super(EntityType.PLAYER, new Location(world, 0, 64, 0));
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Made from the bare name, so it is the same for a name across restarts; Bukkit gives the
     * account's UUID, or on offline servers one made from "OfflinePlayer:" plus the name.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.print("[" + name + "] " + message);
    }

    public boolean isOnline() {
        return online;
    }

    public int getStatistic(Statistic stat) {
        return stats.getOrDefault(stat, 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public void openInventory(Inventory inv) {
        view.top = inv;
        Bukkit.print("[" + name + " opens " + inv.title + "]" + inv);
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }
}
