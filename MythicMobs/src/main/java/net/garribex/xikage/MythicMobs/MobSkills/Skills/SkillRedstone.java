/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package net.garribex.xikage.MythicMobs.MobSkills.Skills;

public class SkillRedstone { 

}
