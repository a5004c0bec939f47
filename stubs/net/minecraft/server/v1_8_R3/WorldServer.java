// Stand-in for the game server's internal world handle.
package net.minecraft.server.v1_8_R3;

public class WorldServer {
}
