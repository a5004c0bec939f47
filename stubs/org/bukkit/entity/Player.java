// Stand-in for Bukkit's Player: the members the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
	UUID getUniqueId();

	String getName();

	boolean hasPermission(String name);

	void kickPlayer(String message);

	void showPlayer(Player player);

	void hidePlayer(Player player);

	void setFlying(boolean value);

	void setGameMode(GameMode mode);

	GameMode getGameMode();

	boolean teleport(Location location);

	Location getLocation();

	Location getEyeLocation();

	World getWorld();

	boolean isOnline();

	boolean getAllowFlight();

	boolean isDead();
}
