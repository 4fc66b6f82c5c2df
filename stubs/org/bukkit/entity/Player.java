// Stand-in for the Bukkit API's Player, not the real one: a CommandSender, as StaffRanks uses it.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender
{
}
