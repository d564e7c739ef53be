// Stand-in for Bukkit's JavaPlugin: the config file is plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.nio.file.Paths;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	/**
	 * Read when the plugin is built; Bukkit loads it on the first getConfig.
	 */
	private final FileConfiguration config = new FileConfiguration(Paths.get("plugins", description.getName(), "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config.load();
	}

	public void saveConfig() {
		config.save();
	}
}
