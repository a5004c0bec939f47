// The host's part: starts the stand-in server with the plug-in, then runs console lines until "stop".
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Main {
	/**
	 * Ignores its arguments, unlike CraftBukkit's Main, which parses server options from them;
	 * here the server is driven by lines read from standard input.
	 */
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		server.loadPlugin();
		CommandSender console = message -> System.out.println("[console] " + message);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (System.console() == null) System.out.println("> " + line);
			String[] words = line.trim().split(" +");
			try {
				if (words[0].startsWith("/") || words.length > 1 && words[1].startsWith("/")) {
					CommandSender sender = words[0].startsWith("/") ? console : server.getPlayer(words[0]);
					server.dispatchCommand(sender, line.substring(line.indexOf('/') + 1));
				} else {
					run(server, words);
				}
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		server.shutdown();
	}

	private static void run(CraftServer server, String[] words) throws InterruptedException {
		CraftPlayer player = words.length > 1 ? (CraftPlayer) server.getPlayer(words[1]) : null;
		switch (words[0]) {
		case "join":
			server.join(words[1], Arrays.asList(words).subList(2, words.length));
			break;
		case "quit":
			server.quit(player);
			break;
		case "move":
			Location to = new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			if (fire(server, new PlayerMoveEvent(player))) player.setLocation(to);
			break;
		case "click":
		case "break":
			fire(server, new PlayerInteractEvent(player, words[0].equals("click") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_BLOCK));
			break;
		case "hit":
			fire(server, new EntityDamageByEntityEvent(player));
			break;
		case "place":
			fire(server, new BlockPlaceEvent(player));
			break;
		case "inv":
			fire(server, new InventoryClickEvent(player));
			break;
		case "pickup":
			fire(server, new PlayerPickupItemEvent(player));
			break;
		case "block":
			new Location(server.getWorlds().get(0), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]))
					.getBlock().setType(Material.valueOf(words[4].toUpperCase()));
			break;
		// Time passes only on tick lines, unlike a real server that ticks by itself; each step
		// sleeps 50 ms, then runs one scheduler heartbeat.
		case "tick":
			for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
				Thread.sleep(50);
				server.getScheduler().mainThreadHeartbeat();
			}
			break;
		default:
			System.out.println("Unknown line");
		}
	}

	// false when the plug-in cancelled the event
	private static boolean fire(CraftServer server, Event event) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) System.out.println("cancelled");
		return !event.isCancelled();
	}
}
