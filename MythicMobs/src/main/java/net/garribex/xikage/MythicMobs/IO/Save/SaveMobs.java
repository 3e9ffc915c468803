/*
 * Serializes every current Mythic Mob into one string, stores it under the savedmobs key of the
 * savelist config and then asks that config to save, so LoadMobList can later read the same key
 * back.
 */
package net.garribex.xikage.MythicMobs.IO.Save;

import net.garribex.xikage.MythicMobs.IO.IOCommon;
import net.garribex.xikage.MythicMobs.Mobs.MobCommon;
import net.garribex.xikage.MythicMobs.MythicMobs;

public class SaveMobs {
	
	/**
	 * Saves all active Mythic Mob spawns to disk
	 */
	public static void SaveMobsList()
	{
		MythicMobs.debug(1, "Saving all active Mythic Mobs...");
		String s = IOCommon.ListToString(MobCommon.getAllMythicMobs());
		
		MythicMobs.plugin.savelist.getCustomConfig().set("savedmobs", s);
		MythicMobs.plugin.savelist.saveCustomConfig();
		MythicMobs.debug(1, "All active mobs have been saved!");
	}
}
