/*
 * Maps lower-case condition names to condition classes and builds a new instance by reflection on
 * each lookup. Unknown names yield an InvalidCondition, and a failed instantiation yields null.
 */
package net.garribex.xikage.MythicMobs.RandomSpawning;

import java.util.HashMap;

import net.garribex.xikage.MythicMobs.RandomSpawning.Conditions.ConditionOutside;
import net.garribex.xikage.MythicMobs.RandomSpawning.Conditions.InvalidCondition;

import org.bukkit.entity.LivingEntity;

public abstract class RandomSpawningCondition {

    /**
     * Filled once by the static block, and holds a single entry.
     */
    private static HashMap<String, Class<? extends RandomSpawningCondition>> conditions = new HashMap<String, Class<? extends RandomSpawningCondition>>();

    static {
        conditions.put("outside", ConditionOutside.class);
    }

    abstract public boolean check(LivingEntity p, String data);

    static RandomSpawningCondition getSpawningConditionByName(String name) {
        // Lower-casing makes the lookup case-insensitive, so "Outside" finds ConditionOutside; a
        // null name throws here.
        Class<? extends RandomSpawningCondition> clazz = conditions.get(name.toLowerCase());
        if (clazz == null) {
            clazz = InvalidCondition.class;
            try {
                return clazz.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
