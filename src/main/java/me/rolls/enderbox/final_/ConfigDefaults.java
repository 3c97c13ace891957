/*
 * Writes the plugin's default chat messages and settings into two configurations reached through
 * throw_ objects for "messages" and "config". Each method builds its own throw_ and returns at
 * once when private_() is true. Otherwise it fetches the FileConfiguration from protected_(), sets
 * every key and then calls transient_(). The keys written here are the ones EnderboxGui,
 * EnderboxHelper and MessageUtils later read, so a renamed key must be renamed in all of them.
 */
package me.rolls.enderbox.final_;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigDefaults {

	/**
	 * Most texts use '&' colour codes, which MessageUtils.color turns into chat colours when they
	 * are sent. {USAGE}, {PLAYER} and {LEVEL} are placeholders that the MessageUtils getters fill
	 * in with String.replace.
	 */
	public static void setMessageDefaults() {
		throw_ messageC = new throw_("messages");
		if(messageC.private_()) {
			return;
		} else {
			FileConfiguration messageFile = messageC.protected_();
			messageFile.set("errorPrefix", "&c&lERROR &r&7➤ &r&e");
			messageFile.set("insufficientPerms", "&c&lERROR &r&7➤ &r&eInsufficient permissions!");
			messageFile.set("playerNotFound", "&c&lERROR &r&7➤ &r&ePlayer not found!");
			messageFile.set("invalidUsage", "&c&lERROR &r&7➤ &r&eInvalid usage! For correct usages use {USAGE}.");
			messageFile.set("failurePlayerData", "Fatal error retrieving playerdata for user {PLAYER}. Try forcing a relog?");
			messageFile.set("failureMessagesConfig", "Error retrieving messages.yml, does it exist?");
			messageFile.set("failurePlayerMsgSend", "Error sending error message to player {PLAYER}. Player may not be online?");
			messageFile.set("failureRetrieveOffline", "&c&lERROR &r&7➤ &r&eThis version of EnderBox does not yet support searching EB Level of offline players.");
			messageFile.set("adminUpgradeMessage", "&bYou upgraded &l{PLAYER}&r&b.&r&f The player is now EB &lLevel {LEVEL}");
			messageFile.set("adminDowngradeMessage", "&bYou downgraded &l{PLAYER}&r&b.&r&f The player is now EB &lLevel {LEVEL}");
			messageFile.set("upgradeMessage", "&bYou have been upgraded to EB &lLevel {LEVEL}&r&b. &r&fCongratulations!");
			messageFile.set("downgradeMessage", "&bYou have been downgraded to EB &lLevel {LEVEL}&r&f!");
			messageFile.set("errorMinLevels", "&c&lERROR &r&7➤ &r&eThis user already has the minimum Enderbox level.");
			messageFile.set("errorMaxLevels", "&c&lERROR &r&7 &r&eThis user has reached the maximum Enderbox level.");
			messageFile.set("insufficientFunds", "&c&lERROR &r&7➤ &r&eInsufficient funds for this upgrade!");
			// Called last, after all keys are set; the early-return branch above never reaches it.
			messageC.transient_();
		}
	}
	
	public static void setConfigDefaults() {
		throw_ configC = new throw_("config");
		if(configC.private_()) {
			return;
		} else {
			FileConfiguration config = configC.protected_();
			config.set("Enderbox.guiName", "&5&l{PLAYER}'s EnderBox");
			config.set("Enderbox.confirmationGui.name", "&4&lConfirmation");
			config.set("Enderbox.upgradeHover.name", "&b[&lUpgrade&r&b] Click to upgrade");
			// {COST} is filled in with the upgrade cost by EnderboxHelper.createUpgradeItem.
			config.set("Enderbox.upgradeHover.lore", "&7Cost: ${COST}");
			// Costs are keyed by the level being bought: getUpgradeCost reads
			// Enderbox.upgrade.level<N>.cost with N equal to the current level plus one, so a
			// level-1 player pays the level2 entry, 1000. There is no level1 key, so a lookup for
			// it gets getDouble's default of 0.
			config.set("Enderbox.upgrade.level2.cost", 1000);
			config.set("Enderbox.upgrade.level3.cost", 10000);
			config.set("Enderbox.upgrade.level4.cost", 20000);
			config.set("Enderbox.upgrade.level5.cost", 40000);
			config.set("Enderbox.upgrade.level6.cost", 80000);
			config.set("Enderbox.upgrade.confirm.name", "&a&lConfirm Upgrade");
			config.set("Enderbox.upgrade.confirm.lore", "&7Confirm selected EnderBox upgrade.");
			// Block values are Material names. EnderboxGui resolves them with Material.getMaterial
			// and sends an error instead of placing a button when a name does not match.
			config.set("Enderbox.upgrade.confirm.block", "EMERALD_BLOCK");
			config.set("Enderbox.upgrade.cancel.name", "&c&lCancel Upgrade");
			config.set("Enderbox.upgrade.cancel.lore", "&7Cancel selected EnderBox upgrade.");
			config.set("Enderbox.upgrade.cancel.block", "REDSTONE_BLOCK");
			configC.transient_();
		}
	}
}
