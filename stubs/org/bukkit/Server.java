// Bukkit API and Minecraft server stand-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PrintStream out;
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		new Server(System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public Server(final PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		Logger logger = new Logger((String) description.get("name"), null) {
			@Override
			public void info(String message) {
				out.println("[" + getName() + "] " + message);
			}
		};
		plugin.init(this, logger);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public void join(String name, boolean op) {
		Player player = new Player(name, op, out);
		player.teleport(new Location(world, 0, 0, 0, 0, 0));
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	/**
	 * Drops the first character, expecting a slash, unlike Bukkit's dispatchCommand, which takes
	 * the line without a slash and returns whether a command handled it.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" +");
		if (!commands.containsKey(words[0])) {
			sender.sendMessage("Unknown command");
		} else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + words[0]);
		}
	}

	public void run(BufferedReader in) throws IOException {
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				act(line.trim());
			} catch (RuntimeException e) {
				out.println(e);
			}
		}
		plugin.onDisable();
	}

	private void act(String line) {
		String[] words = line.split(" +");
		Player player = players.get(words[0]);
		if (words[0].equals("join")) {
			join(words[1], words.length > 2 && words[2].equals("op"));
		} else if (words[0].equals("block")) {
			world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).setType(Material.valueOf(words[4]));
		} else if (player == null) {
			out.println("No such player: " + words[0]);
		} else if (words.length == 1) {
			out.println(player);
			out.println(world);
		} else if (words[1].startsWith("/")) {
			dispatchCommand(player, line.substring(words[0].length()).trim());
		} else if (words[1].equals("move")) {
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6])));
			player.setSneaking(words.length > 7 && words[7].equals("sneak"));
			pluginManager.callEvent(new PlayerMoveEvent(player));
		} else if (words[1].equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
		} else if (words[1].equals("damage")) {
			EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(words[2]), Double.parseDouble(words[3]));
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				player.damage(event.getDamage());
			}
		} else if (words[1].equals("target")) {
			EntityTargetEvent event = new EntityTargetEvent(world.spawn(player.getLocation(), Zombie.class), player);
			pluginManager.callEvent(event);
			out.println(event.isCancelled() ? "target cancelled" : "target " + words[0]);
		}
	}
}
