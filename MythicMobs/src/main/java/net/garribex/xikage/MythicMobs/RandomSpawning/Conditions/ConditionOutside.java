/*
 * A random-spawning condition that passes when the highest block in the entity's column is at or
 * below its eye height.
 */
package net.garribex.xikage.MythicMobs.RandomSpawning.Conditions;

import net.garribex.xikage.MythicMobs.RandomSpawning.RandomSpawningCondition;

import org.bukkit.entity.LivingEntity;

public class ConditionOutside extends RandomSpawningCondition {
    /**
     * The data argument is ignored by this condition.
     */
    public boolean check(LivingEntity entity, String data) {
        if(entity.getWorld().getHighestBlockYAt(entity.getLocation()) <= entity.getEyeLocation().getY()) {
            // Nothing above the entity's eyes, it is under open sky
            return true;
        } else {
            return false;
        }
    }
}
