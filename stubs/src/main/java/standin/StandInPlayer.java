/* Stand-in of a server's player: what it receives prints as "[NAME] text". */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final UUID uuid;
	final Set<String> permissions = new HashSet<String>();
	boolean online;
	Inventory openInventory;

	public StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		// The offline-mode UUID for the name; a server in online mode uses the account's UUID
		// instead.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}

	@Override
	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		// Bukkit itself gives "*" no special meaning.
		return permissions.contains("*") || permissions.contains(node);
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		openInventory = inventory;
		return view(inventory);
	}

	@Override
	public void closeInventory() {
		Inventory closed = openInventory;
		if (closed != null) {
			openInventory = null;
			server.callEvent(new InventoryCloseEvent(view(closed)));
		}
	}

	InventoryView view(final Inventory inventory) {
		return new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return inventory;
			}

			@Override
			public HumanEntity getPlayer() {
				return StandInPlayer.this;
			}
		};
	}
}
