/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit;

public enum Material {
	STONE, DIAMOND, CHEST, ENDER_CHEST, STAINED_GLASS_PANE, EMERALD_BLOCK, REDSTONE_BLOCK;

	/** The material of that name, or null when there is none. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
