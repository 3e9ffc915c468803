// Stand-in for the updater library (not the real one), written from its callers: it only checks,
// and downloads nothing. The list of released files is read from the address in the system
// property updater.url with the project id added to it: a JSON array whose last entry, the
// newest, has the "name" that is compared with the plug-in's version.
package net.gravitydevelopment.updater;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Updater {
    public enum UpdateType {
        NO_DOWNLOAD
    }

    public enum UpdateResult {
        NO_UPDATE, UPDATE_AVAILABLE, FAIL_READ
    }

    private UpdateResult result = UpdateResult.FAIL_READ;
    private String latestName;

    /** Without updater.url, or when the list can't be read, the result is FAIL_READ. */
    public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
        String address = System.getProperty("updater.url");
        if (address == null) {
            return;
        }
        try (InputStream in = new URL(address + id).openStream()) {
            List<Map<String, Object>> files = new Yaml().load(in);
            latestName = (String) files.get(files.size() - 1).get("name");
            boolean current = latestName.endsWith(plugin.getDescription().getVersion());
            result = current ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
        } catch (Exception e) {
            if (announce) {
                plugin.getLogger().warning("Could not read the list of files at " + address + id + ": " + e);
            }
        }
    }

    public UpdateResult getResult() {
        return result;
    }

    public String getLatestName() {
        return latestName;
    }
}
