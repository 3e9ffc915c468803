/*
 * Builds mob definitions from every mob file in saveMobList, which Configuration.LoadAll fills.
 * Each top-level key in a file names one mob. An entry with a MobRiderList becomes a
 * MythicMobList. Any other entry has its type, stats, options and lists read and packed into a
 * MythicMob. The results are appended to the plugin's shared lists.
 */
package net.garribex.xikage.MythicMobs.IO.Load;

import java.util.List;

import net.garribex.xikage.MythicMobs.IO.SaveLoad;
import net.garribex.xikage.MythicMobs.Mobs.MythicMob;
import net.garribex.xikage.MythicMobs.Mobs.MythicMobList;
import net.garribex.xikage.MythicMobs.MythicMobs;

public class LoadMobs {

	public static void LoadAllMobs(){

    	for(SaveLoad sl : MythicMobs.plugin.saveMobList){

        	// getKeys(false) on the root section returns top-level names only, so each one is
        	// taken as a mob and nested option keys are not visited.
        	for(String mob : sl.getCustomConfig().getConfigurationSection("").getKeys(false)){
        		// A mob with a MobRiderList string becomes a MythicMobList that holds only that
        		// string, and none of its other keys are read.
        		if(sl.getCustomConfig().getString(mob + ".MobRiderList") != null){
        			// Only the file name is kept, without its folder.
        			String file = sl.thefile.getName();
        	    	String list = sl.getCustomConfig().getString(mob + ".MobRiderList");
        	    	
        	    	MythicMobs.plugin.listMobslist.add(new MythicMobList(file, mob, list));
        		}else{
        			String file = sl.thefile.getName();
        	    	String Mobtype = sl.getCustomConfig().getString(mob + ".Mobtype");
        	    	String Display = sl.getCustomConfig().getString(mob + ".Display");
        	    	// When a key is absent and no defaults are set, these numbers read as 0, these
        	    	// booleans as false and the strings as null.
        	    	double health = sl.getCustomConfig().getDouble(mob + ".Health");
        	    	double damage = sl.getCustomConfig().getDouble(mob + ".Damage");    	
        	    	boolean showhp = sl.getCustomConfig().getBoolean(mob + ".ShowHealth");
        	    	boolean despawn = sl.getCustomConfig().getBoolean(mob + ".Despawn");
        	    	
        	    	double speed = sl.getCustomConfig().getDouble(mob + ".Options.MovementSpeed");
                    double knock = sl.getCustomConfig().getDouble(mob + ".Options.KnockbackResistance");
                    double follow = sl.getCustomConfig().getDouble(mob + ".Options.FollowRange");
                    int maxCombatDistance = sl.getCustomConfig().getInt(mob + ".Options.MaxCombatDistance");
                    // These flags have explicit fallbacks: leashing, renaming and slime-split
                    // prevention default to on, the others to off.
                    boolean preventOtherDrops = sl.getCustomConfig().getBoolean(mob + ".Options.PreventOtherDrops", false);
                    boolean preventLeashing = sl.getCustomConfig().getBoolean(mob + ".Options.PreventLeashing", true);
                    boolean preventRenaming = sl.getCustomConfig().getBoolean(mob + ".Options.PreventRenaming", true);
                    boolean repeatAllSkills = sl.getCustomConfig().getBoolean(mob + ".Options.RepeatAllSkills", false);
                    int slimeSize = sl.getCustomConfig().getInt(mob + ".Options.Size");
                    int mobColor = sl.getCustomConfig().getInt(mob + ".Options.Color");
                    boolean preventSlimeSplit = sl.getCustomConfig().getBoolean(mob + ".Options.PreventSlimeSplit", true);
                    boolean preventEndermanTP = sl.getCustomConfig().getBoolean(mob + ".Options.PreventTeleporting", false);
                    String oso = sl.getCustomConfig().getString(mob + ".Options.Ocelot");
                    String horseStyle = sl.getCustomConfig().getString(mob + ".Options.HorseStyle");
                    String horseType = sl.getCustomConfig().getString(mob + ".Options.HorseType");
                    String horseColor = sl.getCustomConfig().getString(mob + ".Options.HorseColor");
                    String villagerType = sl.getCustomConfig().getString(mob + ".Options.VillagerType");
        	    	
        	    	// getStringList returns an empty list, not null, for a missing key with no
        	    	// default.
        	    	List<String> skills = sl.getCustomConfig().getStringList(mob + ".Skills");
        	    	List<String> loot = sl.getCustomConfig().getStringList(mob + ".Drops");
        	    	List<String> equipment = sl.getCustomConfig().getStringList(mob + ".Equipment");
        	    	List<String> damagemods = sl.getCustomConfig().getStringList(mob + ".DamageModifiers");
        	    	
        	    	// Arguments are positional and not in the order they are read (loot comes
        	    	// before health, despawn before showhp), so a new option must go where
        	    	// MythicMob's constructor expects it.
        	    	MythicMobs.plugin.listMobs.add(new MythicMob(file, mob, Mobtype, Display, loot, equipment, damagemods, health, damage, speed, knock, follow, skills, despawn, showhp, preventOtherDrops, preventLeashing, preventRenaming, preventSlimeSplit, preventEndermanTP, repeatAllSkills, slimeSize, mobColor, oso, horseStyle, horseType, horseColor, villagerType, maxCombatDistance));
        		}
        	}
    	}
	}

}
