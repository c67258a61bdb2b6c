// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.command;

/**
 * A command declared in a plug-in's plugin.yml.
 */
public class Command
{
  private final String name;

  public Command(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return this.name;
  }
}
