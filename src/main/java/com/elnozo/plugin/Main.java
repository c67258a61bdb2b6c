/*
 * Runs a cash shop: each player has an integer balance in players.yml, admins change balances with
 * /cash subcommands, and items defined under list in config.yml are bought either from a
 * chest-style GUI or by key on the command line. onEnable copies the bundled messages.yml and
 * players.yml into the data folder when they are missing, registers this class as a listener and
 * builds the shop inventory through loadConfig. Any click in an inventory with the shop's title is
 * cancelled, and a click on a listed item the player can afford is charged and then passed to buy,
 * which builds the item with its enchantments, name and lore and hands it over. The command path
 * builds the same item inline. Balances and messages are cached YAML configurations, and each
 * balance change is saved and then reread from disk.
 */
package com.elnozo.plugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts both as the plugin's main class and as its own event listener, so the instance that
 * onEnable registers is the one holding the shop inventory and the cached configurations.
 */
public class Main extends JavaPlugin
  implements Listener
{
  public final Logger logger = Logger.getLogger("Minecraft");
  /**
   * Set to the running instance as the first step of onEnable, so it is null until the plugin has
   * been enabled.
   */
  public static Main Plugin;
  ConsoleCommandSender console = Bukkit.getConsoleSender();
  /**
   * Cache for messages.yml, filled lazily by getMessages and set back to null by /cash reload so
   * the next read loads the file again.
   */
  private FileConfiguration messagesConfig = null;
  private File messagesConfigFile = null;
  /**
   * Cache for players.yml, which maps each player name to a balance. getPlayers fills it lazily
   * and reloadPlayers replaces it after every save.
   */
  private FileConfiguration playersConfig = null;
  private File playersConfigFile = null;
  /**
   * The shop window. loadConfig builds it, /cash buy opens it when the gui setting is enabled, and
   * BlockItemSteal compares its title against clicked inventories.
   */
  public Inventory inv;
  /**
   * Scratch list shared by loadlore and both purchase paths: loadlore fills it, the caller copies
   * it into item meta, then empties it.
   */
  ArrayList<String> itemlore = new ArrayList<String>();

  public void onDisable()
  {
  }

  /**
   * Order matters here: loadConfig comes last because it reads both config.yml and messages.yml,
   * so both must already exist on disk and be loaded.
   */
  public void onEnable()
  {
    Plugin = this;
    // Writes the bundled config.yml to the data folder only when no file is there yet, so an
    // edited config is kept.
    saveDefaultConfig();
    reloadConfig();
    // messages.yml is copied only on first start, so later edits to the file survive restarts.
    File messagesFile = new File(getDataFolder(), "messages.yml");
    if (!messagesFile.exists()) {
      getLogger().info("Creating messages.yml");
      // The data folder may not exist yet on a first start. mkdirs does nothing when it is already
      // there.
      getDataFolder().mkdirs();
      copy(getResource("messages.yml"), messagesFile);
    }
    File playersFile = new File(getDataFolder(), "players.yml");
    if (!playersFile.exists()) {
      getLogger().info("Creating players.yml");
      getDataFolder().mkdirs();
      copy(getResource("players.yml"), playersFile);
    }
    // Registering this instance is what routes PlayerJoinEvent and BlockItemSteal to the methods
    // below.
    getServer().getPluginManager().registerEvents(this, this);
    loadConfig();
  }

  /**
   * Rebuilds the shop inventory from config.yml in two passes. The first pass counts entries to
   * choose the window size, and the second fills it. It is called from onEnable and again by /cash
   * reload, and each call replaces inv with a new object.
   */
  public void loadConfig()
  {
    // If list.0.id is absent, the loop body never runs and inv stays the one-row shop made below,
    // holding only the cancel button.
    int ind = 0;
    // The cancel button is wool with data value 14. BlockItemSteal builds the same stack again to
    // recognise clicks on it, so both places must change together.
    ItemStack cancel = new ItemStack(Material.WOOL, 1, (short)14);
    ItemMeta cancelMeta = cancel.getItemMeta();
    // Each replace of & with § turns the config's colour codes into Minecraft formatting codes.
    // The same conversion runs on every configured text in this class.
    cancelMeta.setDisplayName(getMessages().getString("guicancel").replace("&", "§"));
    cancel.setItemMeta(cancelMeta);
    // A window is created before the loop so the shop still exists with only the cancel button
    // when no entries are configured.
    this.inv = Bukkit.createInventory(null, 9, getMessages().getString("guititle").replace("&", "§"));
    this.inv.setItem(8, cancel);

    // Size the GUI according to the number of configured items
    while (
      getConfig()
      .getString(new StringBuilder("list.").append(Integer.toString(ind)).append(".id").toString()) != null) {
      // The count rises before the size check, so on each pass ind is the number of entries seen
      // so far. For example, with 10 entries the window is rebuilt at 27 slots on passes 8, 9 and
      // 10, and the final one has the cancel button in slot 26.
      ind++;
      // Counts 1 to 6 give one row of 9 slots, with the cancel button in slot 8. A count of
      // exactly 7 matches no branch and keeps the 9-slot inventory built on the previous pass.
      // Counts 8 to 25 give 27 slots, 26 to 52 give 54, 53 to 79 give 81, and more stop the plugin.
      if (ind < 7) {
        // Each pass throws away the previous window and makes an empty one. Nothing is lost,
        // because items are only added in the second loop below.
        this.inv = Bukkit.createInventory(null, 9, getMessages().getString("guititle").replace("&", "§"));
        this.inv.setItem(8, cancel);
      }
      else if ((ind > 7) && (ind <= 25)) {
        this.inv = Bukkit.createInventory(null, 27, getMessages().getString("guititle").replace("&", "§"));
        this.inv.setItem(26, cancel);
      }
      else if ((ind > 25) && (ind <= 52)) {
        this.inv = Bukkit.createInventory(null, 54, getMessages().getString("guititle").replace("&", "§"));
        this.inv.setItem(53, cancel);
      }
      else if ((ind > 52) && (ind <= 79)) {
        this.inv = Bukkit.createInventory(null, 81, getMessages().getString("guititle").replace("&", "§"));
        this.inv.setItem(80, cancel);
      }
      else if (ind > 79) {
        // Disabling the plugin stops it with a logged message. Only if disabling itself throws is
        // the whole server shut down.
        try {
          Bukkit.getLogger().log(Level.SEVERE, "Portugues: O maximo de itens aceitos é 80!");
          Bukkit.getLogger().log(Level.SEVERE, "English: The maximum of accepted items is 80!");
          Bukkit.getLogger().log(Level.SEVERE, "Español: El límite máximo de materiales aceptados es de 80!");
          Bukkit.getPluginManager().disablePlugin(this);
        } catch (Exception e) {
          Bukkit.shutdown();
        }
      }
    }

    // Second pass: one icon per entry, read from the list.N.gui section. This pass stops at the
    // first missing list.N.gui.id, independently of how many list.N.id keys the first pass
    // counted.
    ArrayList<String> lore = new ArrayList<String>();
    int i = 0;
    int l = 1;
    while (
      getConfig()
      .get(new StringBuilder("list.").append(Integer.toString(i)).append(".gui.id").toString()) != null)
    {
      // The lore list and line counter are reset at the start of each entry, so one icon's lines
      // never run into the next icon.
      lore.clear();
      l = 1;
      // gui.id is read as a numeric item id and the icon is a single item of that type. A missing
      // key reads as 0.
      ItemStack item = new ItemStack(getConfig().getInt(
        new StringBuilder("list.").append(Integer.toString(i)).append(".gui.id").toString()));
      ItemMeta itemMeta = item.getItemMeta();
      // gui.customname is also the key BlockItemSteal matches clicks against, so the icon's
      // visible name decides which entry a click buys.
      itemMeta.setDisplayName(getConfig()
        .getString(
        new StringBuilder("list.").append(Integer.toString(i)).append(".gui.customname").toString()).replace("&", "§"));
      // Icon lore lines are numbered from 1 (gui.lore1, gui.lore2, …) and reading stops at the
      // first missing number. With lore1 and lore3 set, only lore1 is shown.
      while (getConfig().getString(new StringBuilder("list.").append(Integer.toString(i)).append(".gui.lore")
        .append(Integer.toString(l)).toString()) != null) {
        lore.add(getConfig().getString(
          new StringBuilder("list.").append(Integer.toString(i)).append(".gui.lore").append(Integer.toString(l))
          .toString()).replace("&", "§"));
        l++;
      }
      itemMeta.setLore(lore);
      item.setItemMeta(itemMeta);
      // addItem places the icon in the first empty slot. Icons therefore fill slots 0, 1, 2 in
      // config order, and the slot already holding the cancel button is skipped.
      this.inv.addItem(item);
      i++;
    }
  }

  /**
   * Fills the shared itemlore list with the lines list.<value>.lore0, lore1 and so on, stopping at
   * the first missing index. Unlike the GUI icon lore, numbering starts at 0 here: with lore0 and
   * lore1 set, two lines are read. value is the entry key, such as "0".
   */
  public void loadlore(String value)
  {
    int l = 0;
    // Any lines left from an earlier item are removed first, so the result holds only this entry's
    // lore.
    this.itemlore.clear();
    while (
      getConfig().getString(new StringBuilder("list.").append(value).append(".lore").append(Integer.toString(l))
      .toString()) != null) {
      this.itemlore.add(getConfig()
        .getString(new StringBuilder("list.").append(value).append(".lore").append(Integer.toString(l))
        .toString()).replace("&", "§"));
      l++;
    }
  }

  /**
   * Streams a bundled resource into a file in 1024-byte chunks. Used by onEnable to create the
   * default YAML files.
   */
  private void copy(InputStream in, File file)
  {
    try
    {
      OutputStream out = new FileOutputStream(file);
      byte[] buf = new byte[1024];
      int len = 0;
      // read returns -1 at end of stream. Before that, it may fill less than the whole buffer, so
      // only len bytes are written each time.
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }
      out.close();
      in.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loaded on first use and cached afterwards. /cash reload clears the cache, so edits to
   * messages.yml take effect then.
   */
  public FileConfiguration getMessages()
  {
    if (this.messagesConfig == null) {
      this.messagesConfigFile = new File(getDataFolder(), "messages.yml");
      this.messagesConfig = YamlConfiguration.loadConfiguration(this.messagesConfigFile);
    }
    return this.messagesConfig;
  }

  /**
   * Same lazy load-and-cache pattern as getMessages, for the balance file. Every balance read and
   * write in this class goes through it.
   */
  public FileConfiguration getPlayers()
  {
    if (this.playersConfig == null) {
      this.playersConfigFile = new File(getDataFolder(), "players.yml");
      this.playersConfig = YamlConfiguration.loadConfiguration(this.playersConfigFile);
    }
    return this.playersConfig;
  }

  /**
   * Writes the whole cached balance file to players.yml. It is always followed by reloadPlayers,
   * so the cache is reread from what was just written.
   */
  public void savePlayers() {
    // If players.yml was never loaded or its file never set, there is nothing in memory to write,
    // so the call returns quietly.
    if ((this.playersConfig == null) || (this.playersConfigFile == null))
      return;
    try {
      getPlayers().save(this.playersConfigFile);
    } catch (IOException ex) {
      getLogger().severe("Could not save players.yml - " + this.playersConfigFile + ex.getMessage());
    }
  }

  /**
   * Replaces the cached balances with a fresh read of players.yml, creating the File reference
   * first if getPlayers never ran.
   */
  public void reloadPlayers()
  {
    if (this.playersConfigFile == null) {
      this.playersConfigFile = new File(getDataFolder(), "players.yml");
    }
    this.playersConfig = YamlConfiguration.loadConfiguration(this.playersConfigFile);

    // The bundled players.yml becomes the defaults of the loaded configuration, so a key missing
    // on disk is read from the jar's copy instead.
    InputStream defConfigStream = getResource("players.yml");
    if (defConfigStream != null) {
      YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
      this.playersConfig.setDefaults(defConfig);
    }
  }

  /**
   * Gives each player a balance entry of 0 the first time they join, keyed by player name.
   * Existing entries are left alone.
   */
  @EventHandler
  public void PlayerJoinEvent(PlayerJoinEvent e) {
    Player player = e.getPlayer();
    if (getPlayers().get(player.getName()) == null) {
      // The section created here is immediately overwritten by the plain value 0, so the key ends
      // up holding a number and not a section.
      getPlayers().createSection(player.getName());
      getPlayers().set(player.getName(), 0);
      savePlayers();
      reloadPlayers();
    }
  }

  /**
   * Turns clicks in the shop window into purchases. It runs at HIGHEST priority so that its
   * cancellation comes after lower-priority listeners have seen the event.
   */
  @EventHandler(priority=EventPriority.HIGHEST)
  public void BlockItemSteal(InventoryClickEvent e)
  {
    // The clicker is cast to Player without a check.
    Player player = (Player)e.getWhoClicked();
    Inventory inventory = e.getInventory();
    ItemStack clicked = e.getCurrentItem();
    // The shop is recognised only by its title, so any inventory with the same title gets the same
    // handling.
    if (inventory.getName().equals(this.inv.getName()))
    {
      // A fresh copy of the cancel button built in loadConfig, rebuilt here only so its display
      // name can be compared.
      ItemStack cancel = new ItemStack(Material.WOOL, 1, (short)14);
      ItemMeta cancelMeta = cancel.getItemMeta();
      cancelMeta.setDisplayName(getMessages().getString("guicancel").replace("&", "§"));
      cancel.setItemMeta(cancelMeta);
      // Every click in the shop is cancelled first, including clicks in the player's own half, so
      // no item can be moved in or out of the window.
      e.setCancelled(true);
      // A click outside the window has no item, and one in the player's own inventory, below the
      // shop, buys nothing.
      if ((clicked == null) || (e.getRawSlot() >= inventory.getSize())) {
        return;
      }
      // The cancel button is told apart from shop items by its wool type plus its display name,
      // ignoring case.
      // Wool with no name, as in another inventory that has the shop's title, is not it.
      if ((clicked.getTypeId() == cancel.getTypeId()) && 
        (clicked.getItemMeta().getDisplayName() != null) && 
        (clicked.getItemMeta().getDisplayName()
        .equalsIgnoreCase(cancel.getItemMeta().getDisplayName()))) {
        // Closing the window ends the click handling as far as the player sees, but the entry loop
        // below still runs for this click.
        player.closeInventory();
      }
      int i = 0;
      // Scans entries list.0, list.1 and so on, in the same order and with the same stop condition
      // as the icon pass in loadConfig.
      while (
        getConfig()
        .get(new StringBuilder("list.").append(Integer.toString(i)).append(".gui.id").toString()) != null) {
        // An entry matches when its gui.id equals the clicked type and its gui.customname equals
        // the clicked name with § turned back into &, ignoring case. The loop does not stop at a
        // match, so every matching entry is charged and delivered.
        // An item with no name matches none.
        if ((getConfig()
          .getInt(new StringBuilder("list.").append(Integer.toString(i))
          .append(".gui.id").toString()) == clicked
          .getTypeId()) && 
          (clicked.getItemMeta().getDisplayName() != null) && 
          (getConfig()
          .getString(
          new StringBuilder("list.").append(Integer.toString(i))
          .append(".gui.customname").toString()).equalsIgnoreCase(clicked
          .getItemMeta().getDisplayName()
          .replace("§", "&")))) {
          // Purchase check: the balance must be at least the entry's cost. With a balance of 100
          // and a cost of 40, the player is charged and left with 60. With a balance of 30, only
          // the cashinsu message is sent.
          if (getPlayers().getInt(player.getName()) >= getConfig()
            .getInt(new StringBuilder("list.").append(Integer.toString(i))
            .append(".cost").toString())) {
            player.closeInventory();
            // The balance is reduced and saved before the item is built and given.
            getPlayers().set(
              player.getName(),
              getPlayers().getInt(player.getName()) - getConfig()
              .getInt(new StringBuilder("list.")
              .append(Integer.toString(i)).append(".cost")
              .toString()));
            savePlayers();
            reloadPlayers();
            // buy receives the entry index as a string, such as "3", so it reads the same list.3
            // section that matched the click.
            buy(Integer.toString(i), player);
            player.closeInventory();
          } else {
            player.closeInventory();
            player.sendMessage(getMessages().getString("cashinsu").replace("&", "§"));
          }
        }

        i++;
      }
    }
  }

  /**
   * Builds the item for entry list.<value> and gives it to p. The item type comes from
   * list.<value>.id and the stack size from .amount. It then adds each enchantment key present
   * under .enchantments, an optional .customname and lore lines from loadlore, and sends the
   * itembuy message. It does not charge the player; BlockItemSteal does that before calling it.
   */
  public void buy(String value, Player p)
  {
    ItemStack item = new ItemStack(
      getConfig().getInt(new StringBuilder("list.").append(value).append(".id").toString()), 
      getConfig().getInt(new StringBuilder("list.").append(value).append(".amount").toString()));
    // Passed to addEnchantments near the end, but nothing is ever put in this map.
    Map<Enchantment, Integer> enchs = new HashMap<Enchantment, Integer>();
    // Each enchantment block follows the same pattern: it runs only when its key is present, reads
    // the level as an int, and passes true so the level may exceed the enchantment's normal
    // maximum. For example, fortune: 10 gives that enchantment at level 10.
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.fortune").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.fortune").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.unbreaking").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.DURABILITY, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.unbreaking").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.efficiency").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.DIG_SPEED, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.efficiency").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.fireaspect").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.FIRE_ASPECT, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.fireaspect").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.smite").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.DAMAGE_UNDEAD, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.smite").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.looting").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.LOOT_BONUS_MOBS, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.looting").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.sharpness").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.DAMAGE_ALL, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.sharpness").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.")
      .append(value).append(".enchantments.baneofarthropods").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.baneofarthropods").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.knockback").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.KNOCKBACK, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.knockback").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.silktouch").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.SILK_TOUCH, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.silktouch").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.protection").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.protection").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.")
      .append(value).append(".enchantments.fireprotection").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.PROTECTION_FIRE, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.fireprotection").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.")
      .append(value).append(".enchantments.blastprotection").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.blastprotection").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.")
      .append(value).append(".enchantments.projectileprotection").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.projectileprotection").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.thorns").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.THORNS, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.thorns").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.")
      .append(value).append(".enchantments.featherfalling").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.PROTECTION_FALL, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.featherfalling").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.respiration").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.OXYGEN, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.respiration").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.aquaaffinity").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.WATER_WORKER, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.aquaaffinity").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.power").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.ARROW_DAMAGE, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.power").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.flame").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.ARROW_FIRE, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.flame").toString()), true);
      item.setItemMeta(itemMeta);
    }
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.punch").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.ARROW_KNOCKBACK, 
        getConfig().getInt(
        new StringBuilder("list.").append(value)
        .append(".enchantments.punch").toString()), true);
      item.setItemMeta(itemMeta);
    }
    // The key is spelled infity, and config files must use that spelling for this enchantment.
    if (getConfig().get(
      new StringBuilder("list.").append(value).append(".enchantments.infity").toString()) != null)
    {
      ItemMeta itemMeta = item.getItemMeta();
      itemMeta.addEnchant(Enchantment.ARROW_INFINITE, 
        getConfig().getInt(
        new StringBuilder("list.")
        .append(value).append(".enchantments.infity").toString()), true);
      item.setItemMeta(itemMeta);
    }
    // The meta is fetched again after all the enchantment blocks, so the name and lore are set on
    // a meta that already carries the enchantments.
    ItemMeta itemMeta = item.getItemMeta();
    // .customname names the delivered item, separately from .gui.customname, which names only the
    // shop icon. Without it, the item keeps its default name.
    if (getConfig().getString(
      new StringBuilder("list.").append(value).append(".customname").toString()) != null)
    {
      itemMeta.setDisplayName(getConfig()
        .getString(
        new StringBuilder("list.").append(value)
        .append(".customname").toString()).replace("&", "§"));
    }
    // loadlore fills the shared itemlore field, which is then applied and emptied in the next
    // three steps.
    loadlore(value);
    itemMeta.setLore(this.itemlore);
    item.setItemMeta(itemMeta);
    this.itemlore.clear();
    item.addEnchantments(enchs);
    // What does not fit in the player's inventory is dropped at his feet rather than lost.
    for (ItemStack left : p.getInventory().addItem(item).values()) {
      p.getWorld().dropItem(p.getLocation(), left);
    }
    // In the message, $item becomes the entry's gui.customname with colour codes applied, and
    // $custo becomes its cost. An entry whose cost is 40 shows 40.
    p.sendMessage(getMessages().getString("itembuy").replace("&", "§")
      .replace("$item", 
      getConfig().getString(
      new StringBuilder("list.").append(value)
      .append(".gui.customname").toString())
      .replace("&", "§"))
      .replace("$custo", Integer.toString(getConfig().getInt(
      new StringBuilder("list.").append(value)
      .append(".cost").toString()))));
  }

  /**
   * Handles /cash and its subcommands add, rem, rst, buy, reload and help. Returning false makes
   * Bukkit also print the command's usage text from plugin.yml.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    // The console may run the subcommands that need no balance or inventory of the sender's own.
    if (commandLabel.equalsIgnoreCase("cash")) {
      // With no arguments, a Player holding cash.view sees their balance. An entry of 0 is created
      // first if they have none, so both branches send the same cashatual message.
      if (args.length < 1) {
        if (sender.hasPermission("cash.view") && (sender instanceof Player)) {
          if (!getPlayers().contains(sender.getName())) {
            getPlayers().createSection(sender.getName());
            getPlayers().set(sender.getName(), 0);
            savePlayers();
            reloadPlayers();
            sender.sendMessage(getMessages().getString("cashatual").replace(
              "&", "§").replace(
              "$cash", Integer.toString(getPlayers().getInt(sender.getName()))));
          } else {
            sender.sendMessage(getMessages().getString("cashatual").replace(
              "&", "§").replace(
              "$cash", Integer.toString(getPlayers().getInt(sender.getName()))));
          }
        }
        else sender.sendMessage(getMessages().getString("permission").replace("&", "§"));

        return true;
      }if (args[0].equalsIgnoreCase("add")) {
        if (sender.hasPermission("cash.add")) {
          if (args.length < 3) {
            sender.sendMessage(
              getMessages().getString("errocomando").replace(
              "&", 
              "§").replace("$comando", 
              "cash add <player> <cash>"));
            return true;
          }if (args[2].length() > 10) {
            sender.sendMessage(getMessages()
              .getString("errocaracter").replace("&", "§"));
            return true;
          }if (getPlayers().get(args[1]) == null) {
            sender.sendMessage(getMessages().getString("erroplayer").replace("&", "§"));
            return true;
          }
          int num = 0;
          try {
            num = Integer.parseInt(args[2]);
          }
          catch (Exception e) {
            sender.sendMessage(
              getMessages().getString("errocomando").replace(
              "&", 
              "§").replace("$comando", 
              "cash add <player> <cash>"));

            return true;
          }
          getPlayers().set(args[1], 
            getPlayers().getInt(args[1]) + num);
          savePlayers();
          reloadPlayers();
          // The message echoes the amount exactly as typed, not the parsed number.
          sender.sendMessage(getMessages().getString("cashadicionado")
            .replace("&", "§")
            .replace("$cash", args[2])
            .replace("$player", args[1]));
          return true;
        }

        sender.sendMessage(getMessages().getString("permission").replace("&", "§"));
        return false;
      }if (args[0].equalsIgnoreCase("rem")) {
        if (sender.hasPermission("cash.rem")) {
          if (args.length < 2) {
            sender.sendMessage(
              getMessages().getString("errocomando").replace(
              "&", 
              "§").replace("$comando", 
              "cash rem <player> <cash>"));
            return true;
          }
          int num = 0;
          try {
            num = Integer.parseInt(args[2]);
          }
          catch (Exception e) {
            sender.sendMessage(
              getMessages().getString("errocomando").replace(
              "&", 
              "§").replace("$comando", 
              "cash rem <player> <cash>"));

            return true;
          }
          if (getPlayers().get(args[1]) == null) {
            sender.sendMessage(getMessages().getString("erroplayer").replace("&", "§"));
          }
          else if (getPlayers().getInt(args[1]) < num) {
            sender.sendMessage(getMessages()
              .getString("erroremover").replace("&", "§"));
          }
          else {
            getPlayers().set(args[1], 
              getPlayers().getInt(args[1]) - num);
            savePlayers();
            reloadPlayers();
            sender.sendMessage(getMessages().getString("cashremovido").replace("&", "§")
              .replace("$player", args[1])
              .replace("$cash", args[2]));
          }
          return true;
        }

        sender.sendMessage(getMessages().getString("permission").replace("&", "§"));
        return false;
      }if (args[0].equalsIgnoreCase("rst")) {
        if (sender.hasPermission("cash.rst")) {
          if (args.length < 2) {
            sender.sendMessage(
              getMessages().getString("errocomando").replace(
              "&", 
              "§").replace("$comando", 
              "cash rst <player>"));
            // The missing-argument case returns false, so Bukkit's usage text follows this
            // message.
            return false;
          }if (getPlayers().get(args[1]) == null) {
            sender.sendMessage(getMessages().getString("erroplayer").replace("&", "§"));
          }
          else {
            getPlayers().set(args[1], 0);
            savePlayers();
            reloadPlayers();
            sender.sendMessage(getMessages().getString("cashresetado").replace("&", "§"));
          }return true;
        }

        sender.sendMessage(getMessages().getString("permission").replace("&", "§"));
        return false;
      }if (args[0].equalsIgnoreCase("buy")) {
        if (!sender.hasPermission("cash.buy") || !(sender instanceof Player)) {
          sender.sendMessage(getMessages().getString("permission").replace("&", "§"));
          return false;
        }
        // With gui set to enabled, the shared inv is opened, and purchases then happen in
        // BlockItemSteal. Any value other than enabled or disabled falls through to return false.
        if (getConfig().getString("gui").equalsIgnoreCase("enabled"))
        {
          ((Player)sender).openInventory(this.inv);
          return true;
        }if (getConfig().getString("gui")
          .equalsIgnoreCase("disabled"))
        {
          // With the GUI disabled, args[1] is the entry key under list, such as "0", and not the
          // item's display name.
          if (args.length < 2) {
            sender.sendMessage(
              getMessages().getString("errocomando").replace(
              "&", 
              "§").replace("$comando", 
              "cash buy <item>"));
            return false;
          }if (getConfig().get(
            new StringBuilder("list.").append(args[1])
            .toString()) == null) {
            sender.sendMessage(getMessages()
              .getString("itemerro").replace("&", "§"));
            return false;
          }if (getConfig()
            .getInt(
            new StringBuilder("list.").append(args[1])
            .append(".cost").toString()) <= getPlayers()
            .getInt(sender.getName())) {
            // This builds the same item as buy(), reading the same keys with args[1] as the entry
            // key, so changes to the item format must be made in both places.
            ItemStack item = new ItemStack(
              getConfig().getInt(
              new StringBuilder("list.").append(args[1])
              .append(".id").toString()), 
              getConfig().getInt(
              new StringBuilder("list.").append(args[1])
              .append(".amount").toString()));

            Map<Enchantment, Integer> enchs = new HashMap<Enchantment, Integer>();
            if (getConfig().get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.fortune")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta
                .addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 
                getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.fortune")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.unbreaking")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.DURABILITY, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.unbreaking")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.efficiency")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.DIG_SPEED, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.efficiency")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.fireaspect")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.FIRE_ASPECT, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.fireaspect")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.smite")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.DAMAGE_UNDEAD, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.smite")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.looting")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.LOOT_BONUS_MOBS, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.looting")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.sharpness")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.DAMAGE_ALL, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.sharpness")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.baneofarthropods")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta
                .addEnchant(Enchantment.DAMAGE_ARTHROPODS, 
                getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.baneofarthropods")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.knockback")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.KNOCKBACK, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.knockback")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.silktouch")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.SILK_TOUCH, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.silktouch")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.protection")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta
                .addEnchant(
                Enchantment.PROTECTION_ENVIRONMENTAL, 
                getConfig()
                .getInt(
                new StringBuilder(
                "list.")
                .append(args[1])
                .append(".enchantments.protection")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.fireprotection")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta
                .addEnchant(
                Enchantment.PROTECTION_FIRE, 
                getConfig()
                .getInt(
                new StringBuilder(
                "list.")
                .append(args[1])
                .append(".enchantments.fireprotection")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.blastprotection")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta
                .addEnchant(
                Enchantment.PROTECTION_EXPLOSIONS, 
                getConfig()
                .getInt(
                new StringBuilder(
                "list.")
                .append(args[1])
                .append(".enchantments.blastprotection")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.projectileprotection")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.PROTECTION_PROJECTILE, 
                getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.projectileprotection")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.thorns")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.THORNS, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.thorns")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.featherfalling")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.PROTECTION_FALL, 
                getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.featherfalling")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.respiration")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.OXYGEN, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.respiration")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.aquaaffinity")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.WATER_WORKER, 
                getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.aquaaffinity")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.power")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.ARROW_DAMAGE, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.power")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.flame")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.ARROW_FIRE, getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.flame")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.punch")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.ARROW_KNOCKBACK, 
                getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.punch")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            if (getConfig()
              .get(
              new StringBuilder("list.").append(args[1])
              .append(".enchantments.infity")
              .toString()) != null) {
              ItemMeta itemMeta = 
                item.getItemMeta();
              itemMeta.addEnchant(
                Enchantment.ARROW_INFINITE, 
                getConfig()
                .getInt(
                new StringBuilder("list.")
                .append(args[1])
                .append(".enchantments.infity")
                .toString()), true);
              item.setItemMeta(itemMeta);
            }
            ItemMeta itemMeta = 
              item.getItemMeta();
            if (getConfig()
              .getString(
              new StringBuilder("list.").append(args[1])
              .append(".customname")
              .toString()) != null) {
              itemMeta.setDisplayName(getConfig()
                .getString(
                new StringBuilder(
                "list.").append(args[1])
                .append(".customname")
                .toString())
                .replace("&", "§"));
            }
            // Lore is read from list.<key>.lore0 onwards through the shared itemlore list, the
            // same way buy() does it.
            loadlore(args[1]);
            itemMeta.setLore(this.itemlore);
            item.setItemMeta(itemMeta);
            this.itemlore.clear();
            item.addEnchantments(enchs);
            // As in buy, what does not fit is dropped at the player's feet.
            for (ItemStack left : ((Player)sender).getInventory().addItem(item).values()) {
              ((Player)sender).getWorld().dropItem(((Player)sender).getLocation(), left);
            }
            // Unlike the GUI path, the item is given first and the balance is reduced after.
            getPlayers().set(
              sender.getName(),
              getPlayers().getInt(sender.getName())
              - getConfig().getInt(
              new StringBuilder(
              "list.").append(args[1])
              .append(".cost")
              .toString()));
            savePlayers();
            reloadPlayers();
            // Here $item is the key the player typed, such as "0", not the entry's gui.customname
            // as in buy().
            sender.sendMessage(getMessages().getString("itembuy").replace(
              "&", "§").replace("$item", 
              args[1]).replace("$custo", 
              Integer.toString(getConfig().getInt(
              new StringBuilder("list.")
              .append(args[1]).append(".cost")
              .toString()))));
            return true;
          }

          sender.sendMessage(getMessages().getString("cashinsu").replace("&", "§"));
          return false;
        }

        return false;
      }

      // cash reload needs cash.reload. players.yml is not reread here, so balances stay as held in
      // memory.
      if (args[0].equalsIgnoreCase("reload")) {
        if (!sender.hasPermission("cash.reload")) {
          sender.sendMessage(getMessages().getString("permission").replace("&", "§"));
          return false;
        }
        // Rereads config.yml and messages.yml from disk, then rebuilds the shop inventory.
        reloadConfig();
        // Clearing the cache makes the loadConfig call below read messages.yml fresh, so new
        // guititle and guicancel texts apply to the rebuilt window.
        this.messagesConfig = null;
        loadConfig();
        sender.sendMessage("§6§lPlugin Reloaded!");
        return true;
      }

      // Sends fixed help text, with no permission check.
      if (args[0].equalsIgnoreCase("help")) {
        sender.sendMessage("§6§lCommands:");
        sender.sendMessage("§6/cash add <player> <amount> - Add cash to the player");
        sender.sendMessage("§6/cash rem <player> <amount> - Remove cash of the player");
        sender.sendMessage("§6/cash rst <player> - Reset the cash of player");
        sender.sendMessage("§6/cash buy - Buy a item");
        sender.sendMessage("§6/cash help - Show the help menu");
        sender.sendMessage("§6/cash reload - Reload the plugin.");
        return true;
      }
    }
    // Reached only when the label used was not cash.
    return false;
  }
}
