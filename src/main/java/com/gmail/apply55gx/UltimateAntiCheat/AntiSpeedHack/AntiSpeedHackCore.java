package com.gmail.apply55gx.UltimateAntiCheat.AntiSpeedHack;

import com.gmail.apply55gx.UltimateAntiCheat.Main;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class AntiSpeedHackCore implements Listener
{
	/**
	 * This serves as the AntiSpeedHack.
	 * Every time the user moves a counter is incremented.
	 * Once it exceeds 10, the event is cancelled.
	 */
	@EventHandler
	public void move(PlayerMoveEvent event)
	{
		// The count is read before it is incremented, so a move is judged by the moves already
		// seen. Starting from 0, moves 1 to 11 pass and every move after that is cancelled.
		Player p = event.getPlayer();
		UUID uuid = p.getUniqueId();
		int MoveEventCount = Main.MoveEvent.get(uuid);
		Main.MoveEvent.put(uuid, MoveEventCount + 1);
		// Cancelling returns the player to their previous position. The counter still rises while
		// moves are being cancelled.
		if (MoveEventCount > 10)
		{
			event.setCancelled(true);
		}
	}
}
