package me.rolls.enderbox.main;

import me.rolls.enderbox.final_.ConfigDefaults;
import me.rolls.enderbox.final_.EnderBoxCommand;
import me.rolls.enderbox.final_.EnderBoxUtils;
import me.rolls.enderbox.final_.GuiListener;
import me.rolls.enderbox.final_.PlayerListener;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: writes the default files, finds Vault's Economy and registers the
 * listeners and /enderbox.
 */
public class EnderBox extends JavaPlugin {

	private static EnderBox instance;
	private Economy economy;

	public static EnderBox getInstance() {
		return instance;
	}

	/**
	 * Null when no economy is registered, so upgrades are free.
	 */
	public Economy getEconomy() {
		return economy;
	}

	@Override
	public void onEnable() {
		instance = this;
		ConfigDefaults.setConfigDefaults();
		ConfigDefaults.setMessageDefaults();
		RegisteredServiceProvider<Economy> provider = getServer().getServicesManager().getRegistration(Economy.class);
		economy = provider == null ? null : provider.getProvider();
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		getServer().getPluginManager().registerEvents(new GuiListener(), this);
		EnderBoxUtils.registerCommand(new EnderBoxCommand());
	}
}
