// Stand-in for Bukkit's Material: what the flat world holds.
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, LAVA
}
