// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

/**
 * Static access to the running server.
 */
public final class Bukkit
{
  private static Server server;

  private Bukkit()
  {
  }

  public static void setServer(Server server)
  {
    Bukkit.server = server;
  }

  public static ConsoleCommandSender getConsoleSender()
  {
    return server.getConsoleSender();
  }

  /**
   * An empty inventory of size slots titled title. The owner is not kept.
   */
  public static Inventory createInventory(Object owner, int size, String title)
  {
    return new Inventory(size, title);
  }

  public static Logger getLogger()
  {
    return server.getLogger();
  }

  public static PluginManager getPluginManager()
  {
    return server.getPluginManager();
  }

  public static void shutdown()
  {
    server.shutdown();
  }
}
