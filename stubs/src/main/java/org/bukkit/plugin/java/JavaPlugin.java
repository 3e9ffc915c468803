// Stand-in for Bukkit's API (not the real library): only the members that the plug-in calls, and
// init, the host's part.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File file;
    private File dataFolder;
    private URLClassLoader loader;
    private final Logger logger = Logger.getAnonymousLogger();
    private final Map<String, Command> commands = new HashMap<>();

    /** The data folder is plugins/<name>/ in the server's folder; plugin.yml's commands are registered. */
    @SuppressWarnings("unchecked")
    public final void init(Server server, PluginDescriptionFile description, File file, URLClassLoader loader) {
        this.server = server;
        this.description = description;
        this.file = file;
        this.loader = loader;
        dataFolder = new File(new File(server.getWorldContainer(), "plugins"), description.getName());
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                System.out.println("[" + description.getName() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        // Commands are registered as soon as the plug-in loads, while Bukkit registers them when
        // it is enabled.
        description.getCommands().forEach((name, entry) -> {
            Command command = new Command(name, (List<String>) entry.getOrDefault("aliases", List.of()), (String) entry.getOrDefault("usage", ""));
            commands.put(name, command);
            server.register(command);
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    protected File getFile() {
        return file;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public Command getCommand(String name) {
        // Only the exact name from plugin.yml is found here, unlike Bukkit, which lowercases the
        // name and finds a command by its alias too.
        return commands.get(name);
    }

    /** A file of the plug-in's own jar, or null when there is none. */
    public InputStream getResource(String name) {
        URL url = loader.findResource(name);
        try {
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }
}
