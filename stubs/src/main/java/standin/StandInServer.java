/*
 * Stand-in of a Minecraft server: loads the plug-in jars in ./plugins, enables them, then runs
 * console lines from standard input until "stop" or their end. "--economy" registers an Economy.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPluginLoader;

public class StandInServer implements Server, PluginManager, ServicesManager {
	/** Read by name through reflection, as plug-ins do on a real server. */
	private final SimpleCommandMap commandMap = new SimpleCommandMap();
	private final JavaPluginLoader loader = new JavaPluginLoader(this);
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final StandInEconomy economy;
	final PrintStream out;

	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public StandInServer(PrintStream out, boolean withEconomy) {
		this.out = out;
		this.economy = withEconomy ? new StandInEconomy() : null;
		if (withEconomy) {
			services.put(Economy.class, economy);
		}
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out, Arrays.asList(args).contains("--economy"));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.line(line);
		}
		server.disable();
	}

	public void load(File file) throws Exception {
		plugins.add(loader.loadPlugin(file));
	}

	public void enable() {
		for (Plugin plugin : plugins) {
			plugin.onEnable();
			out.println("[" + plugin.getName() + "] " + plugin.getName() + " enabled");
		}
	}

	public void disable() {
		// Plug-ins are disabled in load order, where Bukkit disables them in reverse order.
		for (Plugin plugin : plugins) {
			plugin.onDisable();
			out.println("[" + plugin.getName() + "] " + plugin.getName() + " disabled");
		}
	}

	/** Runs one console line; what goes wrong is printed, as a server logs it. */
	public void line(String line) {
		try {
			run(line.trim().split(" +"));
		} catch (RuntimeException e) {
			e.printStackTrace(out);
		}
	}

	private void run(String[] words) {
		if (words[0].equals("join") || words[0].equals("quit")) {
			StandInPlayer player = player(words[1]);
			if (words[0].equals("join")) {
				player.online = true;
				callEvent(new PlayerJoinEvent(player));
			} else {
				player.closeInventory();
				callEvent(new PlayerQuitEvent(player));
				player.online = false;
			}
		} else if (words[0].equals("perm")) {
			player(words[1]).permissions.add(words[2]);
		} else if (words[0].equals("money")) {
			if (economy == null) {
				out.println("No economy is registered");
			} else if (words.length > 2) {
				economy.setBalance(player(words[1]), Double.parseDouble(words[2]));
			} else {
				out.println(words[1] + "'s balance: " + economy.getBalance(player(words[1])));
			}
		} else if (words.length > 1 && players.containsKey(words[0])) {
			playerLine(players.get(words[0]), words);
		} else if (!commandMap.dispatch(console, String.join(" ", words))) {
			out.println("Unknown command");
		}
	}

	private void playerLine(StandInPlayer player, String[] words) {
		if (words[1].startsWith("/")) {
			if (!commandMap.dispatch(player, String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1))) {
				player.sendMessage("Unknown command");
			}
		} else if (words[1].equals("rightclick")) {
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(Material.valueOf(words[2]))));
		} else if (player.openInventory == null) {
			out.println(player.getName() + " has no open inventory");
		} else if (words[1].equals("click")) {
			int slot = Integer.parseInt(words[2]);
			InventoryClickEvent click = new InventoryClickEvent(player.view(player.openInventory), slot);
			callEvent(click);
			if (!click.isCancelled()) {
				click.getInventory().setItem(slot,
						words.length > 4 ? new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[4]), (short) 0) : null);
			}
		} else if (words[1].equals("close")) {
			player.closeInventory();
		} else if (words[1].equals("look")) {
			Inventory inventory = player.openInventory;
			out.println(player.getName() + " looks at " + inventory.getTitle());
			for (int i = 0; i < inventory.getSize(); i++) {
				ItemStack item = inventory.getItem(i);
				if (item != null) {
					ItemMeta meta = item.getItemMeta();
					out.println("  slot " + i + ": " + item.getType() + ":" + item.getDurability() + " x" + item.getAmount()
							+ (meta.hasDisplayName() ? " " + meta.getDisplayName() : "") + (meta.getLore() != null ? " " + meta.getLore() : ""));
				}
			}
		}
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = players.get(name);
		if (player == null) {
			player = new StandInPlayer(this, name);
			players.put(name, player);
		}
		return player;
	}

	private static Block block(final Material type) {
		return new Block() {
			@Override
			public Material getType() {
				return type;
			}

			@Override
			public Location getLocation() {
				return new Location(null, 0, 64, 0);
			}
		};
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	/** The player of that name, online or not; the same UUID either way. */
	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		// An unknown name gets a new player that is not stored, so each call gives another object;
		// Bukkit caches offline players and reuses them.
		return players.containsKey(name) ? players.get(name) : new StandInPlayer(this, name);
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped and the size is not checked; Bukkit rejects a size that is not a
		// multiple of 9.
		return new StandInInventory(size, title);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plug-in is ignored, and so are the priority and ignoreCancelled settings that Bukkit
		// reads from each handler's annotation.
		listeners.add(listener);
	}

	@Override
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			// Only public methods are found, while Bukkit also calls a listener's non-public
			// @EventHandler methods; handlers run in listener order and then method order, not by
			// priority.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						out.println("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
						e.printStackTrace(out);
					}
				}
			}
		}
	}

	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = services.get(service);
		return provider == null ? null : new RegisteredServiceProvider<T>(service.cast(provider));
	}
}
