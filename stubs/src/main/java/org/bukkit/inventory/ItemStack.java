/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandInItemMeta;

public class ItemStack {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy: changes count only once handed back to setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta == null ? new StandInItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	/** Equal in all but the amount. */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && durability == stack.durability && Objects.equals(meta, stack.meta);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && isSimilar((ItemStack) obj) && amount == ((ItemStack) obj).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability, meta);
	}

	public Map<String, Object> serialize() {
		// Bukkit 1.12 leaves out damage 0 and amount 1 and stores the whole meta under "meta";
		// here both are always written and only the name and lore are kept.
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("type", type.name());
		result.put("damage", durability);
		result.put("amount", amount);
		if (meta != null && meta.hasDisplayName()) {
			result.put("name", meta.getDisplayName());
		}
		if (meta != null && meta.getLore() != null) {
			result.put("lore", meta.getLore());
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> args) {
		// Bukkit defaults a missing amount to 1 and a missing damage to 0; here either missing key
		// throws.
		ItemStack item = new ItemStack(Material.getMaterial((String) args.get("type")), ((Number) args.get("amount")).intValue(),
				((Number) args.get("damage")).shortValue());
		if (args.containsKey("name") || args.containsKey("lore")) {
			ItemMeta itemMeta = item.getItemMeta();
			itemMeta.setDisplayName((String) args.get("name"));
			itemMeta.setLore((List<String>) args.get("lore"));
			item.setItemMeta(itemMeta);
		}
		return item;
	}
}
