// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit;

public enum Material
{
  WOOL(35);

  private final int id;

  Material(int id)
  {
    this.id = id;
  }

  public int getId()
  {
    return this.id;
  }
}
