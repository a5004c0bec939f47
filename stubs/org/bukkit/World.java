// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public interface World {
	List<Player> getPlayers();

	Block getBlockAt(int x, int y, int z);
}
