/*
 * Formats and sends the plugin's text to players and other command senders, using keys from the
 * "messages" file. Each method makes a new throw_ for "messages". When private_() is true it reads
 * the key, fills in {PLAYER}, {USAGE} or {LEVEL} and turns '&' codes into colours. When it is
 * false it logs getMessagesFailure through EnderBoxUtils.logger. Send methods deliver the text
 * themselves; get methods return it, or return null when the file is unavailable, so callers must
 * handle null.
 */
package me.rolls.enderbox.final_;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MessageUtils {
	
	/**
	 * The error prefix from the file is prepended before colour translation, so codes in both
	 * parts apply. An offline player gets nothing, and a warning is logged instead.
	 */
	public static void sendError(CommandSender sender, String message) {
		throw_ message_c = new throw_("messages");
		// Non-player senders, such as the console, skip the online check.
		if (sender instanceof Player) {
			final Player player = (Player) sender;
			if(player.isOnline()) {
				if(message_c.private_()) {
					FileConfiguration messageFile = message_c.protected_();
					player.sendMessage(MessageUtils.color(messageFile.getString("errorPrefix") + message));
				} else {
					EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
				}
			} else {
				EnderBoxUtils.logger.warning(MessageUtils.getMessageSendFailure(player));
			}
		} else {
			if(message_c.private_()) {
				FileConfiguration messageFile = message_c.protected_();
				sender.sendMessage(MessageUtils.color(messageFile.getString("errorPrefix") + message));
			} else {
				EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
			}
		}
	}
	
	public static void sendNoPermission(Player player) {
		if(player.isOnline()) {
			throw_ message_c = new throw_("messages");
			if(message_c.private_()) {
				FileConfiguration messageFile = message_c.protected_();
				player.sendMessage(MessageUtils.color(messageFile.getString("insufficientPerms")));
			} else {
				EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
			}
		} else {
			EnderBoxUtils.logger.warning(MessageUtils.getMessageSendFailure(player));
		}
	}
	
	/**
	 * Unlike sendError, players get no online check. The usage text replaces {USAGE} before colour
	 * translation, so '&' codes inside it are applied too.
	 */
	public static void sendInvalidUsage(CommandSender sender, String usage) {
		throw_ message_c = new throw_("messages");
		if (sender instanceof Player) {
			final Player player = (Player) sender;
			if(message_c.private_()) {
				FileConfiguration messageFile = message_c.protected_();
				player.sendMessage(MessageUtils.color(messageFile.getString("invalidUsage").replace("{USAGE}", usage)));
			} else {
				EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
			}
		} else {
			if(message_c.private_()) {
				FileConfiguration messageFile = message_c.protected_();
				sender.sendMessage(MessageUtils.color(messageFile.getString("invalidUsage").replace("{USAGE}", usage)));
			} else {
				EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
			}
		}
	}
	
	/**
	 * Returned without colour translation; the callers shown pass it to the logger.
	 */
	public static String getPlayerDataFailure(String player) {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			return messageFile.getString("failurePlayerData").replace("{PLAYER}", player);
		}
		EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
		return null;
	}
	
	public static String getMessagesFailure() {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			return messageFile.getString("failureMessagesConfig");
		}
		// Fallback text matching the ConfigDefaults default, so a warning still has content when
		// the file cannot be read.
		return "Error retrieving messages.yml, does it exist?";
	}
	
	public static String getMinLevelError() {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			return MessageUtils.color(messageFile.getString("errorMinLevels"));
		}
		EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
		return null;
	}
	
	/**
	 * Sends without an online check, unlike sendNoPermission.
	 */
	public static void sendInsufficientFunds(Player player) {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			player.sendMessage(MessageUtils.color(messageFile.getString("insufficientFunds")));
		} else {
			EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
		}		
	}
	
	public static String getMaxLevelError() {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			return MessageUtils.color(messageFile.getString("errorMaxLevels"));
		}
		EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
		return null;
	}
	
	/**
	 * Returns null after logging the messages failure when the file is unavailable.
	 */
	public static String getMessageSendFailure(Player player) {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			return messageFile.getString("failurePlayerMsgSend").replace("{PLAYER}", player.getName());
		}
		EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
		return null;
	}
	
	public static void sendPlayerNotFound(Player player) {
		if(player.isOnline()) {
			throw_ message_c = new throw_("messages");
			if(message_c.private_()) {
				FileConfiguration messageFile = message_c.protected_();
				player.sendMessage(MessageUtils.color(messageFile.getString("playerNotFound")));
			} else {
				EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
			}
		} else {
			EnderBoxUtils.logger.warning(MessageUtils.getMessageSendFailure(player));
		}
	}
	
	/**
	 * Replaces '&' when it is followed by a valid colour or format code with ChatColor's section
	 * sign, and keeps any other '&'. Example: "&aHi" becomes the section sign, then a, then Hi.
	 */
	public static String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}	
	
	/**
	 * Looks up saved data by UUID, so this works for players who are not online. Missing data is
	 * reported to the asking player as not found.
	 */
	public static void sendOfflineLevel(Player player, OfflinePlayer offlinePlayer) {
		PlayerData playerData = new PlayerData(offlinePlayer.getUniqueId());
		if(playerData.exists()) {
			int level = playerData.getConfig().getInt("Enderbox.Level");
			// The level number is appended straight after the text from
			// EnderBoxUtils.levelMessage.
			player.sendMessage(EnderBoxUtils.levelMessage(offlinePlayer) + level);
		} else {
			MessageUtils.sendPlayerNotFound(player);
		}
	}
	
	/**
	 * Unlike sendOfflineLevel, missing data only logs a warning naming the asking player, and the
	 * asker is sent nothing.
	 */
	public static void sendLevel(Player player, Player target) {
		PlayerData playerData = new PlayerData(target.getUniqueId());
		if(playerData.exists()) {
			int level = playerData.getConfig().getInt("Enderbox.Level");
			player.sendMessage(EnderBoxUtils.levelMessage(target) + level);
		} else {
			EnderBoxUtils.logger.warning(MessageUtils.getPlayerDataFailure(player.getName()));
		}
	}
	
	/**
	 * {PLAYER} takes the target's name and {LEVEL} the new level, both before colour translation,
	 * so '&' codes in the name are applied too.
	 */
	public static String getAdminUpgradeMessage(Player player, String targetPlayer, int level) {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			return MessageUtils.color(messageFile.getString("adminUpgradeMessage").replace("{PLAYER}", targetPlayer).replace("{LEVEL}", String.valueOf(level)));
		}
		EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
		return null;
	}
	
	public static String getAdminDowngradeMessage(Player player, String targetPlayer, int level) {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			return MessageUtils.color(messageFile.getString("adminDowngradeMessage").replace("{PLAYER}", targetPlayer).replace("{LEVEL}", String.valueOf(level)));
		}
		EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
		return null;
	}
	
	/**
	 * Only {LEVEL} is filled in: for level 3, "Level {LEVEL}" becomes "Level 3" before colours are
	 * applied.
	 */
	public static String getUpgradeMessage(Player player, int level) {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			return MessageUtils.color(messageFile.getString("upgradeMessage").replace("{LEVEL}", String.valueOf(level)));
		}
		EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());
		return null;
	}
	
	public static String getDowngradeMessage(Player player, int level) {
		throw_ message_c = new throw_("messages");
		if(message_c.private_()) {
			FileConfiguration messageFile = message_c.protected_();
			return MessageUtils.color(messageFile.getString("downgradeMessage").replace("{LEVEL}", String.valueOf(level)));
		}
		EnderBoxUtils.logger.warning(MessageUtils.getMessagesFailure());		
		return null;
	}
	
}
