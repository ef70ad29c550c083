// Stand-in for Bukkit's World: its blocks, air until set.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
	String name;
	Map<String, Block> blocks = new HashMap<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block()); }
}
