// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration read from and written as YAML through SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration
{
  /**
   * The file's contents; a file that is missing or can't be read gives an empty configuration,
   * and says why in the log.
   */
  public static YamlConfiguration loadConfiguration(File file)
  {
    try (InputStream in = new FileInputStream(file)) {
      return loadConfiguration(in);
    } catch (Exception e) {
      Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
      return new YamlConfiguration();
    }
  }

  public static YamlConfiguration loadConfiguration(InputStream in)
  {
    YamlConfiguration config = new YamlConfiguration();
    Object top = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
    if (top instanceof Map) {
      config.root.putAll(section((Map<?, ?>)top));
    }
    return config;
  }

  /**
   * YAML reads a key such as 0 as a number; paths are text, so every key is taken as text.
   */
  private static Map<String, Object> section(Map<?, ?> map)
  {
    Map<String, Object> section = new LinkedHashMap<String, Object>();
    map.forEach((key, value) -> section.put(String.valueOf(key),
      value instanceof Map ? section((Map<?, ?>)value) : value));
    return section;
  }

  public void save(File file) throws IOException
  {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    Files.writeString(file.toPath(), new Yaml(options).dump(this.root), StandardCharsets.UTF_8);
  }
}
