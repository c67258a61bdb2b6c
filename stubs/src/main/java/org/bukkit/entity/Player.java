// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface Player extends CommandSender
{
  World getWorld();

  Location getLocation();

  /**
   * The player's own inventory.
   */
  Inventory getInventory();

  void openInventory(Inventory inventory);

  void closeInventory();
}
