/*
 * Runs the two EnderBox inventory screens and tells them apart by comparing the view title with
 * titles built from config.yml. On the main box screen, a named item whose name contains the
 * configured upgrade label switches to the confirmation screen. On the confirmation screen, items
 * marked [c.f] are locked, cancel returns to the box, and confirm raises the level, first charging
 * the upgrade cost through Vault when an economy is present. Closing the main screen clears the
 * stored chest location and passes the inventory to EnderboxHelper to be saved.
 */
package me.rolls.enderbox.final_;

import me.rolls.enderbox.main.EnderBox;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiListener implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getWhoClicked() instanceof Player) {
		
			Player p = (Player) event.getWhoClicked();
			
			// A new instance is made for each event, so config.yml is read again on every click
			// and edits apply without a restart.
			ConfigFile config = new ConfigFile("config");
			
			ItemStack item = event.getCurrentItem();
			if (item != null) {
				if (item.hasItemMeta()) {
					ItemMeta meta = item.getItemMeta();
					// Only items with a display name can act as buttons; any other click passes
					// through unchanged.
					if (meta.hasDisplayName()) {
						String name = meta.getDisplayName();
						
						FileConfiguration cfg = config.getConfig();
						//invGui title
						String invName = cfg.getString("Enderbox.guiName").replace("{PLAYER}", p.getName());
						invName = MessageUtils.color(invName);
						//confirm Gui title
						String confirmName = cfg.getString("Enderbox.confirmationGui.name");
						confirmName = MessageUtils.color(confirmName);
							// COLOR_CHAR is the section sign used in colour codes. Stripping it from
							// the name lets the [c.f] marker match even when colour codes sit
							// inside it.
							String dc = String.valueOf(ChatColor.COLOR_CHAR);
						
						
						if (event.getView().getTitle().equals(invName)) { //enderbox page
						
							//upgrade button
							if (MessageUtils.color(name).contains(MessageUtils.color(cfg.getString("Enderbox.upgradeHover.name")))) {
								event.setCancelled(true);
								p.closeInventory();
								EnderboxGui.openConfirmation(confirmName, p);
						}
						} else if (event.getView().getTitle().equals(confirmName)) { //confirm page
							//confirm button
							String confirm = cfg.getString("Enderbox.upgrade.confirm.name");
							confirm = MessageUtils.color(confirm);
							//cancel button
							String cancel = cfg.getString("Enderbox.upgrade.cancel.name");
							cancel = MessageUtils.color(cancel);
							if (name.replaceAll(dc, "").contains("[c.f]")) { //items marked [c.f] cannot be clicked
								event.setCancelled(true);
							} else if (name.equals(cancel)) { //clicking cancel upgrade button
								event.setCancelled(true);
								EnderboxGui.openEnderbox(p);
							} else if (name.equals(confirm)) { //clicking confirm upgrade button
								Economy econ = EnderBox.getInstance().getEconomy();
								// With no economy provider, the upgrade is given for free.
								if (econ != null) {
								double cost = EnderboxHelper.getUpgradeCost(p);
									// For example, a balance of 100 against a cost of 150 closes
									// the screen, sends the insufficient-funds message and
									// withdraws nothing.
									if (econ.getBalance(p) >= cost) {
										econ.withdrawPlayer(p, cost);
										event.setCancelled(true);
										p.closeInventory();
										EnderBoxUtils.upgradeSelf(p);
									} else {
										event.setCancelled(true);
										p.closeInventory();
										MessageUtils.sendInsufficientFunds(p);
									}
								} else {
									event.setCancelled(true);
									p.closeInventory();
									EnderBoxUtils.upgradeSelf(p);
								}
							}
							
						}
					}
				}
			}
		
		}
	}

	
	@EventHandler
	public void onPlayerClose(InventoryCloseEvent event) {
		
		// The cast assumes that whoever closes an inventory is a Player.
		Player p = (Player) event.getPlayer();
		
		ConfigFile config = new ConfigFile("config");  
		
		if (event.getInventory() == null) { return; }
		
		if (config.exists()) {
			
			String invName = config.getConfig().getString("Enderbox.guiName").replace("{PLAYER}", p.getName());
			invName = ChatColor.translateAlternateColorCodes('&', invName);
			
			if (event.getView().getTitle().equals(invName)) {
			
				// Only boxes opened from an ender chest have an entry here; boxes opened by
				// command have none.
				if (EnderBoxUtils.playerLocations.containsKey(p.getUniqueId())) {
					
					EnderBoxUtils.playerLocations.remove(p.getUniqueId());
						
				}
				
				// Saving on close is how changes to the items in the box screen are stored.
				EnderboxHelper.saveInventory(p, event.getInventory());

			}
		}

	}
	
}
