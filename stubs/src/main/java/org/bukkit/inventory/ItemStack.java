// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An amount of one item type id with its data value; type 0 is air, an empty slot.
 */
public class ItemStack
{
  private final int type;
  private final int amount;
  private final short data;
  private ItemMeta meta = new ItemMeta();

  public ItemStack(int type)
  {
    this(type, 1);
  }

  public ItemStack(int type, int amount)
  {
    this(type, amount, (short)0);
  }

  public ItemStack(Material type, int amount, short data)
  {
    this(type.getId(), amount, data);
  }

  private ItemStack(int type, int amount, short data)
  {
    this.type = type;
    this.amount = amount;
    this.data = data;
  }

  public int getTypeId()
  {
    return this.type;
  }

  /**
   * A copy: changes reach the stack only through setItemMeta.
   */
  public ItemMeta getItemMeta()
  {
    return this.meta.copy();
  }

  public void setItemMeta(ItemMeta meta)
  {
    this.meta = meta.copy();
  }

  /**
   * Adds each enchantment at its level, within the enchantment's normal maximum.
   */
  public void addEnchantments(Map<Enchantment, Integer> enchantments)
  {
    enchantments.forEach((enchantment, level) -> this.meta.addEnchant(enchantment, level, false));
  }

  public String toString()
  {
    return this.type + ":" + this.data + " x" + this.amount + this.meta;
  }
}
