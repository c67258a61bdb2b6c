// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.command;

public interface CommandSender
{
  void sendMessage(String message);

  String getName();

  boolean hasPermission(String permission);
}
