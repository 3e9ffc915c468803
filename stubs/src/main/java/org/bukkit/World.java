// Stand-in for Bukkit's API (not the real library): a world is its name and its spawn at 0 64 0.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }

    /** Nothing is drawn: the console server prints the effect. */
    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("effect " + effect + " at " + Server.format(location));
    }
}
