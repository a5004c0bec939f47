/*
 * Cancels a block placement when the player's Main.BlockPlaceRate count is above 1 after
 * incrementing. Main zeroes the counts every 7 ticks, so only the first placement in each window
 * passes.
 */
package com.gmail.apply55gx.UltimateAntiCheat.AntiFastPlace;

import com.gmail.apply55gx.UltimateAntiCheat.Main;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class AntiFastPlaceCore implements Listener {
	@EventHandler
	public void BlockPlaceEvent(BlockPlaceEvent event) {
		Player p = event.getPlayer();
		UUID UUID = p.getUniqueId();
		// An absent entry becomes 2 at once, so a placement before the first reset is cancelled.
		if (!Main.BlockPlaceRate.containsKey(UUID)) {
			Main.BlockPlaceRate.put(UUID, 1);
		}
		Main.BlockPlaceRate.put(UUID, Main.BlockPlaceRate.get(UUID) + 1);
		if (Main.BlockPlaceRate.get(UUID) > 1) {
			event.setCancelled(true);
		}

	}
}
