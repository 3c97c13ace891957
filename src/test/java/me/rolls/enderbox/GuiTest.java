/*
 * Drives the EnderBox screen. Right-clicking an ender chest opens the box, look lines list its
 * slots, and click lines either place an item or press a slot. Slots past the rows unlocked by the
 * level hold upgrade panes. A pane click saves the box and opens a confirmation screen whose
 * buttons upgrade the player or reopen the box. Contents are checked in inventories/<uuid>.yml
 * across a close, a restart and a rejoin.
 */
package me.rolls.enderbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class GuiTest extends ServerTest {
	/**
	 * The text of a locked slot up to its cost, which changes with the level.
	 */
	static final String PANE = "STAINED_GLASS_PANE:7 x1 §b[§lUpgrade§r§b] Click to upgrade [§7Cost: $";
	static final String FILLER = "STAINED_GLASS_PANE:7 x1 §[§c§.§f§]";

	void startWithSteve(boolean economy) throws Exception {
		start(economy);
		run("join Steve", "perm Steve enderbox.use");
	}

	/** What the look line shows in that slot, or null when it is empty. */
	static String slot(String look, int slot) {
		// MULTILINE lets ^ and $ match each look line, so "  slot 4: STONE:0 x64" gives "STONE:0
		// x64"; the ": " keeps slot 1 from matching slot 10.
		Matcher line = Pattern.compile("^  slot " + slot + ": (.*)$", Pattern.MULTILINE).matcher(look);
		return line.find() ? line.group(1) : null;
	}

	static int freeSlots(String look) {
		int free = 0;
		// Counts from slot 0 up to the first pane, so free slots are expected before all panes: 9
		// at level 1, 27 at level 3, and 54 at level 6, where no pane stops the loop.
		while (free < 54 && (slot(look, free) == null || !slot(look, free).startsWith(PANE))) {
			free++;
		}
		return free;
	}

	static List<?> savedContent() {
		return (List<?>) yaml("inventories/" + uuid("Steve") + ".yml").get("Inventory.content");
	}

	@Test
	void enderChestOpensTheBoxWithOneFreeRowPerLevel() throws Exception {
		startWithSteve(false);
		String look = run("Steve rightclick ENDER_CHEST", "Steve look", "Steve close");
		assertTrue(look.startsWith("Steve looks at §5§lSteve's EnderBox\n"));
		assertEquals(9, freeSlots(look));
		// The last of the 54 slots shows the next upgrade's cost, 1000.0 at level 1 and 20000.0 at
		// level 3.
		assertEquals(PANE + "1000.0]", slot(look, 53));

		setLevel("Steve", 3);
		look = run("Steve rightclick ENDER_CHEST", "Steve look", "Steve close");
		assertEquals(27, freeSlots(look));
		assertEquals(PANE + "20000.0]", slot(look, 27));
		setLevel("Steve", 6);
		assertEquals(54, freeSlots(run("Steve rightclick ENDER_CHEST", "Steve look", "Steve close")));

		run("join Alex");
		// A plain chest opens nothing, and Alex, lacking enderbox.use, gets no box from an ender
		// chest.
		assertEquals("Steve has no open inventory\n", run("Steve rightclick CHEST", "Steve look"));
		assertEquals("Alex has no open inventory\n", run("Alex rightclick ENDER_CHEST", "Alex look"));

		Field plugins = StandInServer.class.getDeclaredField("plugins");
		plugins.setAccessible(true);
		// Loads the classes through the plugin's own loader, so the static fields read are the
		// ones the plugin used.
		ClassLoader loader = ((List<?>) plugins.get(server)).get(0).getClass().getClassLoader();
		for (String name : new String[] { "ConfigFile", "PlayerData", "InventoryData" }) {
			Field instances = loader.loadClass("me.rolls.enderbox.final_." + name).getDeclaredField("instances");
			instances.setAccessible(true);
			Collection<?> kept = (Collection<?>) instances.get(null);
			// Up to 100 collections, 10 ms apart. The test fails if ConfigFile, PlayerData or
			// InventoryData still hold entries once nothing uses them.
			for (int i = 0; i < 100 && !kept.isEmpty(); i++) {
				System.gc();
				Thread.sleep(10);
			}
			assertTrue(kept.isEmpty(), name + " handles are kept after use");
		}
	}

	@Test
	void itemsAreSavedWithoutPanesAndComeBackAfterARestart() throws Exception {
		startWithSteve(false);
		// Closing the box saves it.
		run("Steve rightclick ENDER_CHEST", "Steve click 0 DIAMOND 5", "Steve click 4 STONE 64", "Steve close");
		List<?> saved = savedContent();
		assertEquals(new ItemStack(Material.DIAMOND, 5, (short) 0), saved.get(0));
		assertEquals(new ItemStack(Material.STONE, 64, (short) 0), saved.get(4));
		// Only the two placed items are stored; the panes are not saved.
		assertEquals(2, saved.stream().filter(item -> item != null).count());

		restart(false);
		run("join Steve", "perm Steve enderbox.use");
		String look = run("Steve rightclick ENDER_CHEST", "Steve look");
		assertEquals("DIAMOND:0 x5", slot(look, 0));
		assertEquals("STONE:0 x64", slot(look, 4));
		// After the reload the panes are rebuilt, so 9 slots are still free.
		assertEquals(9, freeSlots(look));
	}

	@Test
	void aReturningPlayerKeepsLevelAndItems() throws Exception {
		startWithSteve(false);
		setLevel("Steve", 2);
		// Level 2 unlocks slot 17, and quitting without a close still saves it.
		run("Steve rightclick ENDER_CHEST", "Steve click 17 CHEST 1", "quit Steve", "join Steve");
		assertEquals(2, level("Steve"));
		assertEquals("CHEST:0 x1", slot(run("Steve rightclick ENDER_CHEST", "Steve look"), 17));
	}

	@Test
	void clickingAPaneSavesTheBoxAndAsksToConfirm() throws Exception {
		startWithSteve(false);
		// At level 1, slot 20 holds a pane; clicking it saves the box before the confirmation
		// screen opens.
		String look = run("Steve rightclick ENDER_CHEST", "Steve click 0 DIAMOND 5", "Steve click 20", "Steve look");
		assertEquals(new ItemStack(Material.DIAMOND, 5, (short) 0), savedContent().get(0));
		assertTrue(look.startsWith("Steve looks at §4§lConfirmation\n"));
		assertEquals("EMERALD_BLOCK:0 x1 §a§lConfirm Upgrade [§7Confirm selected EnderBox upgrade.]", slot(look, 11));
		assertEquals("REDSTONE_BLOCK:0 x1 §c§lCancel Upgrade [§7Cancel selected EnderBox upgrade.]", slot(look, 15));
		assertEquals(FILLER, slot(look, 0));
		assertEquals(FILLER, slot(look, 26));
		// The confirmation screen has 27 slots, so slot 27 is empty.
		assertNull(slot(look, 27));

		YamlConfiguration config = yaml("config.yml");
		// An unknown material for the cancel button gives an error and leaves filler in slot 15,
		// without a restart.
		config.set("Enderbox.upgrade.cancel.block", "NO_SUCH_BLOCK");
		config.save(new File(DATA, "config.yml"));
		look = run("Steve rightclick ENDER_CHEST", "Steve click 20", "Steve look");
		assertTrue(look.startsWith("[Steve] §c§lERROR §r§7➤ §r§eFailed to identify specified block for cancel button.\n"));
		assertEquals(FILLER, slot(look, 15));
	}

	@Test
	void cancelReopensTheBoxAndFillerCannotBeTaken() throws Exception {
		startWithSteve(false);
		run("Steve rightclick ENDER_CHEST", "Steve click 0 DIAMOND 5", "Steve click 20");
		// Placing an item on filler leaves the filler in place.
		assertEquals(FILLER, slot(run("Steve click 3 STONE 1", "Steve look"), 3));
		// Cancel reopens the box with its items, and the level stays at 1.
		String look = run("Steve click 15", "Steve look");
		assertTrue(look.startsWith("Steve looks at §5§lSteve's EnderBox\n"));
		assertEquals("DIAMOND:0 x5", slot(look, 0));
		assertEquals(1, level("Steve"));
	}

	@Test
	void confirmWithoutAnEconomyUpgradesForFree() throws Exception {
		startWithSteve(false);
		assertEquals("[Steve] §bYou have been upgraded to EB §lLevel 2§r§b. §r§fCongratulations!\n",
				run("Steve rightclick ENDER_CHEST", "Steve click 20", "Steve click 11"));
		assertEquals(2, level("Steve"));
		// Level 2 unlocks 18 slots.
		assertEquals(18, freeSlots(run("Steve rightclick ENDER_CHEST", "Steve look")));
	}

	@Test
	void confirmWithAnEconomyPaysTheNextLevelOrRefuses() throws Exception {
		startWithSteve(true);
		// 1500 less the 1000 that level 2 costs leaves 500.
		run("money Steve 1500", "Steve rightclick ENDER_CHEST", "Steve click 20");
		assertTrue(run("Steve click 11").contains("Level 2"));
		assertEquals("Steve's balance: 500.0\n", run("money Steve"));
		assertEquals(2, level("Steve"));

		// The next upgrade costs more than the 500 left, so nothing is withdrawn, the level stays
		// and no screen is left open.
		assertEquals("[Steve] §c§lERROR §r§7➤ §r§eInsufficient funds for this upgrade!\n",
				run("Steve rightclick ENDER_CHEST", "Steve click 20", "Steve click 11"));
		assertEquals("Steve's balance: 500.0\n", run("money Steve"));
		assertEquals(2, level("Steve"));
		assertFalse(run("Steve look").contains("looks at"));
	}
}
