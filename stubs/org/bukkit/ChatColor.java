// Stand-in for Bukkit's ChatColor: each is the section sign and its code.
package org.bukkit;

public enum ChatColor {
	RED('c'), GRAY('7'), GREEN('a'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
