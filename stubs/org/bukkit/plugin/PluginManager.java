// Stand-in for Bukkit's PluginManager: enables and disables plug-ins and hands events to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	private final Set<Plugin> enabled = new HashSet<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	// Each @EventHandler method whose parameter fits, listener by listener in the order registered
	public void callEvent(Event event) {
		for (Map.Entry<Listener, Plugin> entry : new ArrayList<>(listeners.entrySet())) {
			for (Method method : entry.getKey().getClass().getMethods()) {
				// Unlike Bukkit, handler priority and ignoreCancelled are ignored, and only public
				// methods are found.
				if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterTypes().length != 1
						|| !method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(entry.getKey(), event);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		// Runs onEnable again even for a plug-in already enabled, where Bukkit skips it.
		enabled.add(plugin);
		((JavaPlugin) plugin).onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		if (!enabled.remove(plugin)) return;
		((JavaPlugin) plugin).onDisable();
		Bukkit.getScheduler().cancelTasks(plugin);
		listeners.values().removeIf(owner -> owner == plugin);
	}
}
