/*
 * Static helpers that find mob types and live mob entities for the plugin. Type lookups scan the
 * plugin's mob and stack lists in order and return the first match, or null if none matches.
 * Entity lookups walk the living entities of every loaded world and test each one against the
 * plugin's allMobs UUID set or against metadata written through setMetaData.
 */
package net.garribex.xikage.MythicMobs.Mobs;

import java.util.ArrayList;
import java.util.List;

import net.garribex.xikage.MythicMobs.IO.Load.Configuration;
import net.garribex.xikage.MythicMobs.MythicMobs;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

public class MobCommon {
	
	public static List<LivingEntity> getAllMythicMobs() {
		List<LivingEntity> r = new ArrayList<LivingEntity>();
		for (World world : Bukkit.getWorlds()) {
			for (LivingEntity e : world.getLivingEntities()) {
				// Only membership in allMobs decides inclusion here; metadata is not read.
				if (MythicMobs.plugin.allMobs.contains(e.getUniqueId())) {
					r.add(e);
				}
			}
		}
		return r;
	}
	
	public static MythicMob getMythicMob(String name) {
		for (MythicMob mob : MythicMobs.plugin.listMobs) {
			if (mob.MobName.equals(name)) {
				return mob;
			}
		}
		return null;
	}

	public static MythicMobStack getMythicMobStack(String name) {
		for (MythicMobStack mobstack : MythicMobs.plugin.listMobStacks) {
			if (mobstack.name.equals(name)) {
				return mobstack;
			}
		}
		return null;
	}
	
	public static MythicMob getMythicMob(LivingEntity mobEntity) {
		MythicMobs.debug(3, "Getting MythicMob object from LivingEntity...");
		List<MetadataValue> metaData = mobEntity.getMetadata("mobname");
		if (Configuration.debugLevel > 3) {
			for (MetadataValue mV : metaData) {
				MythicMobs.debug(4, "-- Found Meta Value: " + mV.asString());
			}
		}
		// Types are tried in listMobs order, so if the entity carries several "mobname" values,
		// the earliest listed type with a match wins.
		for (MythicMob mob : MythicMobs.plugin.listMobs) {
			MythicMobs.debug(5, "-- Selected Mob " + mob.MobName);
			for (MetadataValue mV : metaData) {
				MythicMobs.debug(5, "---- Comparing Meta Values: " + mob.MobName + " == " + mV.asString());
				if (mV.asString().equals(mob.MobName)) {
					return mob;
				}
			}
		}
		MythicMobs.debug(3, "getMythicMob returned null for UID "+mobEntity.getUniqueId());
		return null;
	}
	
	public static LivingEntity setMetaData(LivingEntity mobEntity, String value, String Meta) {
		// The value is stored under this plugin, so writing the same key again replaces the
		// plugin's earlier value for it.
		mobEntity.setMetadata(Meta, new FixedMetadataValue(MythicMobs.plugin, value));
		return mobEntity;
	}
	
	public static void showHealth(LivingEntity mob, MythicMob typeToOverrideWith) {
	}
	
	public static void cleanDetatchedMobs() {
		for (World w : Bukkit.getWorlds()) {
			for (LivingEntity e : w.getLivingEntities()) {
				List<MetadataValue> metaData = e.getMetadata("mythicmobs");
				for (MetadataValue v : metaData) {
					if (v.asString().equals("true")) {
						// An entity tagged "mythicmobs" = "true" whose UUID is not in allMobs is
						// taken out of the world.
						if (!MythicMobs.plugin.allMobs.contains(e.getUniqueId())) {
							// This mob was detatched.
							e.remove();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Finds a mob type by its display name and health.
	 */
	public static MythicMob getMythicMobStrange(String s, double i) {
		for (MythicMob m : MythicMobs.plugin.listMobs) {
			try {
				// Health must be exactly equal as a double. A type that throws here, for example
				// one with a null Display, is skipped silently.
				if (m.Display.equals(s) && m.health == i) {
					return m;
				}
			} catch (Exception e) {
				
			}
		}
		return null;
	}
	
}
