/*
 * Moves a player's box contents between an open Inventory and that player's InventoryData file. It
 * also derives the box size and upgrade price from the level stored in PlayerData. Each level
 * unlocks rows: slots below getSlotCount hold stored items, and the rest are covered by a pane
 * showing the next upgrade cost. saveInventory strips panes matching the upgrade item before
 * writing the contents under Inventory.content, which loadInventory reads back.
 */
package me.rolls.enderbox.final_;

import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EnderboxHelper {

	/**
	 * Writes nothing when the player has no inventory file yet, since hasFile does not create one.
	 */
	public static void saveInventory(Player player, Inventory inventory) {
		InventoryData inventoryData = new InventoryData(player.getUniqueId());
		if (inventoryData.hasFile()) {
			FileConfiguration config = inventoryData.getConfiguration();
			ItemStack filler = createUpgradeItem(player);
			for (int i = 0; i < inventory.getSize(); i++) {
				if (inventory.getItem(i) != null) {
					// Panes matching the current upgrade item are taken out before saving, so they
					// are not written as stored items.
					if (inventory.getItem(i).isSimilar(filler)) {
						inventory.remove(inventory.getItem(i));
					}
				}
			}
			config.set("Inventory.content", inventory.getContents());
			inventoryData.save();
		}
	}
	
	//for calculating slots on Enderbox load, refer getSlotCount
	public static void loadInventory(Player player, Inventory inventory) {
		InventoryData inventoryData = new InventoryData(player.getUniqueId());
		if(inventoryData.hasFile()) {
			FileConfiguration config = inventoryData.getConfiguration();
			if (config.get("Inventory.content") != null) {
				// The stored contents come back from YAML as a List and are turned into an array
				// indexed by slot; only slots below the unlocked count read from it.
				ItemStack[] list = ((List<ItemStack>) config.get("Inventory.content")).toArray(new ItemStack[0]);
				int slots = getSlotCount(player);
				for (int i = 0; i < inventory.getSize(); i++) {
					// Example: level 2 gives 18 slots, so slots 0 to 17 take stored items and
					// slots 18 to 53 get upgrade panes.
					if (i < slots) {
						if (inventory.getItem(i) == null) {
							inventory.setItem(i, list[i]);
						}
						else {
							inventory.setItem(i, null);
						}
					} else if (i >= slots) {
						if (inventory.getItem(i) == null) {
							inventory.setItem(i, createUpgradeItem(player));
						}
					}
				}
			} else {
				//no saved content yet: unlocked slots stay empty
				int slots = getSlotCount(player);
				for (int i = 0; i < inventory.getSize(); i++) {
					if (i < slots) {
						if (inventory.getItem(i) == null) {
							inventory.setItem(i, null);
						}
						else {
							inventory.setItem(i, null);
						}				
					} else if (i >= slots) {
						if (inventory.getItem(i) == null) {
							inventory.setItem(i, createUpgradeItem(player));
						}
					}
				}

			}
		}
	}
	
	/**
	 * Returns 0 when the player has no data, so getUpgradeCost then looks up the level0 key.
	 */
	public static int getNextLevel(Player player) {
		PlayerData playerData = new PlayerData(player.getUniqueId());
		if (playerData.exists()) {
			return playerData.getConfig().getInt("Enderbox.Level") + 1;
		}
		return 0;
	}
		
	/**
	 * Each level unlocks one row of nine: slots equal level times 9 for levels 1 to 6. Any other
	 * level, or missing data, gives 0, which leaves every slot locked.
	 */
	public static int getSlotCount(Player player) {
		PlayerData playerData = new PlayerData(player.getUniqueId());
		if (playerData.exists()) {
			int level = playerData.getConfig().getInt("Enderbox.Level");
			if (level == 1) {
				return 9;
			} else if (level == 2) {
				return 18;
			} else if (level == 3) {
				return 27;
			} else if (level == 4) {
				return 36;
			} else if (level == 5) {
				return 45;
			} else if (level == 6) {
				return 54;
			} else {
				return 0;
			}
		}
		return 0;
	}

	public static ItemStack createUpgradeItem(Player player) {
		throw_ config = new throw_("config");
		if(config.private_()) {
			FileConfiguration configFile = config.protected_();
			// Same material and data value as createFillerItem; only the name and lore set below
			// tell the two apart.
			ItemStack upgradeItem = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 7);
			ItemMeta meta = upgradeItem.getItemMeta();
			meta.setDisplayName(MessageUtils.color(configFile.getString("Enderbox.upgradeHover.name")));
			// Example: a level-1 player has next level 2 and cost 1000.0 from the defaults, so
			// after colour translation the lore reads Cost: $1000.0.
			meta.setLore(Arrays.asList(MessageUtils.color(configFile.getString("Enderbox.upgradeHover.lore").replace("{COST}", String.valueOf(EnderboxHelper.getUpgradeCost(player))))));
			upgradeItem.setItemMeta(meta);
			return upgradeItem;
		}
		// Callers get null when private_() is false; loadInventory then passes null to setItem,
		// which leaves the slot empty.
		return null;
	}
	
	public static ItemStack createFillerItem(Player player) {
		ItemStack filler = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 7);
		ItemMeta meta = filler.getItemMeta();
		// The name is built with formatTitle, which sets the filler apart from the upgrade item.
		meta.setDisplayName(formatTitle("[c.f]"));
		filler.setItemMeta(meta);
		return filler;
	}
	
	public static double getUpgradeCost(Player player) {
		throw_ config = new throw_("config");
		if(config.private_()) {
			FileConfiguration configFile = config.protected_();
			int level = EnderboxHelper.getNextLevel(player);
			return configFile.getDouble("Enderbox.upgrade.level" + level + ".cost");
		}
		return 0;
	}
	
	/**
	 * Puts ChatColor.COLOR_CHAR before every character, doubling the length: "ab" becomes
	 * COLOR_CHAR, a, COLOR_CHAR, b.
	 */
	public static String formatTitle(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			sb.append(ChatColor.COLOR_CHAR).append(c);
		}
		return sb.toString();
	}
	
}
