// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a slot of an open inventory. Unless a handler cancels it, the server lets the
 * clicked item be taken.
 */
public class InventoryClickEvent
{
  private final Player whoClicked;
  private final Inventory inventory;
  private final ItemStack currentItem;
  private boolean cancelled;

  public InventoryClickEvent(Player whoClicked, Inventory inventory, ItemStack currentItem)
  {
    this.whoClicked = whoClicked;
    this.inventory = inventory;
    this.currentItem = currentItem;
  }

  public Player getWhoClicked()
  {
    return this.whoClicked;
  }

  public Inventory getInventory()
  {
    return this.inventory;
  }

  public ItemStack getCurrentItem()
  {
    return this.currentItem;
  }

  public boolean isCancelled()
  {
    return this.cancelled;
  }

  public void setCancelled(boolean cancelled)
  {
    this.cancelled = cancelled;
  }
}
