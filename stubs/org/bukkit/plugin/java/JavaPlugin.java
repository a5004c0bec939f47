// Stand-in for Bukkit's JavaPlugin: what the server hands the plug-in it loads.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Logger logger;

	public final void init(PluginDescriptionFile description) {
		this.description = description;
		// Its log goes to the console under its name
		logger = new Logger(description.getName(), null) {
			public void log(LogRecord record) {
				System.out.println("[" + getName() + "] " + record.getMessage());
			}
		};
		for (String name : description.getCommands().keySet()) {
			commands.put(name, new PluginCommand());
		}
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public String getName() {
		return description.getName();
	}

	// null for a command that plugin.yml does not declare
	public PluginCommand getCommand(String name) {
		// Bukkit also tries the "plugin:name" form; this stub does not.
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
