// Stand-in for the ViaVersion plug-in's API.
package us.myles.ViaVersion.api.boss;

public enum BossStyle {
    SOLID
}
