/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.plugin;

public interface ServicesManager {
	/** Null when no provider of the service is registered. */
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
