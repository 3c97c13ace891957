/*
 * Checks that enabling writes the defaults into config.yml and messages.yml, that a first join
 * creates the player's data and inventories files with the name and level 1, and that a rejoin
 * keeps a changed level instead of resetting it to 1.
 */
package me.rolls.enderbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void enableWritesDefaultsAndJoinSetsUpThePlayerOnce() throws Exception {
		start(false);
		assertTrue(output.toString("UTF-8").contains("[EnderBox] EnderBox enabled"));
		assertEquals(1000, yaml("config.yml").getInt("Enderbox.upgrade.level2.cost"));
		assertEquals("&4&lConfirmation", yaml("config.yml").getString("Enderbox.confirmationGui.name"));
		assertTrue(yaml("messages.yml").getString("upgradeMessage").contains("{LEVEL}"));

		run("join Steve");
		String data = "data/" + uuid("Steve") + ".yml";
		assertEquals("Steve", yaml(data).getString("Name"));
		assertEquals(1, yaml(data).getInt("Enderbox.Level"));
		assertEquals("Steve", yaml("inventories/" + uuid("Steve") + ".yml").getString("Name"));

		setLevel("Steve", 4);
		run("quit Steve", "join Steve");
		assertEquals(4, level("Steve"));
	}
}
