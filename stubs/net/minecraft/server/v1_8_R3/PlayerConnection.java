// Stand-in for the game server's PlayerConnection: a packet sent is printed as delivered.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
	private final EntityPlayer player;

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		System.out.println("packet to " + player.getProfile().getName() + ": " + packet);
	}
}
