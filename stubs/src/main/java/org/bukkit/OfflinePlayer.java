/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	boolean isOnline();

	String getName();

	UUID getUniqueId();

	/** The online player, or null when offline. */
	Player getPlayer();
}
