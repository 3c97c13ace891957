/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
	private final Map<String, Command> knownCommands = new HashMap<String, Command>();

	@Override
	public boolean register(String fallbackPrefix, Command command) {
		String prefix = fallbackPrefix.toLowerCase() + ":";
		boolean free = knownCommands.putIfAbsent(command.getName().toLowerCase(), command) == null;
		knownCommands.put(prefix + command.getName().toLowerCase(), command);
		for (String alias : command.getAliases()) {
			knownCommands.putIfAbsent(alias.toLowerCase(), command);
			knownCommands.put(prefix + alias.toLowerCase(), command);
		}
		return free;
	}

	@Override
	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = knownCommands.get(words[0].toLowerCase());
		if (command == null) {
			return false;
		}
		// Passes the label as typed and lets exceptions through; Bukkit lower-cases it and wraps
		// failures in CommandException.
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
