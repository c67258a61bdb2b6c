// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.event;

/**
 * Handlers run in this order, lowest first.
 */
public enum EventPriority
{
  LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
