// Stand-in for a Minecraft server, not a real one: it loads the plug-in as a server does (plugin.yml,
// data folder <folder>/<name>/, onEnable, typed commands, onDisable) and no more.
package server;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
  public final JavaPlugin plugin;
  private final Map<String, Object> description;

  public StandInServer(File folder) throws Exception
  {
    this.description = new Yaml().load(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
    String name = (String) this.description.get("name");
    this.plugin = (JavaPlugin) Class.forName((String) this.description.get("main")).getDeclaredConstructor().newInstance();
    this.plugin.init(name, new File(folder, name));
    this.plugin.onEnable();
  }

  public void dispatch(CommandSender sender, String line)
  {
    String[] words = line.trim().split(" +");
    if (!((Map<?, ?>) this.description.get("commands")).containsKey(words[0].toLowerCase()))
    {
      sender.sendMessage("Unknown command: " + words[0]);
      return;
    }
    // The result of onCommand is dropped, and only exact command names match. A Bukkit server also
    // resolves aliases, checks the command's permission and sends the plugin.yml usage text when
    // onCommand returns false.
    this.plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  public static class Console implements CommandSender
  {
    public final List<String> messages = new ArrayList<>();

    public void sendMessage(String message)
    {
      this.messages.add(message);
      System.out.println(message);
    }

    public boolean hasPermission(String name)
    {
      return true;
    }
  }

  public static class StandInPlayer extends Console implements Player
  {
    private final Set<String> permissions;

    public StandInPlayer(String... permissions)
    {
      this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    public boolean hasPermission(String name)
    {
      return this.permissions.contains(name);
    }
  }

  public static void main(String[] args) throws Exception
  {
    System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
    StandInServer server = new StandInServer(new File("plugins"));
    StandInPlayer player = new StandInPlayer(args);
    Console console = new Console();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null;)
    {
      if (line.startsWith("/"))
      {
        server.dispatch(player, line.substring(1));
      }
      else if (!line.trim().isEmpty())
      {
        server.dispatch(console, line);
      }
    }
    server.plugin.onDisable();
  }
}
