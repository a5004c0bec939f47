// Stand-in for the game server's player list packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerInfo implements Packet {
	/**
	 * Only ADD_PLAYER here; the game's enum has more actions.
	 */
	public enum EnumPlayerInfoAction {
		ADD_PLAYER
	}

	private final String text;

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
		String text = "PlayerInfo " + action;
		for (EntityPlayer player : players) text += " " + player.getProfile().getName();
		this.text = text;
	}

	public String toString() {
		return text;
	}
}
