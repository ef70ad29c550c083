// Stand-in for the Bukkit server and its console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Map<String, World> worlds;
	static Map<String, JavaPlugin> commands = new HashMap<>();
	static PluginManager manager;
	static CommandSender console = new CommandSender();

	public static World getWorld(String name) { return worlds.get(name); }
	public static PluginManager getPluginManager() { return manager; }
	public static CommandSender getConsoleSender() { return console; }

	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] w = line.split(" ");
		JavaPlugin plugin = commands.get(w[0]);
		if (plugin == null) {
			sender.sendMessage("Unknown command: " + line);
			return false;
		}
		// onCommand is called directly, with no plugin.yml permission check and no usage message
		// on false, both of which Bukkit's plugin commands do.
		return plugin.onCommand(sender, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	static World world(String name) { return worlds.computeIfAbsent(name, World::new); }

	/**
	 * Bukkit has no such method; here it loads the plugin and runs portal, join, player and
	 * console lines from System.in.
	 */
	public static void main(String[] args) throws Exception {
		worlds = new HashMap<>();
		manager = new PluginManager();
		Map<String, Player> players = new HashMap<>();
		world("world");
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Bukkit.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File("plugins", (String) yml.get("name"));
		((Map<String, ?>) yml.get("commands")).keySet().forEach(name -> commands.put(name, plugin));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.split(" ");
			try {
				if (w[0].equals("portal")) {
					world(w[1]).getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])).setType(Material.PORTAL);
				} else if (w[0].equals("join")) {
					players.put(w[1], new Player(w[1], new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), Float.parseFloat(w[6]), Float.parseFloat(w[7])), Boolean.parseBoolean(w[8])));
					manager.callEvent(new PlayerJoinEvent(players.get(w[1])));
				} else if (players.containsKey(w[0])) {
					dispatchCommand(players.get(w[0]), line.substring(w[0].length() + 1));
				} else {
					dispatchCommand(console, line);
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}
}
