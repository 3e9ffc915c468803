// Stand-in for Bukkit's API (not the real library): named by a signature, no member is called.
package org.bukkit.inventory;

public class ItemStack {
}
