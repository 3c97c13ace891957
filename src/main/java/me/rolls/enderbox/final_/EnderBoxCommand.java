/*
 * Runs the /enderbox command and its aliases for players only. The sender must hold enderbox.cmd,
 * and then the argument count picks a branch: one argument for help, your own level or opening
 * your box, or two arguments for another player's level, an upgrade or a downgrade. Each
 * subcommand checks its own permission as well. For online targets the level change is done here
 * and announced to both players, while offline targets go to EnderBoxUtils, which tells only the
 * sender.
 */
package me.rolls.enderbox.final_;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class EnderBoxCommand extends BukkitCommand {
	
	public EnderBoxCommand() {
		// The command is registered under this name; see EnderBoxUtils.registerCommand.
		super("enderbox");
		this.setAliases(Arrays.asList("eb", "enderb", "ebox"));
		this.setDescription("EnderBox Core command.");
	}
	
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		
			if (sender instanceof Player) {
				Player p = (Player) sender;					
				int arg = args.length;
				String help = "/enderbox help";
					
				if (p.hasPermission("enderbox.cmd")) {
					
					//1 ARGUMENT
					if (arg == 1) {
						if (args[0].equalsIgnoreCase("help")) {
							EnderBoxUtils.showHelp(p);
							
						} else if (args[0].equalsIgnoreCase("level")) {
							if (p.hasPermission("enderbox.level")) {
								// PlayerListener writes this file when the player joins, so this
								// check fails only when that file is absent.
								PlayerData data = new PlayerData(p.getUniqueId());
								if (data.exists()) {
									MessageUtils.sendLevel(p, p);
								} else {
									MessageUtils.getPlayerDataFailure(p.getName());
								}
							} else { MessageUtils.sendNoPermission(p); }
						
						} else if (args[0].equalsIgnoreCase("open")) {
							if (p.hasPermission("enderbox.use.command")) {
								PlayerData data = new PlayerData(p.getUniqueId());
								if (data.exists()) {
								EnderboxGui.openEnderbox(p);
								} else {
									MessageUtils.getPlayerDataFailure(p.getName());
								}
							} else { MessageUtils.sendNoPermission(p); }
						} else {
							MessageUtils.sendInvalidUsage(sender, help);
						}
						
					//2 ARGUMENTS
					} else if (arg == 2) {
						// With two arguments, a first word other than level, upgrade or downgrade
						// matches no branch and sends nothing.
						if (args[0].equalsIgnoreCase("level")) {
							if (p.hasPermission("enderbox.level.others")) {
								OfflinePlayer t = Bukkit.getOfflinePlayer(args[1].toString()); 
								if (!t.isOnline()) {
									MessageUtils.sendOfflineLevel(p, t);
								} else {
									MessageUtils.sendLevel(p, t.getPlayer());
								}
							} else { MessageUtils.sendNoPermission(p); }
						
						} else if (args[0].equalsIgnoreCase("upgrade")) {
							if (p.hasPermission("enderbox.upgrade")) {
								// The lookup is by name. A name that has never joined still
								// returns an OfflinePlayer, and upgradeNamed then finds no data
								// file and reports that the player was not found.
								OfflinePlayer t = Bukkit.getOfflinePlayer(args[1].toString());
								if (!t.isOnline()) {
									EnderBoxUtils.upgradeNamed(p, t);
								} else {
									PlayerData data = new PlayerData(t.getPlayer().getUniqueId());
									if (data.exists()) {
										FileConfiguration config = data.getConfig();
										int lvl = config.getInt("Enderbox.Level");
										// Level 6 is the ceiling. At level 5 the stored value
										// becomes 6; at level 6 the max-level error is sent and
										// nothing is saved.
										if (lvl < 6) {
										config.set("Enderbox.Level", lvl+1);
										data.save();
										// The new level is read back from the config after it is
										// set, so both messages show the value that was just
										// saved.
										p.sendMessage(MessageUtils.getAdminUpgradeMessage(p, t.getName(), config.getInt("Enderbox.Level")));
										t.getPlayer().sendMessage(MessageUtils.getUpgradeMessage(t.getPlayer(), config.getInt("Enderbox.Level")));
										} else {
											p.sendMessage(MessageUtils.getMaxLevelError());
										}
									} else {
										MessageUtils.sendPlayerNotFound(p);
									}
								}
							} else { MessageUtils.sendNoPermission(p); }
						
						} else if (args[0].equalsIgnoreCase("downgrade")) {
							if (p.hasPermission("enderbox.downgrade")) {
								OfflinePlayer t = Bukkit.getOfflinePlayer(args[1].toString());
								if (!t.isOnline()) {
									EnderBoxUtils.downgradeNamed(p, t);
								} else {
									PlayerData data = new PlayerData(t.getPlayer().getUniqueId());
									if (data.exists()) {
										FileConfiguration config = data.getConfig();
										int lvl = config.getInt("Enderbox.Level");
										// Level 1 is the floor, as in EnderBoxUtils.downgradeNamed.
										if (lvl > 1) {
										config.set("Enderbox.Level", lvl-1);
										data.save();
										p.sendMessage(MessageUtils.getAdminDowngradeMessage(p, t.getName(), config.getInt("Enderbox.Level")));
										t.getPlayer().sendMessage(MessageUtils.getDowngradeMessage(t.getPlayer(), config.getInt("Enderbox.Level")));
										} else {
											p.sendMessage(MessageUtils.getMinLevelError());
										}
									} else {
										MessageUtils.sendPlayerNotFound(p);
									}
								}
							} else { MessageUtils.sendNoPermission(p); }
						}
					} else {
						MessageUtils.sendInvalidUsage(sender, help);
					}
				} else {
					MessageUtils.sendNoPermission(p);
				}
			} else {
				// Console and other non-player senders only get this error.
				MessageUtils.sendError(sender, "You must be a player to execute this command");
			}
		
		// Always returns true; all feedback, including invalid usage, is sent by the branches
		// above.
		return true;
	}
}
