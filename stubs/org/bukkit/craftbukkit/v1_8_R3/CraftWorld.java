// Stand-in for CraftBukkit's world: flat, stone below y=64 and air from there up, unless a block is set.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class CraftWorld implements World {
	private final WorldServer world = new WorldServer();
	private final Map<List<Integer>, Material> blocks = new HashMap<>();

	public WorldServer getHandle() {
		return world;
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld() == this) players.add(player);
		}
		return players;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = blocks.get(Arrays.asList(x, y, z));
		return type != null ? type : y < 64 ? Material.STONE : Material.AIR;
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(Arrays.asList(x, y, z), type);
	}
}
