// Stand-in for Bukkit's scheduler: repeating tasks, counted in server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Runnable, Plugin> tasks = new LinkedHashMap<>();
	private long currentTick;

	// First after the delay (at least the next tick), then every period
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		long first = currentTick + Math.max(delay, 1);
		tasks.put(() -> {
			// A period of 0 throws here, unlike Bukkit, which runs every tick.
			if (currentTick >= first && (currentTick - first) % period == 0) task.run();
		}, plugin);
		return tasks.size();
	}

	// The task runs on a thread of its own, off the server's tick
	@Deprecated
	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return scheduleSyncRepeatingTask(plugin, () -> new Thread(task).start(), delay, period);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.values().removeIf(owner -> owner == plugin);
	}

	public void mainThreadHeartbeat() {
		currentTick++;
		for (Runnable task : new ArrayList<>(tasks.keySet())) task.run();
	}
}
