/*
 * A fallback condition for unknown names that logs a debug message and passes.
 */
package net.garribex.xikage.MythicMobs.RandomSpawning.Conditions;

import net.garribex.xikage.MythicMobs.MythicMobs;
import net.garribex.xikage.MythicMobs.RandomSpawning.RandomSpawningCondition;

import org.bukkit.entity.LivingEntity;

public class InvalidCondition extends RandomSpawningCondition {
    public boolean check(LivingEntity p, String data) {
        MythicMobs.debug(4, "A Random Spawning configuration is using an invalid condition!");
        // Returning true means an unknown condition never blocks a spawn.
        return true;
    }
}
