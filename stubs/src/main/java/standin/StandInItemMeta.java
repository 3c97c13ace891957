/* Stand-in of a server's item meta: a display name and lore. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;

	@Override
	public boolean hasDisplayName() {
		// An empty name counts as one here; Bukkit's item meta treats an empty display name as
		// none.
		return displayName != null;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public StandInItemMeta clone() {
		StandInItemMeta copy = new StandInItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		return copy;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof StandInItemMeta && Objects.equals(displayName, ((StandInItemMeta) obj).displayName)
				&& Objects.equals(lore, ((StandInItemMeta) obj).lore);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}
}
