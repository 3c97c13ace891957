/*
 * Stores each player's data in a YAML file at <plugin folder>/data/<uuid>.yml; other classes use
 * its Name and Enderbox.Level keys. It follows the same lazy pattern as ConfigFile: exists()
 * checks the disk, getFile() creates an empty file when needed, getConfig() loads the file once
 * per instance, and save() writes that copy back. Callers build a new instance each time, so each
 * read sees the file as it was last saved.
 */
package me.rolls.enderbox.final_;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Handles creation, actions, and saving of player data
 */
public class PlayerData {

	private final UUID playerId;
	private FileConfiguration config;
	private File file;
	/**
	 * Found once, when the class loads, from the plugin that loaded this class, and shared by all
	 * instances.
	 */
	private final static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(PlayerData.class);

	/**
	 * Holds all instances of the configuration file
	 */
	private static Set<PlayerData> instances = Collections.newSetFromMap(new WeakHashMap<PlayerData, Boolean>());

	public PlayerData(UUID uuid) {
		this.playerId = uuid;
		
		// Every instance is also kept in this static set until it is no longer used.
		instances.add(this);
	}

	public UUID getPlayerId() {
		if (playerId == null) {
			try {
				throw new Exception();
			} catch (Exception e) {
				getPlugin().getLogger().warning("ERR... Player is Null!");
				e.printStackTrace();
			}
		}
		return this.playerId;
	}

	public static JavaPlugin getPlugin() {
		if (plugin == null) {
			try {
				throw new Exception();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return plugin;
	}

	public boolean exists() {
		if (config == null || file == null) {
			// The file is named after the UUID's string form, as in <uuid>.yml. A null id gives
			// null.yml, after the warning in getPlayerId.
			File f = new File(dataFolder(), getPlayerId() + ".yml");
			if (f.exists()) {
				this.file = f;
			} else {
				return false;
			}
		}
		return true;
	}
	
	 public static File dataFolder(){
	    	File file1 = new File(PlayerData.class.getProtectionDomain().getCodeSource().getLocation().getPath().replaceAll("%20", " "));
			// Uses the same jar-relative lookup as ConfigFile.dataFolder, with a data subfolder
			// added; mkdirs creates both folders if they are missing.
			File file2 = new File(file1.getParentFile().getPath(), getPlugin().getName()+"/data/");
			if(file2.exists() == false){
				file2.mkdirs();
			}
			
			return file2;
	    }

	public File getFile() {
		if (file == null) {
			// getConfig calls this method, so reading data for a player with no file creates an
			// empty file for them.
			file = new File(dataFolder(), getPlayerId() + ".yml");
			if (file.exists() == false) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return file;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(getFile());
		}
		return config;
	}

	public void save() {
		try {
			getConfig().save(getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
