// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * An item's display name, lore lines and enchantments.
 */
public class ItemMeta
{
  private String displayName;
  private List<String> lore = new ArrayList<String>();
  private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

  public String getDisplayName()
  {
    return this.displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  /**
   * Keeps a copy, so later changes to the given list do not reach the item.
   */
  public void setLore(List<String> lore)
  {
    this.lore = new ArrayList<String>(lore);
  }

  /**
   * Adds the enchantment at level, replacing an earlier level. A level past the enchantment's
   * normal maximum is refused, returning false, unless ignoreLevelRestriction is true.
   */
  public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction)
  {
    if (!ignoreLevelRestriction && level > enchantment.getMaxLevel()) {
      return false;
    }
    this.enchants.put(enchantment, level);
    return true;
  }

  public ItemMeta copy()
  {
    ItemMeta copy = new ItemMeta();
    copy.displayName = this.displayName;
    copy.lore = new ArrayList<String>(this.lore);
    copy.enchants = new LinkedHashMap<Enchantment, Integer>(this.enchants);
    return copy;
  }

  /**
   * The name, lore and enchantments that are set, each after a space.
   */
  public String toString()
  {
    return (this.displayName == null ? "" : " \"" + this.displayName + "\"")
      + (this.lore.isEmpty() ? "" : " lore " + this.lore)
      + (this.enchants.isEmpty() ? "" : " enchantments " + this.enchants);
  }
}
