/*
 * Maps a player UUID to a YAML file named <uuid>.yml in an inventories folder beside the plugin
 * jar, and loads and saves it as a FileConfiguration. The file and configuration are resolved
 * lazily and cached per instance. hasFile only checks for an existing file, while getFile and
 * getConfiguration create it when it is absent. Every instance is also recorded in a weak-keyed
 * static set.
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

public class InventoryData {

	private final UUID uuid;
	private FileConfiguration config;
	private File file;
	private static final JavaPlugin plugin = JavaPlugin.getProvidingPlugin(InventoryData.class);
	/**
	 * Entries are held weakly, so an instance drops out of the set once nothing else references
	 * it.
	 */
	private static Set<InventoryData> instances = Collections.newSetFromMap(new WeakHashMap<InventoryData, Boolean>());
	
	public InventoryData(UUID uuid) {
		this.uuid = uuid;
		instances.add(this);
	}
	
	public UUID getUuid() {
		if(uuid == null) {
			try {
				throw new Exception();
			} catch(Exception e1) {
				InventoryData.getPlugin().getLogger().warning("ERR... Player is Null!");
				e1.printStackTrace();
			}
		}
		return this.uuid;
	}
	
	public static JavaPlugin getPlugin() {
		if(InventoryData.plugin == null) {
			try {
				throw new Exception();
			} catch(Exception e1) {
				e1.printStackTrace();
			}			
		}
		return InventoryData.plugin;
	}
	
	public boolean hasFile() {
		if (this.config == null || this.file == null) {
			// Records the file only when it exists and never creates one, unlike getFile; callers
			// use it to skip players with no saved inventory.
			File f = new File(getInventoryFolder(), this.getUuid() + ".yml");
			if (!f.exists()) return false;
			this.file = f;
		}
		return true;
	}
	
	public static File getInventoryFolder() {
		// The jar's path on disk has %20 turned back into spaces. The folder is then <plugin
		// name>/inventories under the jar's parent directory, created if missing.
		File pluginFile = new File(InventoryData.class.getProtectionDomain().getCodeSource().getLocation().getPath().replaceAll("%20", " "));
		File inventoryFile = new File(pluginFile.getParentFile().getPath(), InventoryData.getPlugin().getName() + "/inventories/");
		if (!inventoryFile.exists()) inventoryFile.mkdirs();
		return inventoryFile;
	}
	
	public File getFile() {
		if (this.file == null) {
			this.file = new File(InventoryData.getInventoryFolder(), this.getUuid() + ".yml");
			if (!this.file.exists()) {
				try {
					// A creation failure is printed, and the File is still cached and returned.
					this.file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return this.file;
	}
	
	public FileConfiguration getConfiguration() {
		if (this.config == null) {
			// Loaded once per instance; later calls return the same object, so edits made through
			// it are what save writes.
			this.config = YamlConfiguration.loadConfiguration(this.getFile());
		}
		return this.config;
	}
	
	public void save() {
		try {
			this.getConfiguration().save(this.getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
