// Stand-in for the game server's internal handle.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {
}
