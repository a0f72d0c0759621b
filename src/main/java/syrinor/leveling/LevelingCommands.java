/*
 * Command handlers for adding exp, showing and setting levels, and creating GUIs. Each action has
 * a form that acts on the calling player and a form that takes a target name, resolves it with
 * SU.getPlayer and sends "wrongplayer" when no player is found. The forms without an amount add 1
 * exp. The handlers delegate to LevelingAPI and report the result through Leveling.lang.
 */
package syrinor.leveling;

import com.google.common.collect.Lists;

import syrinor.api.VariableAPI;
import syrinor.commands.Command;
import syrinor.commands.plugin.Arg;
import syrinor.spigotlib.SU;
import syrinor.spigotutils.ItemUtils;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LevelingCommands {
    public void cmdAddExp(Player plr) {
        cmdAddExp(plr, 1);
    }

    public void cmdAddExp(Player plr, @Arg("amount") int amount) {
        LevelingAPI.addExp(plr, amount);
        Leveling.lang.msg(plr, "addexp", "amount", amount);
    }

    public void cmdAddExp(CommandSender sender, @Arg("target") String target) {
        cmdAddExp(sender, target, 1);
    }

    public void cmdAddExp(CommandSender sender, @Arg("target") String target, @Arg("amount") int amount) {
        Player p = SU.getPlayer(target);
        if (p == null) {
            Leveling.lang.msg(sender, "wrongplayer", "player", target);
            return;
        }
        LevelingAPI.addExp(p, amount);
        Leveling.lang.msg(sender, "addexp.others", "amount", amount, "player", target);
    }

    /**
     * The snapshot is taken 60 ticks after the command, from whatever top inventory the player has
     * open at that point. A GUI with the same name is replaced. A non-air item in the main hand is
     * bound to "OPENGUI:<name>", and guis.yml is then saved.
     */
    public void cmdCreateGui(Player plr, @Arg("name") String name) {
        SU.sch.scheduleSyncDelayedTask(Leveling.plugin, () -> {
            GUISettings.CustomGUISettings settings = new GUISettings.CustomGUISettings(plr.getOpenInventory().getTopInventory());
            settings.title = SU.toCamelCase(name);
            GUISettings.guis.put(name, settings);
            Leveling.lang.msg(plr, "creategui", "name", name);
            ItemStack item = plr.getInventory().getItemInMainHand();
            if (item != null && item.getType() != Material.AIR) {
                String bind = ItemUtils.itemToString(item);
                GUISettings.items.put(bind, Lists.newArrayList(new Command("OPENGUI:" + name)));
                Leveling.lang.msg(plr, "creategui.bind", "item", bind);
            }
            Leveling.gf.save();
        }, 60);
    }

    public void cmdLevel(Player plr) {
        plr.sendMessage(VariableAPI.fillVariables(Leveling.lang.get(plr, "level"), plr));
    }

    public void cmdLevel(CommandSender sender, @Arg("target") String target) {
        Player p = SU.getPlayer(target);
        if (p == null) {
            Leveling.lang.msg(sender, "wrongplayer", "player", target);
            return;
        }
        sender.sendMessage(VariableAPI.fillVariables(Leveling.lang.get(p, "level"), p));
    }

    /**
     * setLevel also resets the player's exp to that level's threshold and clears the leveling data
     * stored with it.
     */
    public void cmdSetLevel(Player plr, @Arg("level") int level) {
        LevelingAPI.setLevel(plr, level);
        Leveling.lang.msg(plr, "setlevel.your", "level", level);
    }

    public void cmdSetLevel(CommandSender sender, @Arg("target") String target, @Arg("level") int level) {
        Player p = SU.getPlayer(target);
        if (p == null) {
            Leveling.lang.msg(sender, "wrongplayer", "player", target);
            return;
        }
        LevelingAPI.setLevel(p, level);
        Leveling.lang.msg(sender, "setlevel.others", "level", level, "player", target);
    }
}
