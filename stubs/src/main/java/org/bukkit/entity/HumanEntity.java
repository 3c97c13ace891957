/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends InventoryHolder {
	String getName();

	/** Closes the open inventory first, as closeInventory does. */
	InventoryView openInventory(Inventory inventory);

	/** Fires InventoryCloseEvent for the open inventory. */
	void closeInventory();
}
