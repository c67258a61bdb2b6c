// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public interface World
{
  /**
   * Puts item on the ground at location, where a player can pick it up.
   */
  void dropItem(Location location, ItemStack item);
}
