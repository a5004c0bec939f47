/*
 * Counts consecutive airborne checks per player in Main.AirTime and kicks the player, alerting
 * uac.getwarning holders, once the count passes 20. Main's flight task calls AirTimeCheck every 4
 * ticks and zeroes the count whenever ground is found.
 */
package com.gmail.apply55gx.UltimateAntiCheat.AntiFlight;

import com.gmail.apply55gx.UltimateAntiCheat.Main;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class AntiFlightCore implements Listener {
	public static void AirTimeCheck(UUID UUID, Player p) {
		if (Main.AirTime.get(UUID) != null) {
			Main.AirTime.put(UUID, Main.AirTime.get(UUID) + 1);
			// At one check per 4 ticks, 21 airborne checks in a row take about 84 ticks.
			if (Main.AirTime.get(UUID) > 20) {
				p.kickPlayer(ChatColor.RED + "" + ChatColor.BOLD + "You got kicked for flying or related!");
				for(Player online : Bukkit.getOnlinePlayers()) {
					if(online.hasPermission("uac.getwarning")) {
						online.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + p.getName() + ChatColor.RED + " got kicked for " + ChatColor.YELLOW + "FLYING");
					}
				}
			}
		} else {
			// A first sighting only seeds the count with 1 and skips the limit check.
			Main.AirTime.put(UUID, 1);
		}
	}
}
