// Stand-in for the Bukkit API's JavaPlugin, not the real one: the members StaffRanks and the server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
  private Logger logger;
  private File dataFolder;
  private FileConfiguration config;

  public void init(String name, File dataFolder)
  {
    this.logger = Logger.getLogger(name);
    this.dataFolder = dataFolder;
  }

  public void onEnable()
  {
  }

  public void onDisable()
  {
  }

  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    return false;
  }

  public Logger getLogger()
  {
    return this.logger;
  }

  public FileConfiguration getConfig()
  {
    if (this.config == null)
    {
      this.reloadConfig();
    }
    return this.config;
  }

  public void saveConfig()
  {
    // Bukkit catches a failed save and logs it; here the UncheckedIOException reaches the caller.
    this.getConfig().save();
  }

  public void reloadConfig()
  {
    this.config = new FileConfiguration(new File(this.dataFolder, "config.yml"),
        this.getClass().getClassLoader().getResourceAsStream("config.yml"));
  }
}
