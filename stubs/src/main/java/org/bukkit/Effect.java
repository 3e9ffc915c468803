// Stand-in for Bukkit's API (not the real library): only the members that the plug-in calls.
package org.bukkit;

public enum Effect {
    SMOKE, EXTINGUISH
}
