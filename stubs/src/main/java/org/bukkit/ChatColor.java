// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four of Bukkit's colors.
	 */
	AQUA, RED, GOLD, GREEN;

	public String toString() { return "\u00a7" + "bc6a".charAt(ordinal()); }

	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll(alt + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
