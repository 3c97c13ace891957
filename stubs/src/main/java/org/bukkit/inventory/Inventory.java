/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	String getTitle();

	/** Null for an empty slot. */
	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/** Empties every slot holding a stack equal to item. */
	void remove(ItemStack item);

	/** A copy of the slots, null where empty. */
	ItemStack[] getContents();
}
