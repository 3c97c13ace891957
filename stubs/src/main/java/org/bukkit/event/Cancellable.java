/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
