// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tree of sections (maps keyed by text) and values, reached by dotted paths such as
 * list.0.gui.id. Paths not found here are looked up in the defaults, where set.
 */
public abstract class FileConfiguration
{
  protected final Map<String, Object> root = new LinkedHashMap<String, Object>();
  private FileConfiguration defaults;

  /**
   * The value or section (a Map) at path, else the defaults' one, else null.
   */
  public Object get(String path)
  {
    Object value = this.root;
    for (String key : path.split("\\.", -1)) {
      value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
    }
    if (value == null && this.defaults != null) {
      return this.defaults.get(path);
    }
    return value;
  }

  /**
   * The text of whatever value stands at path, a number too, or null.
   */
  public String getString(String path)
  {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  /**
   * The number at path, or 0 where there is none.
   */
  public int getInt(String path)
  {
    Object value = get(path);
    return value instanceof Number ? ((Number)value).intValue() : 0;
  }

  public boolean contains(String path)
  {
    return get(path) != null;
  }

  /**
   * Puts value at path, making the sections on the way; null removes what stands there.
   */
  @SuppressWarnings("unchecked")
  public void set(String path, Object value)
  {
    String[] keys = path.split("\\.", -1);
    Map<String, Object> section = this.root;
    for (int i = 0; i < keys.length - 1; i++) {
      Object child = section.get(keys[i]);
      if (!(child instanceof Map)) {
        child = new LinkedHashMap<String, Object>();
        section.put(keys[i], child);
      }
      section = (Map<String, Object>)child;
    }
    if (value == null) {
      section.remove(keys[keys.length - 1]);
    } else {
      section.put(keys[keys.length - 1], value);
    }
  }

  public void createSection(String path)
  {
    set(path, new LinkedHashMap<String, Object>());
  }

  public void setDefaults(FileConfiguration defaults)
  {
    this.defaults = defaults;
  }

  public abstract void save(File file) throws IOException;
}
