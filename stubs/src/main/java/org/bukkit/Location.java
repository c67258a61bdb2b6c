// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit;

/**
 * A point in the world.
 */
public class Location
{
  private final double x;
  private final double y;
  private final double z;

  public Location(double x, double y, double z)
  {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public String toString()
  {
    return this.x + ", " + this.y + ", " + this.z;
  }
}
