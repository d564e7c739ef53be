// Stand-in for the Minecraft server and its plugin manager; see README.md.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final CommandSender console = new CommandSender("console");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final List<String> enabledPlugins;
	private JavaPlugin plugin;

	public Server(String... enabledPlugins) {
		this.enabledPlugins = Arrays.asList(enabledPlugins);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		Bukkit.setServer(server);
		server.enable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.run(in.nextLine());
		}
	}

	public Server getPluginManager() {
		return this;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * True only for names given to the constructor, with no plugin loaded under them, unlike
	 * Bukkit.
	 */
	public boolean isPluginEnabled(String name) {
		return enabledPlugins.contains(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public handlers are found, and calls ignore priority and ignoreCancelled; Bukkit
		// also registers non-public handlers and orders calls by priority.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	private void callEvent(Object event) throws Exception {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}

	public void enable() throws Exception {
		String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			player = new Player(words[1]);
			player.op = line.endsWith(" op");
			players.put(words[1], player);
			callEvent(new PlayerJoinEvent(player));
			break;
		case "full":
			for (int slot = 0; slot < 36; slot++) {
				player.getInventory().setItem(slot, "STONE");
			}
			break;
		case "gamemode":
			player.gameMode = GameMode.valueOf(words[2].toUpperCase());
			break;
		case "world":
			player.world = new World(words[2]);
			break;
		case "break":
			BlockBreakEvent event = new BlockBreakEvent(player);
			callEvent(event);
			player.show(event.isCancelled() ? "break cancelled" : "block broken");
			break;
		default:
			int slash = line.indexOf('/');
			command(slash == 0 ? console : players.get(words[0]), line.substring(slash + 1).split(" +"));
		}
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].toLowerCase();
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			Map<String, Object> details = command.getValue();
			if (label.equals(command.getKey()) || ((List<?>) details.get("aliases")).contains(label)) {
				if (!plugin.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(((String) details.get("usage")).replace("<command>", label));
				}
			}
		}
	}
}
