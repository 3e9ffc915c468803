/*
 * Routes /gy subcommands to static handlers that add, remove and list graveyards in the plugin's
 * shared name-keyed map, and that save, reload or change debug output through Configuration.
 * onCommand first filters players by permission. It then picks a handler from the first argument's
 * aliases, and an empty or unknown first argument shows the help menu. New graveyards are written
 * to disk at once through SaveGraveyards, while removal drops the map entry and deletes the
 * matching yml file. Add and list need a player sender, since they use the sender's line of sight
 * or position.
 */
package net.garribex.xikage.Graveyards.Commands;

import java.io.File;

import net.garribex.xikage.Graveyards.Graveyard;
import net.garribex.xikage.Graveyards.Graveyards;
import net.garribex.xikage.Graveyards.IO.Configuration;
import net.garribex.xikage.Graveyards.IO.SaveGraveyards;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler
        implements CommandExecutor
{
    public void menuCommands(CommandSender sender)
    {
        sender.sendMessage(Graveyards.menu_header);
        sender.sendMessage(ChatColor.GOLD + "/gy add [name]" + ChatColor.GREEN + " - " + ChatColor.ITALIC + "Makes the block you are looking at a graveyard (players will spawn on top of it).");
        sender.sendMessage(ChatColor.GOLD + "/gy remove [name]" + ChatColor.GREEN + " - " + ChatColor.ITALIC + "Removes the graveyard named <name>.");
        sender.sendMessage(ChatColor.GOLD + "/gy list <range>" + ChatColor.GREEN + " - " + ChatColor.ITALIC + "Lists graveyards in the current world.");
        sender.sendMessage(ChatColor.YELLOW + "/gy reload" + ChatColor.GREEN + " - " + ChatColor.ITALIC + "Reloads all configuration files and mobs.");
        sender.sendMessage(ChatColor.YELLOW + "/gy debug [level]" + ChatColor.GREEN + " - " + ChatColor.ITALIC + "Sets debug reporting. Can be between 0 and 4 (0=off,4=too much info).");
    }

    /**
     * Players without the admin permission get false back, which makes Bukkit print the command's
     * usage text; the console skips this check. Every other path returns true, so the handlers
     * report their own errors.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(!p.hasPermission("mythicmobs.admin")) {
				return false;
			}
		}
        if (args.length == 0) {
                menuCommands(sender);
                return true;
        }
        // A switch on a String compares with equals, so aliases are case-sensitive: "ADD" falls
        // through to the menu.
        switch (args[0]) {
                case "create":
                case "c":
                case "add":
                case "a":
                        cmdAdd(sender, args);
                        break;
                case "remove":
                case "r":
                case "delete":
                        cmdRemove(sender, args);
                        break;
                case "list":
                case "l":
                        cmdList(sender, args);
                        break;
                case "reload":
                        cmdReload(sender, args);
                        break;
                case "save":
                        cmdSave(sender, args);
                        break;
                case "debug":
                case "d":
                        cmdDebug(sender, args);
                        break;
                default:
                        menuCommands(sender);
        }
        return true;
}

	public static void cmdAdd(CommandSender sender, String[] args) {
		if(sender instanceof Player == false) {
			NoConsole(sender);
			return;
		}
		if(args.length < 2) {
			sender.sendMessage(ChatColor.RED + "Command Format: " + ChatColor.AQUA + "/gy create [name]");
			return;
		}
		String name = args[1];
		Player p = (Player) sender;
		// Looks up to 10 blocks along the player's sight; a null transparent set means only air is
		// seen through. The graveyard is stored at that block, and getSpawnLocation later puts
		// players one block above it.
		Location location = p.getTargetBlock(null, 10).getLocation();
		if(location == null) {
			sender.sendMessage(ChatColor.GOLD + "[Graveyards] " + ChatColor.RED + "You must target a valid block to place the graveyard!");
			return;
		}
		Graveyard gy = new Graveyard(name, location);
		if(gy != null) {
			// put replaces any graveyard already stored under the same name, so the map keeps one
			// entry per name; the save then writes that entry to its file.
			Graveyards.plugin.listGraveyards.put(name, gy);
			SaveGraveyards.SaveGraveyard(gy);
			// Smoke and the extinguish sound mark the chosen block for the player.
			location.getWorld().playEffect(location, Effect.SMOKE, 0);
			location.getWorld().playEffect(location, Effect.EXTINGUISH, 0);
			sender.sendMessage(ChatColor.GOLD + "[Graveyards] " + ChatColor.GREEN + "New graveyard was created successfully!");
		} else {
			sender.sendMessage(ChatColor.GOLD + "[Graveyards] " + ChatColor.RED + "Graveyard creation failed: name is probably already taken!");
		}
	}


	public static void cmdRemove(CommandSender sender, String[] args) {
		if(args.length < 2) {
			sender.sendMessage(ChatColor.RED + "Command Format: " + ChatColor.AQUA + "/gy remove [name]");
			return;
		}
		String name = args[1];
		// An unknown name leaves the map unchanged, and File.delete just returns false when the
		// file is absent; the command sends no reply either way.
		Graveyards.plugin.listGraveyards.remove(name);
		// Path is the data folder, then Graveyards, then name.yml, the same name the map is keyed
		// by.
		File graveyardFile = new File(Graveyards.plugin.getDataFolder() + System.getProperty("file.separator") + "Graveyards",name + ".yml");
		graveyardFile.delete();
	}

	public static void cmdList(CommandSender sender, String[] args) {
		if(sender instanceof Player == false) {
			NoConsole(sender);
			return;
		}
		// Defaults to 256 blocks. A second argument that is no number gets an error message.
		double radius = 256d;
		if(args.length >= 2) {
			try {
				radius = Double.parseDouble(args[1]);
			} catch(NumberFormatException e) {
				sender.sendMessage(ChatColor.GOLD + "[Graveyards] " + ChatColor.RED + " Error: Range must be a number.");
				return;
			}
		}
		sender.sendMessage(Graveyards.menu_header);
		sender.sendMessage(ChatColor.GOLD + "Spawners within " + radius + " blocks of you:");
		for(Graveyard gy : Graveyards.plugin.listGraveyards.values()) {
			// Graveyards in unloaded or other worlds are skipped first, because Location.distance
			// throws when the two worlds differ.
			if(gy.getLocation().getWorld() == null) continue;
			if(!gy.getLocation().getWorld().equals(((Player)sender).getLocation().getWorld())) continue;
			// Example: with radius 100, a graveyard 99.6 blocks away passes and is shown as 99,
			// since the int cast truncates.
			if(!(gy.getLocation().distance(((Player)sender).getLocation()) <= radius)) continue;
			sender.sendMessage(ChatColor.GOLD + "- " + ChatColor.GREEN + gy.getName() + ChatColor.AQUA + " (" + (int)gy.getLocation().distance(((Player)sender).getLocation()) + " blocks away)");
		}
	}


	public static void cmdReload(CommandSender sender, String[] args) {
		// Order is save, reset, then load; LoadAll gets false here, where onEnable passes true.
		Configuration.SaveAll();
		Configuration.ResetAll();
		Configuration.LoadAll(false);
		sender.sendMessage(ChatColor.GOLD + "Graveyards" + ChatColor.GREEN + " has been reloaded!");
	}



	public static void cmdSave(CommandSender sender, String[] args) {
		
		Configuration.SaveAll();
		sender.sendMessage(ChatColor.GOLD + "Graveyards" + ChatColor.GREEN + " has been saved!");
	}


	public static void cmdDebug(CommandSender sender, String[] args) {
		try {
			// A missing level throws ArrayIndexOutOfBoundsException and a non-number throws
			// NumberFormatException. The broad catch turns both into the same message. Any int
			// that parses, negatives included, is stored.
			Configuration.debugLevel = Integer.parseInt(args[1]);
			sender.sendMessage(ChatColor.GOLD + "[Graveyards]" + ChatColor.GREEN + " Debug level has been set to " + args[1]);
		} catch(Exception e) {
			sender.sendMessage(ChatColor.GOLD + "[Graveyards] " + ChatColor.RED + " Error: Debug level must be an integer.");
		}
	}


	public static void NoConsole(CommandSender sender) {
		sender.sendMessage(ChatColor.RED + "This command can't be cast from the console! :(");
	}

}
