// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.*;

import net.md_5.bungee.config.*;

public class JavaPlugin {
	public File dataFolder;
	Configuration config;
	ConfigurationProvider yaml = ConfigurationProvider.getProvider(YamlConfiguration.class);

	interface Task { void run() throws IOException; }

	public File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

	File file() { return new File(dataFolder, "config.yml"); }

	void io(Task task) {
		try {
			task.run();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Configuration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Bukkit also sets the jar's config.yml as defaults here, but this stub only reads the file.
	 */
	public void reloadConfig() { io(() -> config = yaml.load(file())); }
	public void saveConfig() { io(() -> yaml.save(getConfig(), file())); }

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		if (!file().exists()) io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), file().toPath()));
	}
}
