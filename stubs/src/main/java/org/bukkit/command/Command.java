/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
	private final String name;
	private String label;
	private List<String> aliases = new ArrayList<String>();
	protected String description = "";

	protected Command(String name) {
		this.name = name;
		this.label = name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public List<String> getAliases() {
		return aliases;
	}

	/**
	 * Always copies and has no registered check, unlike Bukkit, which freezes active aliases once
	 * registered.
	 */
	public Command setAliases(List<String> aliases) {
		this.aliases = new ArrayList<String>(aliases);
		return this;
	}

	public Command setDescription(String description) {
		this.description = description;
		return this;
	}
}
