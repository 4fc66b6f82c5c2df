// Stand-in for the Bukkit API's CommandSender, not the real one: the members StaffRanks calls.
package org.bukkit.command;

public interface CommandSender
{
  void sendMessage(String message);

  boolean hasPermission(String name);
}
