/*
 * Counts clicks per player in the shared Main.clickCount map and cancels interactions and melee
 * hits once a count exceeds Main.getClickSpeedLimit(). Main's repeating task zeroes these counts
 * every 20 ticks, so the limit is a number of counted clicks per second.
 */
package com.gmail.apply55gx.UltimateAntiCheat.AntiFastClick;

import com.gmail.apply55gx.UltimateAntiCheat.Main;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class AntiFastClickCore implements Listener {
	@EventHandler
	public void Clickblock(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		UUID UUID = p.getUniqueId();
		// Every interaction except left-clicking a block is counted, but left-clicks on blocks are
		// still checked against the limit.
		if (event.getAction() != Action.LEFT_CLICK_BLOCK) {
			Click(UUID);
		}
		if (Main.clickCount.getOrDefault(UUID, 0) > Main.getClickSpeedLimit()) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void Hit(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			Player p = (Player) event.getDamager();
			UUID UUID = p.getUniqueId();
			Click(UUID);
			if (Main.clickCount.get(UUID) > Main.getClickSpeedLimit()) {
				event.setCancelled(true);
			}
		}
	}

	/**
	 * A player with no entry is seeded with 1 and then incremented, so their first counted click
	 * stores 2.
	 */
	public void Click(UUID UUID) {
		if (!Main.clickCount.containsKey(UUID)) {
			Main.clickCount.put(UUID, 1);
		}
		int newCount = Main.clickCount.get(UUID) + 1;
		Main.clickCount.put(UUID, newCount);
	}
}
