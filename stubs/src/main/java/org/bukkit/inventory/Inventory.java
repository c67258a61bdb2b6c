// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

/**
 * A titled row of slots, each empty (null) or holding one stack.
 */
public class Inventory
{
  private final String name;
  private final ItemStack[] items;

  public Inventory(int size, String name)
  {
    this.items = new ItemStack[size];
    this.name = name;
  }

  public String getName()
  {
    return this.name;
  }

  public int getSize()
  {
    return this.items.length;
  }

  public ItemStack getItem(int slot)
  {
    return this.items[slot];
  }

  public void setItem(int slot, ItemStack item)
  {
    this.items[slot] = item;
  }

  /**
   * Puts each stack in the first free slot. A stack that finds none is dropped.
   */
  public void addItem(ItemStack... stacks)
  {
    for (ItemStack stack : stacks) {
      for (int slot = 0; slot < this.items.length; slot++) {
        if (this.items[slot] == null) {
          this.items[slot] = stack;
          break;
        }
      }
    }
  }
}
