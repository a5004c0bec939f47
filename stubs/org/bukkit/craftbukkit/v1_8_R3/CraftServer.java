// Stand-in for CraftBukkit's server: one world, the players online, the plug-in, ticks and commands.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {
	private final MinecraftServer console = new MinecraftServer();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<World> worlds = Collections.<World>singletonList(new CraftWorld());
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private JavaPlugin plugin;

	public CraftServer() {
		Bukkit.setServer(this);
	}

	// Loads and enables the plug-in that plugin.yml names
	public void loadPlugin() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(description);
		pluginManager.enablePlugin(plugin);
	}

	public void shutdown() {
		pluginManager.disablePlugin(plugin);
	}

	public void join(String name, Collection<String> permissions) {
		Player player = new CraftPlayer(this, name, permissions, new Location(worlds.get(0), 0.5, 64, 0.5));
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
	}

	/**
	 * Only the plug-in's own commands are found, while CraftBukkit also has built-in ones such as
	 * /help.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public MinecraftServer getServer() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	/**
	 * Matches the whole name, ignoring case; CraftBukkit's getPlayer also falls back to a name
	 * starting with the given text.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public List<World> getWorlds() {
		return worlds;
	}
}
