/*
 * Holds one graveyard: a name and the block location players respawn above. It is built either
 * from a config section or from a live Location. A static search finds the one nearest a given
 * point among the plugin's shared map.
 */
package net.garribex.xikage.Graveyards;

import net.garribex.xikage.Graveyards.IO.MythicConfig;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Graveyard {

	protected boolean enabled = true;
	protected Location location;
	protected String name;

	/**
	 * Coordinates are read as ints, so the location is a block corner. If the named world is not
	 * loaded, the graveyard is marked disabled and location stays null.
	 */
	public Graveyard(String name, MythicConfig config) {
		this.name = name;
		int x = config.getInt("X");
		int y = config.getInt("Y");
		int z = config.getInt("Z");
		String world = config.getString("World");
		World w = Bukkit.getWorld(world);
		if(w == null) {
			enabled = false;
			Graveyards.debug(1, "World " + world + " is not currently loaded. Disabling graveyard...");
			return;
		}
		this.location = new Location(w, x, y, z);
		
	}
	public Graveyard(String name, Location l) {
		this.name = name;
		this.location = l;
	}



	public Location getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public int getX() {
		return location.getBlockX();
	}

	public int getY() {
		return location.getBlockY();
	}

	public int getZ() {
		return location.getBlockZ();
	}

	public Location getSpawnLocation() {
		// Cloning keeps the stored location unchanged; block 10,64,-3 gives 10.5,65,-2.5, the
		// centre on top of the block.
		Location l = location.clone();
		return l.add(0.5, 1, 0.5);
	}

	public static Graveyard getNearestGraveyard(Location l) {
		if(Graveyards.plugin.listGraveyards.size() == 0) {
			return null;
		}
		Graveyard cGY = null;
		double d = 0;
		// Squared distances avoid square roots. Starting at 1e9 means graveyards beyond about
		// 31623 blocks are never chosen, and null comes back when none shares the world.
		double cD = 1000000000;
		for(Graveyard gy : Graveyards.plugin.listGraveyards.values()) {
			if(!gy.getWorld().equals(l.getWorld())) continue;
			d = l.distanceSquared(gy.getLocation());
			if(d < cD) {
				cGY = gy;
				cD = d;
			}
		}
		return cGY;
	}

}
