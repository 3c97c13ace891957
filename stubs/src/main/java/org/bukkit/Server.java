/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	OfflinePlayer getOfflinePlayer(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
