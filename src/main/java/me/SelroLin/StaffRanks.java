/*
 * Shows configured staff name lists to players in chat and handles a config reload command. On
 * enable, config defaults are written to disk. Each command call reads five rank lists from the
 * config, joins each into one line, and then matches the label against fixed names. "staff" prints
 * every enabled rank between strikethrough bars, the single-rank labels print one list, and
 * "sr-reload" rereads the config file. Every return in onCommand returns true.
 */
package me.SelroLin;

import java.util.List;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffRanks extends JavaPlugin
{
  public final Logger logger = Logger.getLogger("Minecraft");
  
  public void loadConfiguration()
  {
    // Copying defaults merges the bundled config values into the loaded config, and saving writes
    // them out, so a first start produces a complete config file on disk.
    this.getConfig().options().copyDefaults(true);
    this.saveConfig();
  }

  public void onEnable()
  {
    this.getLogger().info("has been enabled!");
    this.getLogger().info("Thank you for using StaffRanks!");
    // Runs after the log lines, so the config file exists before any command reads from it.
    this.loadConfiguration();
  }

  public void onDisable()
  {
    this.getLogger().info("has been disabled!");
  }

  @SuppressWarnings("deprecation")
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
  	
  	// First we need lists for all the possible ranks
  	
  	// Get our lists
      List<?> ownerz = this.getConfig().getList("owners");    
      // The lists are read on every command call rather than cached, so names changed on disk show
      // up after sr-reload without restarting the plugin.
      List<?> headadminz = this.getConfig().getList("head-admins");
      List<?> adminz = this.getConfig().getList("admins");
      List<?> headmodz = this.getConfig().getList("head-mods");
      List<?> modz = this.getConfig().getList("mods");
      
      // Convert lists to a string for displaying
      String ownerslist = StringUtils.join(ownerz,", ");
  	  // Joining with ", " turns a list such as [A, B, C] into the single line "A, B, C", which is
  	  // sent as one gray chat message.
  	  String headadminslist = StringUtils.join(headadminz,", ");
      String adminslist = StringUtils.join(adminz,", ");
      String headmodslist = StringUtils.join(headmodz,", ");
      String modslist = StringUtils.join(modz,", ");
      
      // Get us a player (null when the sender is not a player)
  	Player player = sender instanceof Player ? (Player) sender : null;
  	
  	// Process the command, with a cool looking design
    if(label.equalsIgnoreCase("staff") && sender instanceof Player && player.hasPermission("sr.staff")) {        
          // The bars frame the output. This branch has no return, so control falls past the other
          // label checks, which cannot match "staff", and reaches the final return true.
          player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
          // Each section is shown only when its use- flag is true. A flag missing from the config
          // reads as false and hides that section. Sections always print in the order owners,
          // head-admins, admins, head-mods, mods.
          if(this.getConfig().getBoolean("use-owners")) {
          player.sendMessage(ChatColor.RED + "Owners:");
          player.sendMessage(ChatColor.GRAY + ownerslist);
          }
          if(this.getConfig().getBoolean("use-head-admins")) {
          player.sendMessage(ChatColor.RED + "Head-Admins:");
          player.sendMessage(ChatColor.GRAY + headadminslist);
          }
          if(this.getConfig().getBoolean("use-admins")) {
          player.sendMessage(ChatColor.RED + "Admins:");
          player.sendMessage(ChatColor.GRAY + adminslist);
          }
          if(this.getConfig().getBoolean("use-head-mods")) {
          player.sendMessage(ChatColor.RED + "Head-Mods:");
          player.sendMessage(ChatColor.GRAY + headmodslist);
          }
          if(this.getConfig().getBoolean("use-mods")) {
          player.sendMessage(ChatColor.RED + "Mods:");
          player.sendMessage(ChatColor.GRAY + modslist);
          }
          player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
      }
      
    // When the rank's flag is false, the "There are no" reply is sent without any permission
    // check. When the flag is true but the player lacks the permission, nothing is sent and
    // control falls through to the final return true.
    if(label.equalsIgnoreCase("owners") && sender instanceof Player) {
    	if(this.getConfig().getBoolean("use-owners")) {
  		if(player.hasPermission("sr.owners")){
            player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
            player.sendMessage(ChatColor.RED + "Owners:");
            player.sendMessage(ChatColor.GRAY + ownerslist);
            player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
            return true;
  		}
    	} else {
    		player.sendMessage(ChatColor.RED +"There are no owners!");
    	}	
    }
      
    if(label.equalsIgnoreCase("admins") && sender instanceof Player) {
    	if(this.getConfig().getBoolean("use-admins")) {
  		if(player.hasPermission("sr.admins")){
            player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
            player.sendMessage(ChatColor.RED + "Admins:");
            player.sendMessage(ChatColor.GRAY + adminslist);
            player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
            return true;
  		}
    	} else {
    		player.sendMessage(ChatColor.RED +"There are no admins!");
    	}
    }
    
    if(label.equalsIgnoreCase("head-admins") && sender instanceof Player) {
    	if(this.getConfig().getBoolean("use-head-admins")) {
  		// Head-admins is gated by the same sr.admins permission as the admins command.
  		if(player.hasPermission("sr.admins")){
            player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
            player.sendMessage(ChatColor.RED + "Head-Admins:");
            player.sendMessage(ChatColor.GRAY + headadminslist);
            player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
            return true;
  		}
    	} else {
    		player.sendMessage(ChatColor.RED +"There are no head-admins!");
    	}
    }
                
  // Same flag-then-permission pattern as owners, reading the mods list and its use-mods flag.
  if(label.equalsIgnoreCase("mods") && sender instanceof Player) {
  	if(this.getConfig().getBoolean("use-mods")) {
		if(player.hasPermission("sr.mods")){
          player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
          player.sendMessage(ChatColor.RED + "Mods:");
          player.sendMessage(ChatColor.GRAY + modslist);
          player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
          return true;
		}
  	} else {
  		player.sendMessage(ChatColor.RED +"There are no mods!");
  	}
  }      
  
  if(label.equalsIgnoreCase("head-mods") && sender instanceof Player) {
  	if(this.getConfig().getBoolean("use-head-mods")) {
		// Head-mods is gated by the same sr.mods permission as the mods command.
		if(player.hasPermission("sr.mods")){
          player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
          player.sendMessage(ChatColor.RED + "Head-Mods:");
          player.sendMessage(ChatColor.GRAY + headmodslist);
          player.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "                                                 ");
          return true;
		}
  	} else {
  		player.sendMessage(ChatColor.RED +"There are no head-mods!");
  	}
  }
  
  // Command for reloading StaffRanks
  if(label.equalsIgnoreCase("sr-reload")) {
	  // This check uses sender rather than player, so the console can also run the reload. The
	  // rank commands above all require a Player sender.
	  if(sender.hasPermission("sr.reload")) {
		  // The config is reread from disk here. Because the lists are fetched at the start of
		  // each command, the next call sees the new values.
		  this.reloadConfig();
		  sender.sendMessage(ChatColor.GREEN + "StaffRanks has succesfully been reloaded!");
		  	return true;
	  	}
	  	}
	
    // Returning true stops Bukkit from printing the command's usage text, even when no message was
    // sent, such as for a player without permission.
    return true;
  }
}
