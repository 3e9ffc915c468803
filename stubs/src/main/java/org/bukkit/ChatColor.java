// Stand-in for Bukkit's API (not the real library): only the members that the plug-in calls.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), GOLD('6'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String text) {
        // Null input throws here; Bukkit's stripColor returns null for it.
        return text.replaceAll("\u00a7.", "");
    }
}
