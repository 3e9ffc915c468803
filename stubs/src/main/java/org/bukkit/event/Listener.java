// Stand-in for Bukkit's API (not the real library): marks a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
