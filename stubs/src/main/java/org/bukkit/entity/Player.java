// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	String name;
	Location location;
	boolean op;

	public Player(String name, Location location, boolean op) {
		this.name = name;
		this.location = location;
		this.op = op;
	}

	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public boolean isOp() { return op; }
	public void sendMessage(String message) { System.out.println(name + " < " + message); }

	/**
	 * Returns nothing, unlike Bukkit's teleport, which returns a boolean.
	 */
	public void teleport(Location to) {
		location = to;
		System.out.println(name + " teleported to " + to);
	}
}
