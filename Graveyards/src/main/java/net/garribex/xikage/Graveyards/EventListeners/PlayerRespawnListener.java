/*
 * Moves a respawning player to the graveyard nearest to where they last died. If no death location
 * was recorded or no graveyard is found, the respawn location stays as other handlers set it.
 */
package net.garribex.xikage.Graveyards.EventListeners;

import net.garribex.xikage.Graveyards.Graveyard;
import net.garribex.xikage.Graveyards.Graveyards;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener {

  /**
   * HIGH priority runs after LOW and NORMAL handlers, so this respawn location overrides theirs.
   */
  @EventHandler(priority = EventPriority.HIGH)
  public void PlayerRespawnEvent (PlayerRespawnEvent e)
  {
    Player p = e.getPlayer();
    Graveyards.debug(1, "- Player " + p.getName() + " respawned...");
    // The entry is read but not removed, so it stays until the player's next death replaces it.
    Location l = Graveyards.plugin.playerDeathList.get(p.getUniqueId());
    if (l == null)
    {
      Graveyards.debug(1, "--- Player death location returned null. Stopping." );
      return;
    }
    Graveyard gy = Graveyard.getNearestGraveyard(l);
    if (gy == null)
    {
      Graveyards.debug(1, "--- No active graveyards found in this world. Stopping.");
      return;
    }


    Graveyards.debug(1, "--- Closest graveyard is " + gy.getName() + ". Respawning there...");
    e.setRespawnLocation(gy.getSpawnLocation());
  }
}
