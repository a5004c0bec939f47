// Stand-in for Bukkit's Event; here it also carries the cancelled flag of Bukkit's Cancellable.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
