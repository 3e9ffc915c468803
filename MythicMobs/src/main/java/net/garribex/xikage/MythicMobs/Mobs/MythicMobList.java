/*
 * Bundles a file, a command name and a boss list string into one object with public, mutable
 * fields.
 */
package net.garribex.xikage.MythicMobs.Mobs;

public class MythicMobList {

    public String bosslist;
    public String cmdName;
    public String file;

    public MythicMobList(String file, String command, String bosslist) {
        this.bosslist = bosslist;
        this.cmdName = command;
        this.file = file;
    }
}
