/*
 * Holds static helpers shared by the command and the listeners: the help page filtered by
 * permission, level message prefixes, the configured GUI title, command registration and the level
 * changes themselves. Levels are stored under Enderbox.Level in each player's PlayerData file and
 * kept between 1 and 6; each change saves the file before any message is sent. playerLocations is
 * shared state: PlayerListener fills it when a box is opened from an ender chest, and GuiListener
 * clears it when that screen closes.
 */
package me.rolls.enderbox.final_;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandMap;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class EnderBoxUtils {

	public static Logger logger = Logger.getLogger("Minecraft");
	
	/**
	 * Maps a player's UUID to the location of the ender chest their EnderBox was opened from. It
	 * is a plain HashMap and is changed from event handlers.
	 */
	public static HashMap<UUID, Location> playerLocations = new HashMap<UUID, Location>();
	
	public static void showHelp(Player p) {
		// Counts the commands the player lacks permission for. There are five commands, so a count
		// of 5 means none are shown; for example, a player holding only enderbox.level reaches 4
		// and sees one line.
		int cmds = 0;
		
		p.sendMessage(MessageUtils.color("&8&m------------&r &6&l[&cEnderBox&r&6&l]&r &8&m------------"));
		p.sendMessage(" ");
		if (p.hasPermission("enderbox.use.command")) {
		p.sendMessage(MessageUtils.color("&b/Enderbox open &e- &r&fManually open your EnderBox"));
		} else { cmds++; }
		if (p.hasPermission("enderbox.level")) {
		p.sendMessage(MessageUtils.color("&b/Enderbox level &e- &r&fReturns your current EnderBox level"));
		} else { cmds++; }
		if (p.hasPermission("enderbox.level.others")) {
		p.sendMessage(MessageUtils.color("&b/Enderbox level <player> &e- &r&fReturns player's current EnderBox level"));
		} else { cmds++; }
		if (p.hasPermission("enderbox.upgrade")) {
		p.sendMessage(MessageUtils.color("&b/Enderbox upgrade <player>&e- &r&fAdmin upgrade specified player's EnderBox level"));
		} else { cmds++; }
		if (p.hasPermission("enderbox.downgrade")) {
		p.sendMessage(MessageUtils.color("&b/Enderbox downgrade <player>&e- &r&fAdmin downgrade specified player's EnderBox level"));
		} else { cmds++; }
		
		if (cmds >= 5) {
		p.sendMessage(MessageUtils.color("&9You do not have access to any EnderBox commands."));
		}
		
		p.sendMessage(" ");
		p.sendMessage(MessageUtils.color("&8&m-----------------------------------"));
	}
	
	public static String levelMessage(Player p) {
		// The message ends in the reset and white codes and a space, so text appended after it
		// follows in white.
		String msg = "&bThe current EnderBox level of " + p.getName() + " is&e:&r&f ";
 		return MessageUtils.color(msg);
	}
	
	public static String levelMessage(OfflinePlayer p) {
		String msg = "&bThe current EnderBox level of " + p.getName() + " is&e:&r&f ";
 		return MessageUtils.color(msg);
	}
	
	public static String guiName(Player p) {
		// A new ConfigFile reads config.yml again, so the title matches the file as it is now.
		// Null is returned when the file is absent.
		ConfigFile config = new ConfigFile("config");
		if (config.exists()) {
			String name = config.getConfig().getString("Enderbox.guiName").replace("{PLAYER}", p.getName());
			return MessageUtils.color(name);
		} else { return null; }
	}
	
	public static void registerCommand(BukkitCommand cmd) {
		try {
			// Reads the server implementation's private commandMap field by reflection. Any
			// failure, such as a missing field, only prints a stack trace and leaves the command
			// unregistered.
			final Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
		      bukkitCommandMap.setAccessible(true);
		      CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());
	
		      // The label is also used as the fallback prefix, so the command can also be run as
		      // label:label, for example enderbox:enderbox.
		      commandMap.register(cmd.getLabel(), cmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//message for a plugin disabled due to piracy
	public static String disabledMessage = "[EnderBox] (!) Plugin disabled due to piracy.";
	
	/**
	 * Takes the same steps as upgradeNamed, but the message goes to the player being upgraded;
	 * GuiListener calls it after an upgrade is confirmed.
	 */
	public static void upgradeSelf(Player p) {
		PlayerData data = new PlayerData(p.getUniqueId());
			if (data.exists()) {
				FileConfiguration config = data.getConfig();
				int lvl = config.getInt("Enderbox.Level");
				if (lvl < 6) {
				config.set("Enderbox.Level", lvl+1);
				data.save();
				p.sendMessage(MessageUtils.getUpgradeMessage(p, config.getInt("Enderbox.Level")));
				} else {
					p.sendMessage(MessageUtils.getMaxLevelError());
				}
			} else {
				MessageUtils.sendPlayerNotFound(p);
			}
	}
	
	/**
	 * Changes the target's stored level on behalf of p. The target gets no message, which is why
	 * the command uses this method for offline targets.
	 */
	public static void upgradeNamed(Player p, OfflinePlayer t) {
		PlayerData data = new PlayerData(t.getUniqueId());
			if (data.exists()) {
				FileConfiguration config = data.getConfig();
				int lvl = config.getInt("Enderbox.Level");
				if (lvl < 6) {
				config.set("Enderbox.Level", lvl+1);
				data.save();
				p.sendMessage(MessageUtils.getAdminUpgradeMessage(p, t.getName(), config.getInt("Enderbox.Level")));
				} else {
					p.sendMessage(MessageUtils.getMaxLevelError());
				}
			} else {
				MessageUtils.sendPlayerNotFound(p);
			}
	}
	
	/**
	 * Mirrors upgradeNamed with a floor of 1: level 2 becomes 1, and at level 1 or lower only the
	 * min-level error is sent.
	 */
	public static void downgradeNamed(Player p, OfflinePlayer t) {
		PlayerData data = new PlayerData(t.getUniqueId());
			if (data.exists()) {
				FileConfiguration config = data.getConfig();
				int lvl = config.getInt("Enderbox.Level");
				if (lvl > 1) {
				config.set("Enderbox.Level", lvl-1);
				data.save();
				p.sendMessage(MessageUtils.getAdminDowngradeMessage(p, t.getName(), config.getInt("Enderbox.Level")));
				} else {
					p.sendMessage(MessageUtils.getMinLevelError());
				}
			} else {
				MessageUtils.sendPlayerNotFound(p);
			}
	}
	
}
