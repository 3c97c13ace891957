/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	/** Every @EventHandler method of the listener is called with the events of its parameter type. */
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);
}
