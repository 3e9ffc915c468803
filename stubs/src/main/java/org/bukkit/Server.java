// Stand-in for the host (not a real server): the Server members that the plug-in calls, and a
// small console server that loads plug-in jars and reads the lines that the README lists.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final CommandSender console = message -> System.out.println(ChatColor.stripColor(message));

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
        worlds.put("world", new World("world"));
    }

    /**
     * Fixed in this stub; a Bukkit server reports its own build and game version.
     */
    public String getVersion() {
        return "Stand-in console server 1.0";
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public File getWorldContainer() {
        return folder;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public void register(Command command) {
        commands.put(command.getName().toLowerCase(), command);
        command.getAliases().forEach(alias -> commands.put(alias.toLowerCase(), command));
    }

    /** As a server does: false from onCommand prints the usage, an exception an internal error. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"help\" for help.");
            return false;
        }
        try {
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) {
                    sender.sendMessage(usage);
                }
            }
        } catch (RuntimeException e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            System.out.println("Unhandled exception executing command '" + line + "'");
            e.printStackTrace(System.out);
        }
        return true;
    }

    /** A player is online from its first mention, at the spawn of "world". */
    public Player getPlayer(String name) {
        // Never null here, unlike Bukkit's getPlayer, which gives null for a name with no online
        // player.
        return players.computeIfAbsent(name, n -> new Player(n, getWorld("world").getSpawnLocation()));
    }

    /** Runs one console line; false for "stop". */
    public boolean run(String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "":
                break;
            case "stop":
                return false;
            case "world":
                worlds.put(w[1], new World(w[1]));
                break;
            case "tp":
                getPlayer(w[1]).teleport(location(getWorld(w[2]), w, 3));
                break;
            case "look":
                getPlayer(w[1]).lookAt(location(getPlayer(w[1]).getLocation().getWorld(), w, 2));
                break;
            case "op":
                getPlayer(w[1]).setOp(true);
                break;
            case "kill":
                pluginManager.callEvent(new PlayerDeathEvent(getPlayer(w[1])));
                break;
            case "respawn":
                Player player = getPlayer(w[1]);
                PlayerRespawnEvent event = new PlayerRespawnEvent(player, player.getLocation().getWorld().getSpawnLocation());
                pluginManager.callEvent(event);
                player.teleport(event.getRespawnLocation());
                System.out.println(player.getName() + " respawned at " + format(event.getRespawnLocation()));
                break;
            case "as":
                dispatchCommand(getPlayer(w[1]), line.trim().split("\\s+", 3)[2]);
                break;
            default:
                dispatchCommand(console, line);
        }
        return true;
    }

    private static Location location(World world, String[] words, int from) {
        if (world == null) {
            throw new IllegalArgumentException("no such world");
        }
        return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    static String format(Location l) {
        StringBuilder text = new StringBuilder(l.getWorld().getName());
        for (double d : new double[] {l.getX(), l.getY(), l.getZ()}) {
            text.append(' ').append(d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d));
        }
        return text.toString();
    }

    /** Makes a server in the given folder, with every plug-in of the given jars loaded and enabled. */
    public static Server start(File folder, File... jars) throws Exception {
        Server server = new Server(folder);
        for (File jar : jars) {
            server.pluginManager.loadPlugin(jar);
        }
        server.pluginManager.getPlugins().forEach(server.pluginManager::enablePlugin);
        return server;
    }

    public void stop() {
        pluginManager.getPlugins().forEach(pluginManager::disablePlugin);
    }

    public static void main(String[] args) throws Exception {
        Server server = start(new File("."), Arrays.stream(args).map(File::new).toArray(File[]::new));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!server.run(line)) {
                    break;
                }
            } catch (Exception e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
        }
        server.stop();
    }
}
