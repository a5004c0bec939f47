// Stand-in for the game server's EntityPlayer: a profile and a position.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.Location;

public class EntityPlayer {
	private final GameProfile profile;
	public PlayerConnection playerConnection;
	public double locX, locY, locZ;

	/**
	 * The server, world and manager are ignored, unlike the game's constructor.
	 */
	public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
		this.profile = profile;
	}

	public GameProfile getProfile() {
		return profile;
	}

	public void teleportTo(Location location, boolean portal) {
		setLocation(location.getX(), location.getY(), location.getZ(), 0, 0);
	}

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = x;
		locY = y;
		locZ = z;
		System.out.println("entity " + profile.getName() + " at " + x + " " + y + " " + z);
	}
}
