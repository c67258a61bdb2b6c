// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.HashMap;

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
   * Puts each stack in the first free slot. Returns the stacks that find none, by their index in
   * stacks.
   */
  public HashMap<Integer, ItemStack> addItem(ItemStack... stacks)
  {
    HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
    for (int index = 0; index < stacks.length; index++) {
      left.put(index, stacks[index]);
      for (int slot = 0; slot < this.items.length; slot++) {
        if (this.items[slot] == null) {
          this.items[slot] = left.remove(index);
          break;
        }
      }
    }
    return left;
  }
}
