/*
 * Sends a red autoclick warning, naming the player and their clicks per second, to every online
 * player holding uac.getwarning; Main's per-second click task calls it.
 */
package com.gmail.apply55gx.UltimateAntiCheat.AntiFastClick;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class WarnEvent {
	public static void hacks(Player p, int rate) {
		for (Player online : Bukkit.getOnlinePlayers()) {
			if (online.hasPermission("uac.getwarning")) {
				online.sendMessage(ChatColor.RED + p.getName() + " could be using autoclick " + ChatColor.GRAY + "["
						+ ChatColor.RED + rate + ChatColor.GRAY + "] " + ChatColor.RED + "CPS.");
			}
		}
	}
}
