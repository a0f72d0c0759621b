package syrinor.leveling.listeners;

import syrinor.commands.Command;
import syrinor.leveling.Config;
import syrinor.leveling.Config.HologramSettings;
import syrinor.leveling.Config.HologramSettings.DurationSettings;
import syrinor.leveling.DB;
import syrinor.leveling.GUISettings;
import syrinor.leveling.LevelingAPI;
import syrinor.protocol.Reflection;
import syrinor.spigotlib.SU;
import syrinor.spigotutils.ItemUtils;
import syrinor.spigotutils.LocationData;
import syrinor.spigotutils.ServerVersion;

import java.util.ArrayList;

import org.bukkit.block.Block;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class DefaultListener implements Listener {

    /**
     * Increase blockBreak statistics
     * Increase blockBreakForExp statistics
     * Increase Level's experience points for breaking a blocks
     *
     * @param e - The BlockBreakEvent
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onBlockBreak(BlockBreakEvent e) {
        // MONITOR priority sees the final cancel state, so breaks cancelled by other plugins count
        // nothing.
        if (e.isCancelled())
            return;
        Block b = e.getBlock();
        Player plr = e.getPlayer();
        LevelingAPI.incLStat(plr, "blockBreak." + b.getType());
        LevelingAPI.incLStat(plr, "blockBreak.total");
        // Player-placed blocks are in ignoredBlocks; they still count in the statistics above but
        // give no experience.
        if (DB.ignoredBlocks.contains(new LocationData(b)))
            return;
        Integer exp = Config.Exp.blockBreak.get(b.getType());
        if (exp != null) {
            LevelingAPI.incLStat(plr, "blockBreakForExp." + b.getType());
            LevelingAPI.addExp(plr, exp);
            // Adding 0.5 on each axis centres the hologram in the broken block.
            LevelingAPI.showHologram(e.getBlock().getLocation().add(0.5,0.5,0.5),
                    DurationSettings.blockBreak,
                    SU.fillVariables(HologramSettings.text,"amount",exp));
        }
    }

    /**
     * Increase blockPlace statistics
     * Increase blockPlaceForExp statistics
     * Increase Level's experience points for placing a blocks
     * Add the block to the ignored list
     *
     * @param e - The BlockPlaceEvent
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onBlockPlace(BlockPlaceEvent e) {
        if (e.isCancelled())
            return;
        Block b = e.getBlock();
        Player plr = e.getPlayer();
        LevelingAPI.incLStat(plr, "blockPlace." + b.getType());
        LevelingAPI.incLStat(plr, "blockPlace.total");
        Integer exp = Config.Exp.blockPlace.get(b.getType());
        // Short-circuit: the break counter is only decremented for types with place experience,
        // and experience is given only when decLStat returns false.
        if (exp != null && !LevelingAPI.decLStat(plr,"blockBreak."+b.getType())) {
            LevelingAPI.addExp(plr, exp);
            // Subtracting 1.5 times the look direction pulls the hologram back toward the player,
            // in front of the placed block.
            LevelingAPI.showHologram(e.getBlock().getLocation().add(0.5, 0.5, 0.5)
                            .subtract(plr.getEyeLocation().getDirection().multiply(1.5)),
                    DurationSettings.blockPlace, SU.fillVariables(HologramSettings.text, "amount", exp));
            LevelingAPI.incLStat(plr, "blockPlaceForExp." + b.getType());
        }
        // Only types that pay break experience are remembered, so breaking this block later gives
        // no experience.
        if (Config.Exp.blockBreak.get(b.getType()) != null)
            DB.ignoredBlocks.add(new LocationData(b));
    }

    /**
     * Execute the custom commands binded to the used command
     *
     * @param e - The PlayerCommandPreprocessEvent
     */
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        if (e.isCancelled())
            return;
        // Limit 2 keeps the arguments whole: "/Warp a b" gives key "/warp" and arguments "a b"; no
        // arguments pass an empty string.
        String[] d = e.getMessage().split(" ", 2);
        ArrayList<Command> cmd = GUISettings.commands.get(d[0].toLowerCase());
        if (cmd != null) {
            // Cancelling stops the server from also handling the matched command.
            e.setCancelled(true);
            Command.executeAll(e.getPlayer(), cmd, d.length == 1 ? "" : d[1]);
        }

    }


    /**
     * Execute the custom commands binded to the clicked item
     *
     * @param e - The PlayerInteractEvent
     */
    @EventHandler
    public void onItemClick(PlayerInteractEvent e) {
        ItemStack is = e.getItem();
        // PHYSICAL actions such as stepping on plates never trigger item commands.
        if (is == null || e.getAction() == Action.PHYSICAL)
            return;
        ArrayList<Command> cmds = GUISettings.items.get(ItemUtils.itemToString(is));
        if (cmds != null) {
            // Cancelling keeps the item's normal use from happening alongside its commands.
            e.setCancelled(true);
            Command.executeAll(e.getPlayer(), cmds);
        }
    }

    /**
     * Try leveling up the player
     *
     * @param e - The PlayerJoinEvent
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        LevelingAPI.checkRankup(e.getPlayer(), true);
    }

    /**
     * Increase kill statistics
     * Increase killForExp/firstKillForExp statistics
     * Increase Level's experience points for killing/firstKilling a mob type
     *
     * @param e - The EntityDeathEvent
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onKill(EntityDeathEvent e) {
        Player plr = e.getEntity().getKiller();
        if (plr == null)
            return;
        // Player kills count under kill.PLAYER but not kill.mob.
        if (e.getEntityType() != EntityType.PLAYER)
            LevelingAPI.incLStat(plr, "kill.mob");
        LevelingAPI.incLStat(plr, "kill." + e.getEntityType());
        // Read after the increment, so a count of 1 marks the first kill of this type.
        boolean firstKill = LevelingAPI.getLStat(plr, "kill." + e.getEntityType()) == 1;
        // A first kill uses only the firstKill table; a type missing there gives no experience on
        // its first kill even if kill lists it.
        Integer exp = (firstKill ? Config.Exp.firstKill : Config.Exp.kill).get(e.getEntityType());
        if (exp != null) {
            LevelingAPI.addExp(plr, exp);
            LevelingAPI.showHologram(e.getEntity().getLocation(),
                    firstKill ? DurationSettings.firstKill : DurationSettings.kill,
                    SU.fillVariables(HologramSettings.text, "amount", exp));
            LevelingAPI.incLStat(plr, (firstKill ? "firstKillForExp" : "killForExp") + "." + e.getEntityType());
        }
    }

    /**
     * Update player lastseen
     * Remove the experience bar from the player
     *
     * @param e - The PlayerQuitEvent
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Stored as epoch milliseconds.
        SU.getPlayerConfig(e.getPlayer()).setObject("leveling.lastseen", System.currentTimeMillis());
        // On 1.8 and below the stored bar is a ViaVersion bar and is just dropped; otherwise it is
        // also hidden from all its viewers.
        if (Reflection.ver.isBellow(ServerVersion.v1_8)) {
            LevelingAPI.bars.remove(e.getPlayer().getUniqueId());
        } else {
            BossBar b = (BossBar) LevelingAPI.bars.remove(e.getPlayer().getUniqueId());
            if (b != null)
                b.removeAll();
        }
    }
}
