// Stand-in for the Bukkit API's Command, not the real one: StaffRanks reads nothing of it.
package org.bukkit.command;

public class Command
{
}
