// Stand-in for the Bukkit API's ChatColor, not the real one: the codes that StaffRanks uses.
package org.bukkit;

public enum ChatColor
{
  DARK_GRAY('8'), STRIKETHROUGH('m'), RED('c'), GRAY('7'), GREEN('a');

  private final char code;

  ChatColor(char code)
  {
    this.code = code;
  }

  public String toString()
  {
    return "\u00a7" + this.code;
  }
}
