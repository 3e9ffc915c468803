// Stand-in for Bukkit's API (not the real library): a block is only where it stands.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
    private final Location location;

    public Block(Location l) {
        location = new Location(l.getWorld(), l.getBlockX(), l.getBlockY(), l.getBlockZ());
    }

    public Location getLocation() {
        return location.clone();
    }
}
