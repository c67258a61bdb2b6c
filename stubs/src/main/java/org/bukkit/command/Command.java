// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.command;

/**
 * A command declared in a plug-in's plugin.yml. The plug-in reads nothing from it.
 */
public class Command
{
}
