/*
 * Turns each top-level key of every loaded graveyard file into a Graveyard and stores it in the
 * plugin's map under that key.
 */
package net.garribex.xikage.Graveyards.IO;

import java.util.logging.Level;

import net.garribex.xikage.Graveyards.Graveyard;
import net.garribex.xikage.Graveyards.Graveyards;

public class LoadGraveyards {

    public static void LoadAllGraveyards()
    {

        for (IOLoader saveLoad : Graveyards.plugin.saveGraveyardList) {
            // The empty path is the root section, and getKeys(false) returns only its direct
            // children, so nested fields are not taken as names.
            for (String graveyardName : saveLoad.getCustomConfig().getConfigurationSection("").getKeys(false))
            {
                if (saveLoad.getCustomConfig().getStringList(graveyardName + ".GraveyardName") != null) try
                {
                    MythicConfig mc = new MythicConfig(graveyardName, saveLoad.getCustomConfig());
                    Graveyards.plugin.listGraveyards.put(graveyardName, new Graveyard(graveyardName, mc));
                } catch (Exception ex) {
                    Graveyards.log(Level.SEVERE, "Error loading Graveyard " + graveyardName + ": enable debugging for stacktrace.");
                    if (Configuration.debugLevel > 0) ex.printStackTrace();
                }

            }

        }

    }

}
