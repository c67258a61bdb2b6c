// Stand-in for a Minecraft server, not the real one: it loads the plug-in jars in plugins/ and lets
// a person act as players, a line of standard input at a time. It does the server's part and no more.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server
{
  private static final String LINES = "Lines: join <player>, op <player>, <player> /<command> [args...], "
    + "/<command> [args...] (the console), give <player> <item id>, click <player> <slot>, inv <player>, stop";

  private final File folder;
  private final PrintStream out;
  private final PluginManager pluginManager = new PluginManager();
  private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
  private final Map<String, String> usages = new HashMap<String, String>();
  private final Map<String, String> permissionDefaults = new HashMap<String, String>();
  private final Map<String, OnlinePlayer> players = new HashMap<String, OnlinePlayer>();
  private final Set<String> operators = new HashSet<String>();
  private boolean running = true;
  private final ConsoleCommandSender console = new ConsoleCommandSender() {
    public void sendMessage(String message)
    {
      StandInServer.this.out.println("[Console] " + message);
    }

    public String getName()
    {
      return "CONSOLE";
    }

    /**
     * The console is an operator.
     */
    public boolean hasPermission(String permission)
    {
      return permitted(permission, true);
    }
  };
  /**
   * The one world. Every player stands at its spawn.
   */
  private final World world = (location, item) -> StandInServer.this.out.println("Dropped at " + location + ": " + item);
  private final Location spawn = new Location(0.5, 64, 0.5);

  /**
   * A server in folder that prints to out. It becomes the one Bukkit hands out.
   */
  public StandInServer(File folder, PrintStream out)
  {
    this.folder = folder;
    this.out = out;
    Bukkit.setServer(this);
  }

  /**
   * Starts in the working folder with the jars in plugins/, then takes lines until stop or the
   * end of input.
   */
  public static void main(String[] args) throws Exception
  {
    StandInServer server = new StandInServer(new File("."),
      new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
    File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
    if (jars != null) {
      Arrays.sort(jars);
      for (File jar : jars) {
        server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader()));
      }
    }
    server.out.println(LINES);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    String line;
    while (server.running && (line = in.readLine()) != null) {
      server.handle(line);
    }
    server.shutdown();
  }

  /**
   * Loads the plug-in that the plugin.yml seen by loader names, with its commands and
   * permissions, and enables it.
   */
  public void load(ClassLoader loader) throws Exception
  {
    FileConfiguration description = YamlConfiguration.loadConfiguration(loader.getResourceAsStream("plugin.yml"));
    String name = description.getString("name");
    JavaPlugin plugin = Class.forName(description.getString("main"), true, loader)
      .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
    plugin.init(this, name, new File(this.folder, "plugins/" + name));
    section(description.get("commands")).forEach((command, options) -> {
      String commandName = command.toString().toLowerCase();
      this.commands.put(commandName, plugin);
      Object usage = section(options).get("usage");
      if (usage != null) {
        this.usages.put(commandName, usage.toString());
      }
    });
    section(description.get("permissions")).forEach((permission, options) ->
      this.permissionDefaults.put(permission.toString(), String.valueOf(section(options).get("default"))));
    this.out.println("Enabling " + name);
    this.pluginManager.enablePlugin(plugin);
  }

  private static Map<?, ?> section(Object value)
  {
    return value instanceof Map ? (Map<?, ?>)value : Collections.emptyMap();
  }

  /**
   * Carries out one input line. What a plug-in throws is printed and the server goes on.
   */
  public void handle(String line)
  {
    String[] words = line.trim().split("\\s+");
    boolean command = words.length > 1 && words[1].startsWith("/");
    try {
      if (words[0].startsWith("/")) {
        command(this.console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
      } else if (words[0].equals("stop") && words.length == 1) {
        shutdown();
      } else if (words[0].equals("join") && words.length == 2) {
        OnlinePlayer player = this.players.computeIfAbsent(words[1], OnlinePlayer::new);
        this.out.println(player.name + " joined the game");
        this.pluginManager.callEvent(new PlayerJoinEvent(player));
      } else if (words[0].equals("op") && words.length == 2) {
        this.operators.add(words[1]);
        this.out.println("Made " + words[1] + " a server operator");
      } else if (!command && !((words[0].equals("click") || words[0].equals("give")) && words.length == 3)
        && !(words[0].equals("inv") && words.length == 2)) {
        this.out.println(LINES);
      } else if (!this.players.containsKey(words[command ? 0 : 1])) {
        this.out.println(words[command ? 0 : 1] + " is not online");
      } else if (command) {
        command(this.players.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
      } else if (words[0].equals("click")) {
        click(this.players.get(words[1]), Integer.parseInt(words[2]));
      } else if (words[0].equals("give")) {
        this.players.get(words[1]).inventory.addItem(new ItemStack(Integer.parseInt(words[2])));
        this.out.println("Gave " + words[1] + " " + words[2]);
      } else {
        this.out.println(words[1] + "'s inventory:");
        print(this.players.get(words[1]).inventory);
      }
    } catch (Exception e) {
      e.printStackTrace(this.out);
    }
  }

  /**
   * Runs a command that an enabled plug-in declares, printing its usage, where declared, when it
   * returns false.
   */
  private void command(CommandSender sender, String label, String[] args)
  {
    String name = label.toLowerCase();
    JavaPlugin plugin = this.commands.get(name);
    if (plugin == null || !this.pluginManager.isPluginEnabled(plugin)) {
      sender.sendMessage("Unknown command. Type \"/help\" for help.");
    } else if (!plugin.onCommand(sender, new Command(), label, args) && this.usages.containsKey(name)) {
      sender.sendMessage(this.usages.get(name).replace("<command>", label));
    }
  }

  /**
   * Clicks a slot of the player's window: the slots of the inventory he has open, then those of
   * his own inventory, counted on from there. A negative slot, such as -999, is outside the window
   * and has no item. Unless the click is cancelled, an item clicked in the open inventory is taken
   * into the player's own.
   */
  private void click(OnlinePlayer player, int slot)
  {
    Inventory open = player.open;
    if (open == null) {
      this.out.println(player.name + " has no inventory open");
      return;
    }
    boolean inOpen = slot >= 0 && slot < open.getSize();
    ItemStack item = slot < 0 ? null : inOpen ? open.getItem(slot) : player.inventory.getItem(slot - open.getSize());
    if (item == null && slot >= 0) {
      item = new ItemStack(0);
    }
    InventoryClickEvent event = new InventoryClickEvent(player, open, slot, item);
    this.pluginManager.callEvent(event);
    if (!event.isCancelled() && inOpen && item.getTypeId() != 0) {
      open.setItem(slot, null);
      player.inventory.addItem(item);
    }
  }

  /**
   * Declared with default true: everyone; otherwise operators, unless declared false.
   */
  private boolean permitted(String permission, boolean operator)
  {
    String declared = this.permissionDefaults.get(permission);
    return "true".equals(declared) || operator && !"false".equals(declared);
  }

  /**
   * Prints each filled slot of inventory.
   */
  private void print(Inventory inventory)
  {
    for (int slot = 0; slot < inventory.getSize(); slot++) {
      if (inventory.getItem(slot) != null) {
        this.out.println("  slot " + slot + ": " + inventory.getItem(slot));
      }
    }
  }

  public PluginManager getPluginManager()
  {
    return this.pluginManager;
  }

  public ConsoleCommandSender getConsoleSender()
  {
    return this.console;
  }

  public Logger getLogger()
  {
    return Logger.getLogger("Minecraft");
  }

  public void shutdown()
  {
    this.running = false;
    for (JavaPlugin plugin : this.pluginManager.getPlugins()) {
      this.pluginManager.disablePlugin(plugin);
    }
  }

  private class OnlinePlayer implements Player
  {
    private final String name;
    private final Inventory inventory;
    private Inventory open;

    OnlinePlayer(String name)
    {
      this.name = name;
      this.inventory = new Inventory(36, name);
    }

    public String getName()
    {
      return this.name;
    }

    public void sendMessage(String message)
    {
      StandInServer.this.out.println("[" + this.name + "] " + message);
    }

    public boolean hasPermission(String permission)
    {
      return permitted(permission, StandInServer.this.operators.contains(this.name));
    }

    public Inventory getInventory()
    {
      return this.inventory;
    }

    public World getWorld()
    {
      return StandInServer.this.world;
    }

    public Location getLocation()
    {
      return StandInServer.this.spawn;
    }

    public void openInventory(Inventory inventory)
    {
      this.open = inventory;
      StandInServer.this.out.println(this.name + " opened " + inventory.getName() + ":");
      print(inventory);
    }

    public void closeInventory()
    {
      if (this.open != null) {
        StandInServer.this.out.println(this.name + " closed " + this.open.getName());
      }
      this.open = null;
    }
  }
}
