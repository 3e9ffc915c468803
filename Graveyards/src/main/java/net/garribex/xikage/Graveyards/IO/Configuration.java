/*
 * Loads and saves plugin state. Settings come from config.yml into static fields, and graveyards
 * come from the YAML files in the Graveyards data folder into the plugin's graveyard map. LoadAll
 * builds the file loaders before any graveyards are read, and saving writes each graveyard back to
 * its own file.
 */
package net.garribex.xikage.Graveyards.IO;

import java.io.File;

import net.garribex.xikage.Graveyards.Graveyards;

public class Configuration {



    public static void SaveAll()
    {
        SaveGraveyards.SaveAll();
    }



    public static void ResetAll()
    {

        // Only the graveyard map is emptied; settings and file loaders keep their values.
        Graveyards.plugin.listGraveyards.clear();
    }

    public static File[] GraveyardFiles;

    public static void LoadAll(boolean msg)
    {
        Graveyards.plugin.settings = new IOLoader(Graveyards.plugin, "config.yml");

        File graveyardFolder = new File(Graveyards.plugin.getDataFolder() + System.getProperty("file.separator") + "Graveyards");
        if (!graveyardFolder.exists())
        {
            Graveyards.log("Graveyards folder not found! Creating...");
            graveyardFolder.mkdir();
        }
        GraveyardFiles = graveyardFolder.listFiles();

        Graveyards.plugin.saveGraveyardList = IOHandler.getSaveLoad(GraveyardFiles, "Graveyards");

        // Settings are read before graveyards, so a debug level above zero already applies when a
        // failed graveyard load decides whether to print its stack trace.
        loadSettings();

        LoadGraveyards.LoadAllGraveyards();

        Graveyards.log("Loaded " + Graveyards.plugin.listGraveyards.size() + " graveyards.");

    }


    public static int ClockInterval = 1;
    public static int debugLevel = 0;
    public static boolean debugMode = false;
    public static boolean errorLogging = true;
    public static boolean AllowMetrics = true;
    public static boolean AllowUpdateChecking = true;

    public static void loadSettings()
    {
        // The other keys are read only when general.debug-level exists; without it, every field
        // keeps its initial value.
        if (Graveyards.plugin.settings.getCustomConfig().contains("general.debug-level"))
        {
            debugLevel = Graveyards.plugin.settings.getCustomConfig().getInt("general.debug-level", 0);
            errorLogging = Graveyards.plugin.settings.getCustomConfig().getBoolean("general.error-logging", true);
            AllowUpdateChecking = Graveyards.plugin.settings.getCustomConfig().getBoolean("general.check-for-updates");

            AllowMetrics = Graveyards.plugin.settings.getCustomConfig().getBoolean("metrics.allow");

            Graveyards.plugin.settings.saveCustomConfig();
        }
    }

}
