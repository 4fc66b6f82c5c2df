/*
 * Drives the StaffRanks plug-in end to end through StandInServer. Each test writes config.yml into
 * a temporary data folder and then starts the server, which enables the plug-in and so reads that
 * file. It then dispatches commands as a Console or a StandInPlayer with chosen permissions and
 * compares the lines captured on the sender. send clears those lines first, so each assertion sees
 * one command's output, and board builds the expected reply.
 */
package me.SelroLin;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import server.StandInServer;
import server.StandInServer.Console;
import server.StandInServer.StandInPlayer;

public class StaffRanksTest
{
  private static final String BAR = "\u00a78\u00a7m                                                 ";
  private static final String STAFF = "owners: [Ann, Bo]\nhead-admins: [Cy, Di]\nadmins: [Ed, Flo]\n"
      + "head-mods: [Gus, Hal]\nmods: [Ivy, Jo]\nuse-head-mods: false\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File config()
  {
    return new File(this.folder.getRoot(), "StaffRanks/config.yml");
  }

  private StandInServer start(String config) throws Exception
  {
    this.config().getParentFile().mkdirs();
    Files.write(this.config().toPath(), config.getBytes());
    return new StandInServer(this.folder.getRoot());
  }

  /**
   * Arguments alternate heading and names, so board("Owners", "Ann, Bo") gives four lines: the
   * bar, red "Owners:", gray "Ann, Bo", the bar; an odd count throws on the missing names.
   */
  private static List<String> board(String... pairs)
  {
    List<String> lines = new ArrayList<>(Collections.singletonList(BAR));
    for (int i = 0; i < pairs.length; i += 2)
    {
      lines.add("\u00a7c" + pairs[i] + ":");
      lines.add("\u00a77" + pairs[i + 1]);
    }
    lines.add(BAR);
    return lines;
  }

  private List<String> send(StandInServer server, Console sender, String line)
  {
    sender.messages.clear();
    server.dispatch(sender, line);
    return sender.messages;
  }

  @Test
  public void enableKeepsValuesAndAddsDefaults() throws Exception
  {
    StandInServer server = this.start("owners: [Ann, Bo]\nuse-mods: false\n");
    // Enabling must have rewritten the file: the given keys stay, use-mods still false, and the
    // rest, such as use-admins, come from the bundled defaults.
    Map<String, Object> written = new Yaml().load(new FileInputStream(this.config()));
    assertEquals(10, written.size());
    assertEquals(Arrays.asList("Ann", "Bo"), written.get("owners"));
    assertEquals(false, written.get("use-mods"));
    assertEquals(true, written.get("use-admins"));

    // The handler is attached after enabling, so only onDisable's logging is captured; flush is
    // needed because StreamHandler buffers its output.
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
    server.plugin.getLogger().addHandler(handler);
    server.plugin.onDisable();
    handler.flush();
    assertTrue(log.toString().contains("has been disabled!"));
  }

  @Test
  public void staffShowsRanksSwitchedOn() throws Exception
  {
    StandInServer server = this.start(STAFF);
    // STAFF switches head-mods off, so the board skips that rank; sr.owners alone does not allow
    // this command and gets no reply.
    assertEquals(board("Owners", "Ann, Bo", "Head-Admins", "Cy, Di", "Admins", "Ed, Flo", "Mods", "Ivy, Jo"),
        this.send(server, new StandInPlayer("sr.staff"), "staff"));
    assertTrue(this.send(server, new StandInPlayer("sr.owners"), "staff").isEmpty());
  }

  @Test
  public void rankCommands() throws Exception
  {
    StandInServer server = this.start(STAFF);
    StandInPlayer player = new StandInPlayer("sr.owners", "sr.admins", "sr.mods");
    assertEquals(board("Owners", "Ann, Bo"), this.send(server, player, "owners"));
    assertEquals(board("Head-Admins", "Cy, Di"), this.send(server, player, "head-admins"));
    assertEquals(board("Admins", "Ed, Flo"), this.send(server, player, "admins"));
    // A rank switched off answers with one red line instead of a board.
    assertEquals(Arrays.asList("\u00a7cThere are no head-mods!"), this.send(server, player, "head-mods"));
    assertEquals(board("Mods", "Ivy, Jo"), this.send(server, player, "mods"));
    assertTrue(this.send(server, new StandInPlayer("sr.staff"), "mods").isEmpty());
    // Console grants every permission, yet the test expects no reply to it.
    assertTrue(this.send(server, new Console(), "owners").isEmpty());
  }

  @Test
  public void reloadNeedsPermission() throws Exception
  {
    StandInServer server = this.start(STAFF);
    // Overwriting the file after enabling changes nothing until a reload; sr.owners does not allow
    // sr-reload, so the old names stay until the console reloads.
    Files.write(this.config().toPath(), "owners: [Kim, Lu]\n".getBytes());
    StandInPlayer player = new StandInPlayer("sr.owners");
    assertTrue(this.send(server, player, "sr-reload").isEmpty());
    assertEquals(board("Owners", "Ann, Bo"), this.send(server, player, "owners"));
    assertEquals(Arrays.asList("\u00a7aStaffRanks has succesfully been reloaded!"),
        this.send(server, new Console(), "sr-reload"));
    assertEquals(board("Owners", "Kim, Lu"), this.send(server, player, "owners"));
  }
}
