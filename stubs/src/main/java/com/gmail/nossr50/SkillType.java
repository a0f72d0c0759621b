// Stand-in for the mcMMO plug-in's skills.
package com.gmail.nossr50;

public enum SkillType {
    MINING, WOODCUTTING, SWORDS
}
