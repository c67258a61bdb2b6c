// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A click in the window of an open inventory. Unless a handler cancels it, the server lets the
 * clicked item be taken.
 */
public class InventoryClickEvent
{
  private final Player whoClicked;
  private final Inventory inventory;
  private final int rawSlot;
  private final ItemStack currentItem;
  private boolean cancelled;

  public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot, ItemStack currentItem)
  {
    this.whoClicked = whoClicked;
    this.inventory = inventory;
    this.rawSlot = rawSlot;
    this.currentItem = currentItem;
  }

  public Player getWhoClicked()
  {
    return this.whoClicked;
  }

  /**
   * The open inventory, not the player's own, which the window shows below it.
   */
  public Inventory getInventory()
  {
    return this.inventory;
  }

  /**
   * The slot in the window: the open inventory's slots first, then the player's own, counted on
   * from there; -999 outside the window.
   */
  public int getRawSlot()
  {
    return this.rawSlot;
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
