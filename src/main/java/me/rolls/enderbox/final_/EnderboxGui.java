/*
 * Builds and opens two chest views for a player. The first is the 54-slot box, whose contents come
 * from EnderboxHelper.loadInventory. The second is a 27-slot confirmation screen with a confirm
 * button in slot 11 and a cancel button in slot 15, both described by the "config" file. Every
 * slot the confirmation screen leaves empty is then filled with EnderboxHelper's filler pane.
 */
package me.rolls.enderbox.final_;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EnderboxGui {

	public static void openEnderbox(Player player) {
		// 54 slots is six rows of nine, matching the highest level in EnderboxHelper.getSlotCount.
		Inventory enderbox = Bukkit.createInventory(player, 54, EnderBoxUtils.guiName(player));
		// Contents are loaded before the view opens, so the player never sees the empty inventory.
		EnderboxHelper.loadInventory(player, enderbox);
		player.openInventory(enderbox);
	}
	
	public static void openConfirmation(String title, Player player) {
		Inventory inventory = Bukkit.createInventory(player, 27, title);
		// Unlike ConfigDefaults, the buttons here are built only when private_() is true.
		throw_ config = new throw_("config");
		if(config.private_()) {
			FileConfiguration configFile = config.protected_();
			String cName = MessageUtils.color(configFile.getString("Enderbox.upgrade.confirm.name"));
			String cLore = MessageUtils.color(configFile.getString("Enderbox.upgrade.confirm.lore"));
			Material cBlock = Material.getMaterial(configFile.getString("Enderbox.upgrade.confirm.block"));
			String dName = MessageUtils.color(configFile.getString("Enderbox.upgrade.cancel.name"));
			String dLore = MessageUtils.color(configFile.getString("Enderbox.upgrade.cancel.lore"));
			Material dBlock = Material.getMaterial(configFile.getString("Enderbox.upgrade.cancel.block"));
			// A Material name that matches nothing gives null; the slot is then left to the filler
			// loop, and the player is told the block was not found.
			if(cBlock != null) {
				ItemStack confirmBlock = new ItemStack(cBlock);
				ItemMeta cConfirm = confirmBlock.getItemMeta();
				cConfirm.setDisplayName(cName);
				cConfirm.setLore(Arrays.asList(cLore));
				confirmBlock.setItemMeta(cConfirm);
				confirmBlock.setAmount(1);
				inventory.setItem(11, confirmBlock);
			} else {
				MessageUtils.sendError(player, "Failed to identify specified block for confirmation button.");
			}
			if(dBlock != null) {
				ItemStack cancelBlock = new ItemStack(dBlock);
				ItemMeta cCancel = cancelBlock.getItemMeta();
				cCancel.setDisplayName(dName);
				cCancel.setLore(Arrays.asList(dLore));
				cancelBlock.setItemMeta(cCancel);
				cancelBlock.setAmount(1);
				inventory.setItem(15, cancelBlock);	
			} else {
				MessageUtils.sendError(player, "Failed to identify specified block for cancel button.");
			}
			// Runs after both buttons are placed, so only still-empty slots get filler; with both
			// buttons present that is 25 of the 27 slots.
			for(int i = 0; i < inventory.getSize(); i++) {
				if(inventory.getItem(i) == null) {
					inventory.setItem(i, EnderboxHelper.createFillerItem(player));
				}
			}
			player.openInventory(inventory);
		} else {
			// When private_() is false no screen opens, and the warning reuses the player-data
			// failure text.
			EnderBoxUtils.logger.warning(MessageUtils.getPlayerDataFailure(player.getName()));
		}
	}

}
