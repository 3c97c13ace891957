/*
 * Opens the EnderBox screen instead of the vanilla ender chest for players with enderbox.use, and
 * creates each player's files the first time they join.
 */
package me.rolls.enderbox.final_;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {

		Player p = event.getPlayer();
		
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (event.getClickedBlock().getType() == Material.ENDER_CHEST && p.hasPermission("enderbox.use")) {
				// Cancelling the event stops the vanilla ender chest from opening as well as the
				// EnderBox screen.
				event.setCancelled(true);
				
				EnderboxGui.openEnderbox(p);
				// The location is recorded after the screen opens; GuiListener removes it when
				// that screen closes.
				EnderBoxUtils.playerLocations.put(p.getUniqueId(), event.getClickedBlock().getLocation());
			
			}
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		
		Player p = event.getPlayer();
		
		PlayerData data = new PlayerData(p.getUniqueId());
		InventoryData invFile = new InventoryData(p.getUniqueId());
		
		// exists() is false on a player's first join, or when the file has been removed. getConfig
		// then creates the file, and level 1 is the starting point, which is also the floor for
		// downgrades.
		if (!data.exists()) {
			FileConfiguration config = data.getConfig();
			config.set("Name", p.getName());
			config.set("Enderbox.Level", 1);
			data.save();
		}
		if (!invFile.hasFile()) {
			FileConfiguration config = invFile.getConfiguration();
			config.set("Name", p.getName());
			// In Bukkit, setting a key to null removes it, so a new player starts with an empty
			// stored inventory.
			config.set("Inventory.content", null);
			invFile.save();
		}
	}
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {
	}
	
}
