/*
 * Plugin entry point that holds the static plugin instance and two shared maps: graveyards by name
 * and death locations by player UUID. onEnable loads settings, registers the two listeners and the
 * command, and optionally starts metrics and an update check; onDisable saves all settings. The
 * static logging helpers go through the plugin's logger, with debug output filtered by
 * Configuration.debugLevel. They need plugin, which is set only when onEnable runs.
 */
package net.garribex.xikage.Graveyards;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.garribex.xikage.Graveyards.Commands.CommandHandler;
import net.garribex.xikage.Graveyards.EventListeners.PlayerDeathListener;
import net.garribex.xikage.Graveyards.EventListeners.PlayerRespawnListener;
import net.garribex.xikage.Graveyards.IO.Configuration;
import net.garribex.xikage.Graveyards.IO.IOLoader;
import net.garribex.xikage.Graveyards.MCStats.MetricsLite;
import net.gravitydevelopment.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Graveyards
	extends JavaPlugin
{
	//Variables
	public static Graveyards plugin;
	public Logger logger;
	public static Random r = new Random();
	/**
	 * Concurrent maps allow reads and writes from more than one thread without external locking.
	 */
	public ConcurrentHashMap<String, Graveyard> listGraveyards;
	public ConcurrentHashMap<UUID, Location> playerDeathList;
	public IOLoader graveyard;
	public IOLoader settings;
	public List<IOLoader> saveGraveyardList;
	public static String menu_header = ChatColor.GOLD + "--====|||| " + ChatColor.RED + ChatColor.BOLD + " Graveyards " + ChatColor.GOLD + " ||||====--";
	public static boolean updateAvailable = false;

    public Graveyards()
    {
        // The maps are created here so they already exist before onEnable loads anything.
        logger = Logger.getLogger("Minecraft");
        listGraveyards = new ConcurrentHashMap<String, Graveyard>();
        playerDeathList = new ConcurrentHashMap<UUID, Location>();
    }

    public void onDisable()
    {
		log("Disabling Graveyards...");
		Configuration.SaveAll();
		PluginDescriptionFile pdfFile = this.getDescription();
		log("All active settings have been saved.");
        log("v" + pdfFile.getVersion() + " has been Disabled!");
    }

    public void onEnable()
    {
        // Set before anything else, since log, debug, error and handleException all dereference
        // plugin and may run during loading.
        plugin = this;
		PluginDescriptionFile pdfFile = this.getDescription();
		log("Loading " + pdfFile.getName() + "...");
		Configuration.LoadAll(true);
		PluginManager manager = this.getServer().getPluginManager();

		//Register Events
		manager.registerEvents(new PlayerDeathListener(), this);
		manager.registerEvents(new PlayerRespawnListener(), this);

		//Register Command
		this.getCommand("Graveyards").setExecutor(new CommandHandler());

        log("v" + pdfFile.getVersion() + " has been successfully loaded!");
		
		if(Configuration.AllowMetrics) {
			try {
			    MetricsLite metrics = new MetricsLite(this);
			    metrics.start();
			} catch (IOException e) {
				debug(1,"Metrics: Failedto submit Metrics stats.");
			}
		}
		
		// The result is kept in a static flag that other code can read after enabling.
		if(updateChecker()) {
			updateAvailable = true;
		}
    }
    
    public static void debug(String message) {
    	debug(2,message);
    }
    
    /**
     * A message passes when its level is at most debugLevel: with debugLevel 2, levels 1 and 2 are
     * logged and 3 and 4 are not. debug(String) uses level 2.
     */
    public static void debug(int level, String message) {
    	if(level <= Configuration.debugLevel) log(Level.INFO, message);
    }

	public static void log(String message) {
    	log(Level.INFO, message);
    }
	
	public static void error(String message) {
		log(Level.WARNING, message);
	}
	
	public static void log(Level level, String message) {
		plugin.getLogger().log(level, message);
 	}
	
	public static boolean updateChecker(){
    	if(!Configuration.AllowUpdateChecking) return false;
    	// Checks for a newer release without downloading it. Only UPDATE_AVAILABLE counts, so any
    	// failure result reads as no update.
    	Updater updater = new Updater(plugin, 71561, plugin.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
    	if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
    		log(Level.INFO, "A new version of Graveyards is available: " + updater.getLatestName());
    		return true;
    	}
         return false;
	}
	
	/**
	 * With errorLogging on, each exception in the cause chain is logged by message and class. All
	 * their stack traces go into one file under Error Logs named by the current time in
	 * milliseconds, followed by the plugin and server versions. A failure while writing falls back
	 * to printing both stack traces, and the finally block closes the writer either way.
	 */
	public static void handleException(Exception ex) {
		if (Configuration.errorLogging)
		{
		plugin.getLogger().severe("AN EXCEPTION HAS OCCURED:");
		PrintWriter writer = null;
		try
		{
			File folder = new File(plugin.getDataFolder(), "Error Logs");
			if (!folder.exists())
			  folder.mkdir();
			writer = new PrintWriter(new File(folder, System.currentTimeMillis() + ".txt"));
			Throwable t = ex;
			while (t != null) {
				plugin.getLogger().severe("    " + t.getMessage() + " (" + t.getClass().getName() + ")");
				t.printStackTrace(writer);
				writer.println();
				t = t.getCause();
			}
			plugin.getLogger().severe("This error has been saved in the Error Logs folder");
			writer.println("Graveyards version: " + plugin.getDescription().getVersion());
			writer.println("Bukkit version: " + Bukkit.getServer().getVersion());
		}
		catch (Exception handlingError)
		{
			plugin.getLogger().severe("ERROR HANDLING EXCEPTION");
			handlingError.printStackTrace();
			ex.printStackTrace();
		}
		finally
		{
			if (writer != null) {
				writer.close();
			}
		}
		} else {
			ex.printStackTrace();
		}
	}
}
