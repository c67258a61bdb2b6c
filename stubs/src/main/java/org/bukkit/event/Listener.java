// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.event;

/**
 * Marks a class whose @EventHandler methods receive events once registered.
 */
public interface Listener
{
}
