// Stand-in for Bukkit's Vector.
package org.bukkit.util;

public class Vector {
	private final double x, y;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}
}
