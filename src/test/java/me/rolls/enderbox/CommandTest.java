/*
 * Checks /enderbox by typing lines into the running server and comparing the exact chat text each
 * line prints. Every test starts without an economy, with Steve online and holding enderbox.cmd;
 * other permissions are granted per test. Levels are read and set straight in the player data
 * files through ServerTest, so a player can be placed at any level, online or offline, without
 * using the command.
 */
package me.rolls.enderbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {
	static final String NO_PERMISSION = "[Steve] §c§lERROR §r§7➤ §r§eInsufficient permissions!\n";
	static final String NOT_FOUND = "[Steve] §c§lERROR §r§7➤ §r§ePlayer not found!\n";
	static final String INVALID_USAGE = "[Steve] §c§lERROR §r§7➤ §r§eInvalid usage! For correct usages use /enderbox help.\n";

	@BeforeEach
	void startWithSteve() throws Exception {
		start(false);
		run("join Steve", "perm Steve enderbox.cmd");
	}

	/**
	 * With only enderbox.cmd, help prints the header and a no-access line; each granted permission
	 * adds its own entry.
	 */
	@Test
	void helpListsTheCommandsHeldUnderEveryAlias() {
		String none = run("Steve /enderbox help");
		assertTrue(none.startsWith("[Steve] §8§m------------§r §6§l[§cEnderBox§r§6§l]§r §8§m------------\n"));
		assertTrue(none.contains("[Steve] §9You do not have access to any EnderBox commands.\n"));

		// Open and level <player> stay hidden because enderbox.use.command and
		// enderbox.level.others are not held.
		run("perm Steve enderbox.level", "perm Steve enderbox.downgrade");
		String some = run("Steve /enderbox help");
		assertTrue(some.contains("§b/Enderbox level §e- §r§fReturns your current EnderBox level"));
		assertTrue(some.contains("§b/Enderbox downgrade <player>§e- §r§fAdmin downgrade"));
		assertFalse(some.contains("/Enderbox open") || some.contains("level <player>") || some.contains("You do not have access"));
		assertTrue(some.endsWith("[Steve] §8§m-----------------------------------\n"));
		// Each alias must print exactly the same lines as /enderbox help.
		for (String alias : new String[] { "eb", "enderb", "ebox" }) {
			assertEquals(some, run("Steve /" + alias + " help"));
		}
	}

	@Test
	void levelShowsOwnStoredLevel() throws Exception {
		run("perm Steve enderbox.level");
		// No setLevel yet: the join in startWithSteve has already stored level 1.
		assertEquals("[Steve] §bThe current EnderBox level of Steve is§e:§r§f 1\n", run("Steve /enderbox level"));
		// The file changes while Steve stays online, and the next command already shows 4.
		setLevel("Steve", 4);
		assertEquals("[Steve] §bThe current EnderBox level of Steve is§e:§r§f 4\n", run("Steve /eb level"));
	}

	@Test
	void levelOfAnotherPlayerOnlineOfflineOrUnknown() throws Exception {
		run("perm Steve enderbox.level.others", "join Alex");
		setLevel("Alex", 3);
		assertEquals("[Steve] §bThe current EnderBox level of Alex is§e:§r§f 3\n", run("Steve /enderbox level Alex"));
		// After Alex quits, his level still comes from his stored data; a name never seen gives
		// NOT_FOUND.
		run("quit Alex");
		assertEquals("[Steve] §bThe current EnderBox level of Alex is§e:§r§f 3\n", run("Steve /enderbox level Alex"));
		assertEquals(NOT_FOUND, run("Steve /enderbox level Nobody"));
	}

	@Test
	void openShowsTheEnderBox() {
		run("perm Steve enderbox.use.command");
		assertTrue(run("Steve /enderbox open", "Steve look").startsWith("Steve looks at §5§lSteve's EnderBox\n"));
	}

	@Test
	void upgradeRaisesTheNamedPlayerUpToSix() throws Exception {
		run("perm Steve enderbox.upgrade", "join Alex");
		// While Alex is online both players get a line; after he quits only Steve does.
		assertEquals("[Steve] §bYou upgraded §lAlex§r§b.§r§f The player is now EB §lLevel 2\n"
				+ "[Alex] §bYou have been upgraded to EB §lLevel 2§r§b. §r§fCongratulations!\n", run("Steve /enderbox upgrade Alex"));
		assertEquals(2, level("Alex"));

		// 6 is the maximum, so the refusal leaves the stored level at 6.
		setLevel("Alex", 6);
		assertEquals("[Steve] §c§lERROR §r§7 §r§eThis user has reached the maximum Enderbox level.\n", run("Steve /enderbox upgrade Alex"));
		assertEquals(6, level("Alex"));

		run("quit Alex");
		setLevel("Alex", 2);
		assertEquals("[Steve] §bYou upgraded §lAlex§r§b.§r§f The player is now EB §lLevel 3\n", run("Steve /enderbox upgrade Alex"));
		assertEquals(3, level("Alex"));
		assertEquals(NOT_FOUND, run("Steve /enderbox upgrade Nobody"));
		// The failed lookup must not fall back to the sender, so Steve keeps level 1.
		assertEquals(1, level("Steve"));
	}

	@Test
	void downgradeLowersTheNamedPlayerDownToOne() throws Exception {
		run("perm Steve enderbox.downgrade", "join Alex");
		setLevel("Alex", 3);
		assertEquals("[Steve] §bYou downgraded §lAlex§r§b.§r§f The player is now EB §lLevel 2\n"
				+ "[Alex] §bYou have been downgraded to EB §lLevel 2§r§f!\n", run("Steve /enderbox downgrade Alex"));
		assertEquals(2, level("Alex"));

		// 1 is the minimum, so a downgrade from 1 is refused and the level stays.
		setLevel("Alex", 1);
		assertEquals("[Steve] §c§lERROR §r§7➤ §r§eThis user already has the minimum Enderbox level.\n", run("Steve /enderbox downgrade Alex"));
		assertEquals(1, level("Alex"));

		run("quit Alex");
		setLevel("Alex", 3);
		assertEquals("[Steve] §bYou downgraded §lAlex§r§b.§r§f The player is now EB §lLevel 2\n", run("Steve /enderbox downgrade Alex"));
		assertEquals(2, level("Alex"));
		// Steve is set to 5 so that a wrongful downgrade of the sender would show up as 4.
		setLevel("Steve", 5);
		assertEquals(NOT_FOUND, run("Steve /enderbox downgrade Nobody"));
		assertEquals(5, level("Steve"));
	}

	@Test
	void refusesMissingPermissionsWrongArgumentsAndTheConsole() {
		// Steve has only enderbox.cmd here, so each subcommand is refused for lack of its own
		// permission.
		assertEquals(NO_PERMISSION, run("Steve /enderbox level"));
		assertEquals(NO_PERMISSION, run("Steve /enderbox open"));
		assertEquals(NO_PERMISSION, run("Steve /enderbox upgrade Steve"));
		assertEquals(NO_PERMISSION, run("Steve /enderbox downgrade Steve"));
		// No subcommand, an unknown one and one argument too many all give the usage error.
		assertEquals(INVALID_USAGE, run("Steve /enderbox"));
		assertEquals(INVALID_USAGE, run("Steve /enderbox foo"));
		assertEquals(INVALID_USAGE, run("Steve /enderbox level Steve extra"));
		// A line with no sender name runs as the console, which is refused even for help.
		assertEquals("[console] §c§lERROR §r§7➤ §r§eYou must be a player to execute this command\n", run("enderbox help"));

		// Alex holds enderbox.level but not enderbox.cmd and is refused, so enderbox.cmd is needed
		// before any subcommand.
		run("join Alex", "perm Alex enderbox.level");
		assertEquals("[Alex] §c§lERROR §r§7➤ §r§eInsufficient permissions!\n", run("Alex /enderbox level"));
	}

	@Test
	void editedMessagesAreSentAfterARestart() throws Exception {
		// The upgrade line must use the edited text after a restart, with &a turned into §a and
		// {LEVEL} into 2, so writing the defaults at enable keeps values already in the file.
		YamlConfiguration messages = yaml("messages.yml");
		messages.set("upgradeMessage", "&aNow at {LEVEL}");
		messages.save(new java.io.File(DATA, "messages.yml"));
		restart(false);
		// The restarted server has no players or permissions, so both are set up again.
		run("join Steve", "join Alex", "perm Steve enderbox.cmd", "perm Steve enderbox.upgrade");
		assertTrue(run("Steve /enderbox upgrade Alex").endsWith("[Alex] §aNow at 2\n"));
	}
}
