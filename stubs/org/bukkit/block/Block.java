// Stand-in for Bukkit's Block: one place in the stand-in world.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class Block {
	private final CraftWorld world;
	private final int x, y, z;

	public Block(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x, y + face.modY, z);
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	/**
	 * Only records the type; Bukkit's setType also applies physics.
	 */
	public void setType(Material type) {
		world.setType(x, y, z, type);
	}

	public boolean isLiquid() {
		return getType() == Material.WATER || getType() == Material.LAVA;
	}
}
