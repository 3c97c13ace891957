/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.command;

public interface CommandMap {
	/** Registers the command under its name, its aliases and fallbackPrefix:name. */
	boolean register(String fallbackPrefix, Command command);

	/** Runs a typed line (without its slash); false when no command has its first word. */
	boolean dispatch(CommandSender sender, String commandLine);
}
