/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static final Map<ClassLoader, JavaPlugin> BY_CLASS_LOADER = new HashMap<ClassLoader, JavaPlugin>();
	private String name;
	private Server server;
	private Logger logger;

	public JavaPlugin() {
		BY_CLASS_LOADER.put(getClass().getClassLoader(), this);
	}

	final void init(String name, Server server) {
		this.name = name;
		this.server = server;
		this.logger = Logger.getLogger(name);
	}

	/** The loaded plug-in whose class loader loaded clazz, or null. */
	public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
		return BY_CLASS_LOADER.get(clazz.getClassLoader());
	}

	@Override
	public final String getName() {
		return name;
	}

	public final Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
