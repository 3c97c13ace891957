package me.rolls.enderbox.final_;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * ConfigFile under the names its callers in ConfigDefaults, EnderboxGui, EnderboxHelper and
 * MessageUtils use: private_() is exists(), protected_() is getConfig() and transient_() is save().
 */
public class throw_ extends ConfigFile {

	public throw_(String name) {
		super(name);
	}

	public boolean private_() {
		return exists();
	}

	public FileConfiguration protected_() {
		return getConfig();
	}

	public void transient_() {
		save();
	}
}
