/*
 * Awards leveling experience when an mcMMO skill levels up. Every level-up is counted per skill,
 * but only skills with a configured amount add experience and a separate for-exp count.
 */
package syrinor.leveling.listeners;

import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;

import syrinor.leveling.Config;
import syrinor.leveling.LevelingAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class McMMOListener implements Listener {

    /**
     * Increase mcmmoRankup statistics
     * Increase mcmmoRankupForExp statistics
     * Increase Level's experience points for mcmmo rankup
     *
     * @param e - The McMMOPlayerLevelUpEvent
     */
    @EventHandler
    public void onRankup(McMMOPlayerLevelUpEvent e) {
        Player plr = e.getPlayer();
        String skill = e.getSkill().name();
        LevelingAPI.incLStat(plr, "mcmmoRankup." + skill);
        Integer exp = Config.Exp.mcmmoLevelUp.get(skill);
        // Skills missing from the config still had their level-up counted above.
        if (exp != null) {
            LevelingAPI.addExp(plr, exp);
            LevelingAPI.incLStat(plr, "mcmmoRankupForExp." + skill);
        }
    }
}
