// Stand-in for Bukkit's API (not the real library): a player of the console server.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private Location location;
    private Location target;
    private boolean op;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    /** Sets what getTargetBlock returns; until then it is the block where the player stands. */
    public void lookAt(Location target) {
        this.target = target;
    }

    public Block getTargetBlock(Set<?> transparent, int maxDistance) {
        // The arguments are ignored; Bukkit traces the line of sight up to maxDistance.
        return new Block(target != null ? target : location);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** An op has every permission, any other player none. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }
}
