// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server
{
  PluginManager getPluginManager();

  ConsoleCommandSender getConsoleSender();

  Logger getLogger();

  /**
   * Disables every plug-in and stops the server.
   */
  void shutdown();
}
