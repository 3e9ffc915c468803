/*
 * Wraps one YAML file under the plugin's data folder: the constructor resolves the path, creates
 * the file if it is missing, and parses it once into a tree that getCustomConfig returns. Callers
 * edit that tree in place and write it back with saveCustomConfig; nothing rereads the disk
 * afterwards.
 */
package net.garribex.xikage.Graveyards.IO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.garribex.xikage.Graveyards.Graveyards;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file in the data folder, or in a subfolder of it. A missing file is created, from the
 * jar's resource of the same name when there is one.
 */
public class IOLoader {

    private File file;
    private FileConfiguration config;

    public IOLoader(JavaPlugin plugin, String fileName)
    {
        this(plugin, fileName, null);
    }

    public IOLoader(JavaPlugin plugin, String fileName, String folder)
    {
        File dir = folder == null ? plugin.getDataFolder() : new File(plugin.getDataFolder(), folder);
        file = new File(dir, fileName);
        if (!file.exists()) {
            dir.mkdirs();
            // The jar resource is looked up by the bare file name, even when the file goes into a
            // subfolder.
            try (InputStream resource = plugin.getResource(fileName)) {
                if (resource != null) {
                    Files.copy(resource, file.toPath());
                } else {
                    file.createNewFile();
                }
            } catch (IOException e) {
                // Only logged: the constructor still goes on to load the file.
                Graveyards.error("Could not create " + file);
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getCustomConfig()
    {
        return config;
    }

    public void saveCustomConfig()
    {
        try {
            config.save(file);
        } catch (IOException e) {
            Graveyards.error("Could not save " + file);
        }
    }

}
