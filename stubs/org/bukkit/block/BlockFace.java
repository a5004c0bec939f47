// Stand-in for Bukkit's BlockFace: the faces the plug-in looks through.
package org.bukkit.block;

public enum BlockFace {
	DOWN(-1), UP(1), SELF(0);

	final int modY;

	BlockFace(int modY) {
		this.modY = modY;
	}
}
