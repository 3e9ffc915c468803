/*
 * Records each player's death location, keyed by UUID, so the respawn listener can pick a
 * graveyard; a later death by the same player replaces the earlier entry.
 */
package net.garribex.xikage.Graveyards.EventListeners;

import net.garribex.xikage.Graveyards.Graveyards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {
  @EventHandler(priority = EventPriority.HIGH)
  public void PlayerDeathEvent(PlayerDeathEvent e)
  {
    Player p = e.getEntity();
    Graveyards.debug(1, "* Player " + p.getName() + " died! Saving Location...");
    Graveyards.plugin.playerDeathList.put(p.getUniqueId(), p.getLocation());
  }
}
