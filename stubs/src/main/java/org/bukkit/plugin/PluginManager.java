// Stand-in for the Bukkit API, not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the enabled plug-ins and hands events to their registered handlers.
 */
public class PluginManager
{
  private record Handler(JavaPlugin plugin, Listener listener, Method method, EventPriority priority)
  {
  }

  private final List<Handler> handlers = new ArrayList<Handler>();
  private final Set<JavaPlugin> enabled = new LinkedHashSet<JavaPlugin>();

  public void enablePlugin(JavaPlugin plugin)
  {
    this.enabled.add(plugin);
    plugin.onEnable();
  }

  /**
   * Drops the plug-in's handlers and calls its onDisable, once.
   */
  public void disablePlugin(JavaPlugin plugin)
  {
    if (this.enabled.remove(plugin)) {
      this.handlers.removeIf(handler -> handler.plugin() == plugin);
      plugin.onDisable();
    }
  }

  public boolean isPluginEnabled(JavaPlugin plugin)
  {
    return this.enabled.contains(plugin);
  }

  public List<JavaPlugin> getPlugins()
  {
    return new ArrayList<JavaPlugin>(this.enabled);
  }

  /**
   * Registers each public @EventHandler method of listener that takes one event, kept in priority
   * order.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin)
  {
    for (Method method : listener.getClass().getMethods()) {
      EventHandler annotation = method.getAnnotation(EventHandler.class);
      if (annotation != null && method.getParameterCount() == 1) {
        this.handlers.add(new Handler(plugin, listener, method, annotation.priority()));
      }
    }
    this.handlers.sort(Comparator.comparing(Handler::priority));
  }

  /**
   * Calls, lowest priority first, every handler whose parameter takes this event.
   */
  public void callEvent(Object event)
  {
    for (Handler handler : new ArrayList<Handler>(this.handlers)) {
      if (handler.method().getParameterTypes()[0].isInstance(event)) {
        try {
          handler.method().invoke(handler.listener(), event);
        } catch (InvocationTargetException e) {
          throw new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to "
            + handler.plugin().getName(), e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }
}
