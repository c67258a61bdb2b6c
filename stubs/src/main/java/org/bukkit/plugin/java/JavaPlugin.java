// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A plug-in's main class. The server constructs it, then calls init before anything else.
 */
public abstract class JavaPlugin
{
  private Server server;
  private String name;
  private File dataFolder;
  private FileConfiguration config;

  public final void init(Server server, String name, File dataFolder)
  {
    this.server = server;
    this.name = name;
    this.dataFolder = dataFolder;
  }

  public void onEnable()
  {
  }

  public void onDisable()
  {
  }

  /**
   * Runs a command that the plug-in's plugin.yml declares; false has the usage printed.
   */
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    return false;
  }

  public String getName()
  {
    return this.name;
  }

  public Server getServer()
  {
    return this.server;
  }

  /**
   * plugins/&lt;name&gt;/ in the server's folder.
   */
  public File getDataFolder()
  {
    return this.dataFolder;
  }

  public Logger getLogger()
  {
    return Logger.getLogger(this.name);
  }

  /**
   * A file bundled in the plug-in's jar, or null.
   */
  public InputStream getResource(String filename)
  {
    return getClass().getClassLoader().getResourceAsStream(filename);
  }

  /**
   * Copies the bundled config.yml into the data folder, only when none is there.
   */
  public void saveDefaultConfig()
  {
    File file = new File(this.dataFolder, "config.yml");
    if (!file.exists()) {
      this.dataFolder.mkdirs();
      try (InputStream in = getResource("config.yml")) {
        Files.copy(in, file.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /**
   * Reads config.yml from the data folder, with the bundled one as defaults.
   */
  public void reloadConfig()
  {
    this.config = YamlConfiguration.loadConfiguration(new File(this.dataFolder, "config.yml"));
    InputStream defaults = getResource("config.yml");
    if (defaults != null) {
      this.config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
    }
  }

  public FileConfiguration getConfig()
  {
    if (this.config == null) {
      reloadConfig();
    }
    return this.config;
  }
}
