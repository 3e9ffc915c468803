/*
 * Restores the plugin's tracked mob UUIDs from the savedmobs key of the savelist config, and
 * builds a UUID list from live entities by dropping the dead ones. A loaded list replaces allMobs
 * as a whole instead of merging with it.
 */
package net.garribex.xikage.MythicMobs.IO.Load;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.garribex.xikage.MythicMobs.IO.IOCommon;
import net.garribex.xikage.MythicMobs.MythicMobs;

import org.bukkit.entity.LivingEntity;

public class LoadMobList {

    public static void LoadMobsList()
    {
    	MythicMobs.debug(1, "Loading all previously active Mythic Mobs...");
        // Without the savedmobs key, allMobs is left untouched, so whatever list it held before
        // stays in effect.
        if (MythicMobs.plugin.savelist.getCustomConfig().contains("savedmobs"))
        {
            String savedMobs = MythicMobs.plugin.savelist.getCustomConfig().getString("savedmobs");
            List<UUID> list = IOCommon.StringToList(savedMobs);
            // Any entries held earlier are discarded here.
            MythicMobs.plugin.allMobs = list;
            MythicMobs.debug(1, "-- Active Mythic Mobs have been loaded!");
        }
        else {
            MythicMobs.debug(1, "-- CachedMobs file is empty, corrupt, or does not exist!" +
                    " No previously active mobs loaded.");
        }
    }

	/**
	 * Builds a list of the UUIDs of all entities in the given list
	 * that are not dead.
	 * @param list List to be refreshed
	 * @return refreshed newList
	 */
	public static List<UUID> Refresh(List<LivingEntity> list)
	{
	    List<UUID> newList = new ArrayList<UUID>();
	    for(LivingEntity entity : list)
	    {
	    	// Dead entities are skipped, so the result can be shorter than the input list.
	    	if(!entity.isDead())
	    	{
	    		newList.add(entity.getUniqueId());
	    	}
	    }
	    MythicMobs.debug(3, "Active Mythic Mobs list has been refreshed.");
	    return newList;
	}
}
