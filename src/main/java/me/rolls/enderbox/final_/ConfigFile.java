/*
 * Wraps one named YAML file in the plugin's folder, which is created and loaded on first use.
 * exists() only checks the disk, getFile() creates an empty file if none is there, getConfig()
 * loads the file once and caches it, and save() writes that cached copy back. Each new instance
 * reads the file from disk again, so instances do not share edits held in memory.
 */
package me.rolls.enderbox.final_;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Handles creation, actions, and saving of configuration files
 */
public class ConfigFile {

	private final String name;
	private final JavaPlugin plugin;
	private FileConfiguration config;
	private File file;

	/**
	 * Holds all instances of the configuration file
	 */
	private static Set<ConfigFile> instances = Collections.newSetFromMap(new WeakHashMap<ConfigFile, Boolean>());

	public ConfigFile(String name) {
		// Finds the plugin whose class loader loaded this class, so callers need to pass only a
		// file name.
		this.plugin = JavaPlugin.getProvidingPlugin(getClass());
		this.name = name;

		// Every instance is kept in this static set until it is no longer used.
		instances.add(this);
	}

	/**
	 * A null name only prints a stack trace; null is still returned, and the path methods then use
	 * "null.yml".
	 */
	public String getName() {
		if (name == null) {
			try {
				throw new Exception();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return this.name;
	}

	public JavaPlugin getPlugin() {
		if (plugin == null) {
			try {
				throw new Exception();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return this.plugin;
	}

	/**
	 * Returns true without touching the disk once both a File and a config are cached. Otherwise
	 * it checks for name.yml and caches the File if it is found, but it never creates or loads the
	 * file.
	 */
	public boolean exists() {
		if (config == null || file == null) {
			File f = new File(dataFolder(), getName() + ".yml");
			if (f.exists()) {
				this.file = f;
			} else {
				return false;
			}
		}
		return true;
	}

	public File dataFolder() {
		// The code source is the plugin jar, and replacing %20 turns the URL-style path into a
		// usable one. The jar's parent directory plus the plugin's name gives the folder; for
		// example, a jar in plugins/ gives plugins/<plugin name>.
		File file1 = new File(ConfigFile.class.getProtectionDomain().getCodeSource().getLocation().getPath().replaceAll("%20", " "));
		File file2 = new File(file1.getParentFile().getPath(), getPlugin().getName());
		if (file2.exists() == false) {
			file2.mkdirs();
		}

		return file2;
	}

	public File getFile() {
		if (file == null) {
			file = new File(dataFolder(), getName() + ".yml");
			if (file.exists() == false) {
				try {
				// A failed create only prints the stack trace; the File is still cached and
				// returned.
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
			// The file is loaded once per instance, so this object never sees later changes to the
			// file on disk.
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
