/*
 * Loads all plugin data and settings from YAML files and saves world and mob state. LoadAll scans
 * the folder of each example file, turns every file there into a SaveLoad list on the plugin, runs
 * the loaders in a fixed order, then reads config.yml into the static fields below. ResetAll
 * empties the shared plugin lists before a reload. SaveAll writes players, worlds and the cached
 * mob list.
 */
package net.garribex.xikage.MythicMobs.IO.Load;

import java.io.File;

import net.garribex.xikage.MythicMobs.IO.IOHandler;
import net.garribex.xikage.MythicMobs.IO.Save.SaveMobs;
import net.garribex.xikage.MythicMobs.IO.SaveLoad;
import net.garribex.xikage.MythicMobs.MythicMobs;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class Configuration {

	/**
	 * Filled in LoadAll from the folder that holds each example file; File.listFiles gives null if
	 * that folder is not a directory, and the arrays go unchanged to IOHandler.getSaveLoad.
	 */
	public static File[] MobFiles;
	public static File[] ItemFiles;
	public static File[] LootFiles;
	public static File[] SkillFiles;
	public static File[] TimerFiles;
	public static File[] SpawningFiles;
	
	public static int debugLevel = 0;
	public static int SaveInteval = 300;
	public static int SpawningInterval = 1;
	public static int timerupdate;
	public static int walkupdate;
	public static int ShowHealthRadius = 25;
	public static boolean AllowMetrics = true;
	public static boolean UseVolatileFeatures = true;
	public static String ShowHealth;
	
	/**
	 * LoadMobs appends to listMobs and listMobslist rather than replacing them, so a second
	 * LoadAll without clearing first would hold each mob twice.
	 */
	public static void ResetAll(){
		MythicMobs.plugin.saveItemList.clear();
		MythicMobs.plugin.saveMobList.clear();
		MythicMobs.plugin.saveDropTablesList.clear();
		MythicMobs.plugin.saveSkillList.clear();
		MythicMobs.plugin.saveRandomSpawnerList.clear();
		MythicMobs.plugin.allMobs.clear();
		MythicMobs.plugin.fairItems.clear();
		MythicMobs.plugin.listDropTables.clear();
		MythicMobs.plugin.listItems.clear();
		MythicMobs.plugin.listMobslist.clear();
		MythicMobs.plugin.listMobs.clear();
		MythicMobs.plugin.listSkills.clear();
		MythicMobs.plugin.listSpawning.clear();
	}
	
	public static void LoadAll(boolean msg){
		MythicMobs.plugin.savelist = new SaveLoad(MythicMobs.plugin, "CachedMobs.yml", "SavedData");
		
		//Example files
		MythicMobs.plugin.mobs = new SaveLoad(MythicMobs.plugin, "ExampleMobs.yml", "Mobs");
		MythicMobs.plugin.items = new SaveLoad(MythicMobs.plugin, "ExampleItems.yml", "Items");
		MythicMobs.plugin.droptables = new SaveLoad(MythicMobs.plugin, "ExampleDropTables.yml", "DropTables");
		MythicMobs.plugin.skills = new SaveLoad(MythicMobs.plugin, "ExampleSkills.yml", "Skills");
		MythicMobs.plugin.spawning = new SaveLoad(MythicMobs.plugin, "ExampleRandomSpawns.yml", "RandomSpawns");
		
		//Settings files
		MythicMobs.plugin.settings = new SaveLoad(MythicMobs.plugin, "config.yml");
		
		MobFiles = new File(MythicMobs.plugin.mobs.thefile.getParent()).listFiles();
		ItemFiles = new File(MythicMobs.plugin.items.thefile.getParent()).listFiles();
		LootFiles = new File(MythicMobs.plugin.droptables.thefile.getParent()).listFiles();
		SkillFiles = new File(MythicMobs.plugin.skills.thefile.getParent()).listFiles();
		SpawningFiles = new File(MythicMobs.plugin.spawning.thefile.getParent()).listFiles();
		
		// These lists are replaced by assignment, and the loaders below read them (LoadMobs walks
		// saveMobList), so this step must come first.
		MythicMobs.plugin.saveItemList = IOHandler.getSaveLoad(ItemFiles, "Items");
		MythicMobs.plugin.saveMobList = IOHandler.getSaveLoad(MobFiles, "Mobs");
		MythicMobs.plugin.saveDropTablesList = IOHandler.getSaveLoad(LootFiles, "DropTables");
		MythicMobs.plugin.saveSkillList = IOHandler.getSaveLoad(SkillFiles, "Skills");
		MythicMobs.plugin.saveRandomSpawnerList = IOHandler.getSaveLoad(SpawningFiles, "RandomSpawns");
		
			// Settings are read only after these loaders run, so any loader that reads the static
			// fields sees their initial values on first start, or the values from the previous
			// load.
			LoadItems.LoadAllItems();
			LoadMobs.LoadAllMobs();
			LoadMobList.LoadMobsList();
			LoadDropTables.LoadAllDropTables();
			LoadSkills.LoadAllSkills();
			LoadRandomSpawners.LoadSpawners();
		
		//Load all settings
		loadSettings();
		
			// Only listMobs is counted, so rider lists that LoadMobs puts in listMobslist are left
			// out of this total.
			MythicMobs.log("Loaded " + MythicMobs.plugin.listMobs.size() + " mobs.");
			MythicMobs.log("Loaded " + MythicMobs.plugin.listSkills.size() + " mob skills.");
			MythicMobs.log("Loaded " + MythicMobs.plugin.listSpawning.size() + " random spawns.");
			MythicMobs.log("Loaded " + MythicMobs.plugin.listItems.size() + " mythic items.");
			MythicMobs.log("Loaded " + MythicMobs.plugin.listDropTables.size() + " drop tables.");
	}
	
	/**
	 * Flushes player data and every loaded world to disk before writing the cached mob list
	 * through SaveMobs.
	 */
	public static void SaveAll(){
		Bukkit.savePlayers();
		for(World w : Bukkit.getWorlds()){
			w.save();
		}
		SaveMobs.SaveMobsList();
	}
	
	public static void loadSettings(){
		
		//Settings are only read when the config has the current layout
		if(MythicMobs.plugin.settings.getCustomConfig().contains("general.debug-level")){
			debugLevel = MythicMobs.plugin.settings.getCustomConfig().getInt("general.debug-level");
			// The config value is multiplied by 60, so 5 gives 300, the field's initial value.
			int i = MythicMobs.plugin.settings.getCustomConfig().getInt("general.save-interval");
			SaveInteval = i * 60;
			
			// Only debug-level is checked above; these keys are read even when absent, and then
			// Bukkit's fallback (0, false or null when no defaults are set) replaces the field's
			// initial value.
			SpawningInterval = MythicMobs.plugin.settings.getCustomConfig().getInt("general.spawning-interval");
			
			timerupdate = MythicMobs.plugin.settings.getCustomConfig().getInt("TimerUpdate");
			walkupdate = MythicMobs.plugin.settings.getCustomConfig().getInt("WalkUpdate");
			ShowHealthRadius = MythicMobs.plugin.settings.getCustomConfig().getInt("mobs.show-health-radius");
			ShowHealth = MythicMobs.plugin.settings.getCustomConfig().getString("mobs.show-health-format");
			
			UseVolatileFeatures = MythicMobs.plugin.settings.getCustomConfig().getBoolean("general.use-volatile-features");
			
			AllowMetrics = MythicMobs.plugin.settings.getCustomConfig().getBoolean("metrics.allow");
		}
	}

}
