/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	Location getLocation();
}
