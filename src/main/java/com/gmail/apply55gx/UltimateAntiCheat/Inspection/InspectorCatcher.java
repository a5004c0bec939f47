/*
 * Blocks item pickups by players flagged true in the shared Main.Inspect map, which InspectCommand
 * sets on starting an inspection and sets to false on ending it.
 */
package com.gmail.apply55gx.UltimateAntiCheat.Inspection;

import com.gmail.apply55gx.UltimateAntiCheat.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class InspectorCatcher implements Listener
{

	@EventHandler
	/**
	 * Inspectors are not allowed to pick up items.
	 */
	public void ItemPickup(PlayerPickupItemEvent event)
	{
		Player p = event.getPlayer();
		//In case they never registered...
		if (!Main.Inspect.containsKey(p)) return;
		// A false entry means inspection was toggled off, so pickups are allowed.
		if (!Main.Inspect.get(p)) return;
		p.sendMessage(ChatColor.RED + "You can't pickup Items as an inspector!");
		event.setCancelled(true);
	}
}
