// Stand-in for the game server's player list packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerInfo implements Packet {
	public enum EnumPlayerInfoAction {
		ADD_PLAYER
	}

	private final String text;

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
		StringBuilder text = new StringBuilder("PlayerInfo " + action);
		for (EntityPlayer player : players) {
			text.append(' ').append(player.getProfile().getName());
		}
		this.text = text.toString();
	}

	public String toString() {
		return text;
	}
}
