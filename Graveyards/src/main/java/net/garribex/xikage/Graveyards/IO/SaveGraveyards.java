/*
 * Writes each graveyard in the plugin's map to its own YAML file in the Graveyards data folder,
 * named after the graveyard.
 */
package net.garribex.xikage.Graveyards.IO;

import java.io.File;
import java.io.IOException;

import net.garribex.xikage.Graveyards.Graveyard;
import net.garribex.xikage.Graveyards.Graveyards;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SaveGraveyards {

    public static void SaveAll()
    {
        for (Graveyard graveyard : Graveyards.plugin.listGraveyards.values())
        {
            SaveGraveyard(graveyard);
        }
    }

    public static boolean SaveGraveyard(Graveyard g)
    {
        // For a graveyard named Church, this is Graveyards/Church.yml under the plugin data
        // folder.
        File graveyardFile = new File(Graveyards.plugin.getDataFolder() + System.getProperty("file.separator") + "Graveyards", g.getName() + ".yml");
        if (!graveyardFile.exists()) {
            graveyardFile.getParentFile().mkdirs();
            try {
                graveyardFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A fresh configuration replaces the file's whole content with the world name and X, Y and
        // Z, keyed under the graveyard's name.
        final FileConfiguration graveyardConfig = new YamlConfiguration();

        graveyardConfig.set(g.getName() + ".World", g.getWorld().getName());
        graveyardConfig.set(g.getName() + ".X", g.getX());
        graveyardConfig.set(g.getName() + ".Y", g.getY());
        graveyardConfig.set(g.getName() + ".Z", g.getZ());
        try {
            graveyardConfig.save(graveyardFile);
        } catch (IOException e) {
            Graveyards.error("Could not save configuration for graveyard: " + g.getName());
            e.printStackTrace();
        }
        // The result is true on every path; a failed save shows only in the error log and stack
        // trace.
        return true;
    }

}
