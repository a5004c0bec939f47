/*
 * Plugin entry point that owns the static per-player counter maps the check listeners share,
 * registers those listeners and the inspect command, and schedules repeating tasks that zero or
 * evaluate the counters. Listeners raise the counts between runs and the tasks clear them on fixed
 * periods, so each limit is a rate per period. Join seeds counters and hides active inspectors
 * from players lacking uac.seeinspectors; quit ends an inspection and prunes the inspector list.
 */
package com.gmail.apply55gx.UltimateAntiCheat;

import com.gmail.apply55gx.UltimateAntiCheat.AntiAutoSteal.AntiAutoSteal;
import com.gmail.apply55gx.UltimateAntiCheat.AntiFastClick.AntiFastClickCore;
import com.gmail.apply55gx.UltimateAntiCheat.AntiFastClick.WarnEvent;
import com.gmail.apply55gx.UltimateAntiCheat.AntiFastPlace.AntiFastPlaceCore;
import com.gmail.apply55gx.UltimateAntiCheat.AntiFlight.AntiFlightCore;
import com.gmail.apply55gx.UltimateAntiCheat.AntiSpeedHack.AntiSpeedHackCore;
import com.gmail.apply55gx.UltimateAntiCheat.Captcha.CaptchaCore;
import com.gmail.apply55gx.UltimateAntiCheat.Inspection.InspectCommand;
import com.gmail.apply55gx.UltimateAntiCheat.Inspection.InspectorCatcher;
import com.gmail.apply55gx.UltimateAntiCheat.Metrics.Metrics;
import com.gmail.apply55gx.UltimateAntiCheat.Packets.PacketsCore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	private static int ClickSpeedLimit = 6; //Customise your autoclick speed limit here. Default: 6
	/**
	 * Consecutive airborne flight checks; zeroed on join and whenever the flight task finds
	 * ground.
	 */
	public static HashMap<UUID, Integer> AirTime = new HashMap<UUID, Integer>();
	/**
	 * Only ever set to 0 here, on join and every second.
	 */
	public static HashMap<UUID, Integer> clickBlockCount = new HashMap<UUID, Integer>();
	public static HashMap<UUID, Integer> clickCount = new HashMap<UUID, Integer>();
	public static HashMap<UUID, Integer> BlockPlaceRate = new HashMap<UUID, Integer>();
	/**
	 * Keyed by Player object, not UUID; true marks a player who is currently inspecting.
	 */
	public static HashMap<Player, Boolean> Inspect = new HashMap<Player, Boolean>();
	public static HashMap<UUID, Integer> MoveEvent = new HashMap<UUID, Integer>();
	/**
	 * Held per instance and rebuilt from Inspect on every join.
	 */
	public ArrayList<Player> Inspectors = new ArrayList<Player>();

	public static int getClickSpeedLimit() {
		return ClickSpeedLimit;
	}

	public void onEnable() { // Check 1: Enable
		getLogger().info("UAC was enabled...");
		getLogger().info("Registering events...");
		// Any registration failure disables the plugin and returns before the command and tasks
		// are set up.
		try {
			// Registering all the events
			getServer().getPluginManager().registerEvents(this, this);
			getServer().getPluginManager().registerEvents(new InspectorCatcher(), this);
			getServer().getPluginManager().registerEvents(new AntiFastClickCore(), this);
			getServer().getPluginManager().registerEvents(new AntiFlightCore(), this);
			getServer().getPluginManager().registerEvents(new AntiFastPlaceCore(), this);
			getServer().getPluginManager().registerEvents(new PacketsCore(), this);
			getServer().getPluginManager().registerEvents(new AntiSpeedHackCore(), this);
			getServer().getPluginManager().registerEvents(new AntiAutoSteal(), this);
			getServer().getPluginManager().registerEvents(new CaptchaCore(), this);
		} catch (Exception e) {
			System.out.print(e);
			getLogger().warning(ChatColor.RED + "Unable to register events! Disabling Plugin now...");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		// A stats failure is only logged and startup continues.
		try { //Metrics
			Metrics metrics = new Metrics(this);
			metrics.start();
			getLogger().info("Submitting stats to mcstats.org...");
		} catch (IOException e) {
			getLogger().warning("Couldn't submit the stats to mcstats.org :-(");
		}
		// getCommand returns null when the command is not declared in plugin.yml; the resulting
		// exception disables the plugin.
		try { //Commands
			getLogger().info("Registering Commands");
			getCommand("inspect").setExecutor(new InspectCommand());
		} catch (Exception e) {
			getLogger().warning(ChatColor.RED + "Unable to register commands! Disabling Plugin now...");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}

		// Reset Autoclick counter & warn staff
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					UUID UUID = p.getUniqueId();
					Main.clickBlockCount.put(UUID, 0);
					if (Main.clickCount.containsKey(UUID)) {
						int rate = Main.clickCount.get(UUID);
						if (rate > 9) {
							WarnEvent.hacks(p, rate);
						}
						Main.clickCount.put(UUID, 0);
					}
				}
			}
		}, 20L, 20L);
		// Flight Check Timer
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					UUID UUID = p.getUniqueId();
					if (p.getGameMode() != GameMode.SPECTATOR && p.getGameMode() != GameMode.CREATIVE) {
						if (!p.getAllowFlight()) {
							if (!p.isDead()) {
								// If either of the two blocks below the feet is not air, the
								// player counts as grounded and AirTime resets; only two air
								// blocks below count as airborne.
								if (!(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.DOWN)
										.getType() == Material.AIR
										&& p.getLocation().getBlock().getRelative(BlockFace.DOWN)
												.getType() == Material.AIR)) {
									AirTime.put(UUID, 0);
								} else if (p.getLocation().getBlock().getRelative(BlockFace.SELF).isLiquid()
										&& p.getLocation().getBlock().getRelative(BlockFace.DOWN).isLiquid()
										&& p.getLocation().getBlock().getRelative(BlockFace.UP).isLiquid()) {
									// Submerged in liquid: neither counted nor reset
								} else {
									AntiFlightCore.AirTimeCheck(UUID, p);
								}
							}
						}
					}
				}
			}
		}, 4L, 4L);
		// Reset move counter
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					UUID UUID = p.getUniqueId();
					Main.MoveEvent.put(UUID, 0);
				}

			}
		}, 10L, 10L);
		// AntiFastPlace
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					UUID UUID = p.getUniqueId();
					Main.BlockPlaceRate.put(UUID, 0);
				}
			}

		}, 7L, 7L);
		getLogger().info("Done with Startup!");
	}

	public void onDisable() { // Check Disable
		getLogger().info("UAC has been Disabled!");
	}

	@EventHandler
	public void join(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		UUID UUID = p.getUniqueId();
		// Seeding at 0 gives the listeners and timers a known start; BlockPlaceRate is not seeded
		// here.
		Main.clickBlockCount.put(UUID, 0);
		Main.clickCount.put(UUID, 0);
		Main.AirTime.put(UUID, 0);
		Main.MoveEvent.put(UUID, 0);
		// Inspect is keyed by Player rather than UUID. Players whose value is true now are
		// collected into Inspectors.
		Main.Inspect.put(p, false);
		// The list is cleared and refilled, so it holds only online players whose Inspect value is
		// true right now.
		Inspectors.clear();
		for (Player pOnline : Bukkit.getOnlinePlayers()) {
			if (Main.Inspect.keySet().contains(pOnline)) {
				if (Main.Inspect.get(pOnline)) {
					Inspectors.add(pOnline);
				}
			}
		}
		// Only the joiner's own view changes: inspectors are hidden from them unless they hold
		// uac.seeinspectors, while players already online keep theirs.
		if (!p.hasPermission("uac.seeinspectors")) {
			for (Player pNoPerm : Inspectors) {
				p.hidePlayer(pNoPerm);
			}
		}
	}

	@EventHandler
	public void Quit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		// A leaving inspector is restored, then the leaver is dropped (and so from Inspectors below).
		if (Boolean.TRUE.equals(Main.Inspect.get(p))) getCommand("inspect").execute(p, "inspect", new String[0]);
		Main.Inspect.remove(p);
		for (Player pOnline : Bukkit.getOnlinePlayers()) {
			// Removal only touches online players with no Inspect key, so offline players who left
			// the list stay in it.
			if (!Main.Inspect.keySet().contains(pOnline)) {
				Inspectors.remove(pOnline);
			}
		}
	}
}
