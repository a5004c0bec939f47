// Stand-in for CraftBukkit's player: what happens to them is printed on the console.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final EntityPlayer entity;
	private final Set<String> permissions;
	private final Set<Player> hidden = new HashSet<>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying;

	public CraftPlayer(CraftServer server, String name, Collection<String> permissions, Location location) {
		CraftWorld world = (CraftWorld) location.getWorld();
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
		entity = new EntityPlayer(server.getServer(), world.getHandle(), new GameProfile(uuid, name), new PlayerInteractManager(world.getHandle()));
		entity.playerConnection = new PlayerConnection(entity);
		this.permissions = new HashSet<>(permissions);
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return entity;
	}

	public UUID getUniqueId() {
		return entity.getProfile().getId();
	}

	public String getName() {
		return entity.getProfile().getName();
	}

	/**
	 * Only the names given at join count; Bukkit also grants operators and plugin.yml defaults.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	/**
	 * No kick event is fired before the quit, unlike CraftBukkit.
	 */
	public void kickPlayer(String message) {
		System.out.println(getName() + " was kicked: " + message);
		((CraftServer) Bukkit.getServer()).quit(this);
	}

	public void showPlayer(Player player) {
		if (hidden.remove(player)) System.out.println(getName() + " can see " + player.getName() + " again");
	}

	public void hidePlayer(Player player) {
		if (player != this && hidden.add(player)) System.out.println(getName() + " can no longer see " + player.getName());
	}

	public void setFlying(boolean value) {
		if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = value;
		System.out.println(getName() + " is " + (flying ? "flying" : "not flying"));
	}

	// Creative and spectator allow flight; survival and adventure stop it
	public void setGameMode(GameMode mode) {
		gameMode = mode;
		allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
		flying &= allowFlight;
		System.out.println(getName() + " is in " + mode + " mode");
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/**
	 * Always succeeds and fires no teleport event; CraftBukkit's can be cancelled and return
	 * false. The EntityPlayer's coordinates stay where they were.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		System.out.println(getName() + " teleported to " + location);
		return true;
	}

	// A move that no plug-in cancelled
	public void setLocation(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	/**
	 * A fixed false here, unlike Bukkit, where it follows health.
	 */
	public boolean isDead() {
		return false;
	}
}
