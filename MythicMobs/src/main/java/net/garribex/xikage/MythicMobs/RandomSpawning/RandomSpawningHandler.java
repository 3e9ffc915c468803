/*
 * Spawns mythic mobs at the locations of living entities that pass a random spawner's world,
 * biome, chance and custom condition checks. Entities queued in the shared static list are handled
 * together on each clock tick, spawning one mob for every additive spawner that passes.
 * Replacement spawning instead returns only the first mob spawned from the replacement list.
 */
package net.garribex.xikage.MythicMobs.RandomSpawning;

import java.util.ArrayList;
import java.util.List;

import net.garribex.xikage.MythicMobs.Mobs.MobSpawner;
import net.garribex.xikage.MythicMobs.MythicMobs;
import net.garribex.xikage.MythicMobs.SConditions.SCondition;

import org.bukkit.block.Biome;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class RandomSpawningHandler {

	public static List<LivingEntity> entitylist = new ArrayList<LivingEntity>();

	public static void tickRandomSpawningClock() {
		for (LivingEntity l : entitylist) {
			if (l == null) {
				continue;
			}
			Spawn(l);
		}
		// Emptied after processing so a queued entity is only spawned around on the tick that
		// handles it.
		entitylist.clear();
	}

	public static void Spawn(LivingEntity l) {
		for (RandomSpawner RS : MythicMobs.plugin.listRandomSpawningA) {
			if (!CheckSpawnConditions(l, RS)) {
				continue;
			}

			MobSpawner.SpawnMythicMob(RS.mm.getInternalName(), l.getLocation(), RS.level);
		}
	}

	public static Entity SpawnReplace(LivingEntity l) {
		if (l == null) {
			return null;
		}
		for (RandomSpawner RS : MythicMobs.plugin.listRandomSpawningR) {
			if (!CheckSpawnConditions(l, RS)) {
				continue;
			}

			// Returns at the first spawner whose checks pass, so list order decides which mob
			// replaces the entity.
			return MobSpawner.SpawnMythicMob(RS.mm.getInternalName(), l.getLocation(), RS.level);
		}
		return null;
	}

	public static boolean CheckSpawnConditions(LivingEntity l, RandomSpawner RS) {
		if (!RS.worlds.contains(l.getWorld())) {
			// Mob is not in a world that we use
			return false;
		}
		if (!canSpawnInBiome(RS.biomes, l)) {
			// Mob is not in an allowed biome
			return false;
		}
		// nextFloat is in [0,1); with chance 0.25 this passes only when the roll is at most 0.25,
		// about a quarter of the time.
		if (RS.chance < MythicMobs.r.nextFloat()) {
			//Won't spawn because of "chance"
			return false;
		}

		if (RS.hasConditions()) {
			//Custom spawn conditions to check
			for (String strCondition : RS.conditions) {
				MythicMobs.debug(4, "-- Validating Spawn Condition " + strCondition);
				// A condition like "name data" splits into the condition name and one optional
				// argument; words after the second are ignored.
				String[] split = strCondition.split(" ");
				String conditionData = null;
				if (split.length > 1) {
					conditionData = split[1];
				}
				if (!SCondition.getSpawningConditionByName(split[0]).check(l.getLocation(), l, conditionData)) {
					//Fails a spawn condition, cant spawn this one
					return false;
				}
			}
		}
		return true;
	}


	public static boolean canSpawnInBiome(List<Biome> list, LivingEntity l) {
		if (list.size() == 0) {
			//Default to always
			return true;
		}
		// The biome is read from the entity's block X and Z only.
		if (list.contains(l.getWorld().getBiome(l.getLocation().getBlockX(), l.getLocation().getBlockZ()))) {
			return true;
		}
		return false;
	}



}
