// Stand-in for Bukkit's API (not the real library): only the members that the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A file that can't be read or parsed gives an empty configuration, and the reason is printed. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            Map<String, Object> yaml = new Yaml().load(reader);
            if (yaml != null) {
                config.map.putAll(yaml);
            }
        } catch (Exception e) {
            // A missing file is reported here too; Bukkit is silent on it.
            System.out.println("Cannot load " + file + ": " + e);
        }
        return config;
    }
}
