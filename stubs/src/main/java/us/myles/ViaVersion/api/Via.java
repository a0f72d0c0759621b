// Stand-in for the ViaVersion plug-in's API.
package us.myles.ViaVersion.api;

import us.myles.ViaVersion.api.boss.BossBar;
import us.myles.ViaVersion.api.boss.BossColor;
import us.myles.ViaVersion.api.boss.BossStyle;

public class Via {
    public static Via getAPI() {
        return new Via();
    }

    /**
     * Color and style are ignored here, unlike ViaVersion, which applies them.
     */
    public BossBar createBossBar(String title, float health, BossColor color, BossStyle style) {
        BossBar bar = new BossBar(title);
        bar.setHealth(health);
        return bar;
    }
}
