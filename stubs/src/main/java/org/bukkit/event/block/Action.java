/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
