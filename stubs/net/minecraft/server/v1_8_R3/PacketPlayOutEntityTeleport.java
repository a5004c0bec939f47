// Stand-in for the game server's packet that moves an entity to where it stands.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityTeleport extends PacketPlayOutNamedEntitySpawn {
	public PacketPlayOutEntityTeleport(EntityPlayer entity) {
		super(entity);
	}
}
