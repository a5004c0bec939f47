// Stand-in for the game server's packet that spawns a player entity where it stands.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutNamedEntitySpawn implements Packet {
	private final String text;

	public PacketPlayOutNamedEntitySpawn(EntityPlayer entity) {
		text = getClass().getSimpleName().replace("PacketPlayOut", "") + " " + entity.getProfile().getName() + " at " + entity.locX + " " + entity.locY + " " + entity.locZ;
	}

	public String toString() {
		return text;
	}
}
