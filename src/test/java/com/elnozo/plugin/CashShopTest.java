/*
 * Runs the CashShop plug-in end to end by typing lines into a StandInServer rooted in a fresh
 * folder, then checking what it printed and the YAML files left under plugins/CashShop. Each call
 * to run builds a new server on the same folder, so a second call acts as a restart. A test can
 * start once to have the files created, overwrite players.yml or config.yml, and start again so
 * the plug-in reads them. A line such as Steve /cash is typed by that player, /cash alone by the
 * console, and join, op, give, click and inv lines act on the server.
 */
package com.elnozo.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Each job typed as a user types it, into the stand-in server with the plug-in loaded from the
 * class path through its plugin.yml.
 */
public class CashShopTest
{
  /**
   * JUnit makes a new empty folder for each test and deletes it after, so no balances or edited
   * files carry over between tests.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Starts a server in the test's folder, types lines and returns all it printed.
   */
  private String run(String... lines) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Autoflush and UTF-8 keep every printed line, with its § colour codes, readable when the
    // bytes are decoded in the same charset below.
    StandInServer server = new StandInServer(this.folder.getRoot(), new PrintStream(bytes, true, StandardCharsets.UTF_8));
    // With no lines, as in run(), the server only starts the plug-in, which creates config.yml,
    // messages.yml and players.yml for the test to overwrite.
    server.load(getClass().getClassLoader());
    for (String line : lines) {
      server.handle(line);
    }
    return bytes.toString(StandardCharsets.UTF_8);
  }

  private File file(String name)
  {
    // Matches the data folder that JavaPlugin.getDataFolder gives, plugins/<name>/ in the server's
    // folder.
    return new File(this.folder.getRoot(), "plugins/CashShop/" + name);
  }

  private String read(String name) throws Exception
  {
    return Files.readString(file(name).toPath());
  }

  /**
   * Puts the bundled file in the data folder with one change, as an admin would edit it.
   */
  private void edit(String name, String from, String to) throws Exception
  {
    // The edited copy must exist before the server starts, since saveDefaultConfig copies the
    // bundled file only when none is there.
    file(name).getParentFile().mkdirs();
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
      // String.replace changes every occurrence, so each gui: enabled becomes gui: disabled.
      Files.writeString(file(name).toPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(from, to));
    }
  }

  private static void assertHas(String output, String... expected)
  {
    for (String text : expected) {
      assertTrue("expected " + text + " in:\n" + output, output.contains(text));
    }
  }

  @Test
  public void startCopiesTheFilesKeepsEditedOnesAndBuildsTheShop() throws Exception
  {
    edit("messages.yml", "&6&lCash Shop", "&2Edited Shop");
    String edited = read("messages.yml");
    String output = run("join Steve", "Steve /cash buy");
    // The file must come out unchanged, showing that start-up keeps an existing messages.yml
    // rather than copying the bundled one over it.
    assertEquals(edited, read("messages.yml"));
    assertTrue(file("config.yml").exists() && file("players.yml").exists());
    // The edited &2 prefix shows as §2, so & colour codes are turned into § codes when the title
    // is built.
    assertHas(output, "Steve opened §2Edited Shop:");
  }

  @Test
  public void joinGivesANewNameZeroAndKeepsAKnownBalance() throws Exception
  {
    run();
    Files.writeString(file("players.yml").toPath(), "Ann: 30\n");
    // Ann keeps the 30 written before the restart; Bob, unknown, is added at 0.
    run("join Ann", "join Bob");
    assertHas(read("players.yml"), "Ann: 30", "Bob: 0");
  }

  @Test
  public void cashShowsTheBalance() throws Exception
  {
    run();
    Files.writeString(file("players.yml").toPath(), "Steve: 42\n");
    assertHas(run("join Steve", "Steve /cash"), "[Steve] §6Your cash: §e42");
  }

  @Test
  public void addAddsToTheBalance() throws Exception
  {
    // Two adds of 25 and 5 leave 30 in players.yml.
    assertHas(run("join Steve", "op Steve", "Steve /cash add Steve 25", "Steve /cash add Steve 5"),
      "[Steve] §aAdded §e25 §acash to §eSteve§a.");
    assertHas(read("players.yml"), "Steve: 30");
  }

  @Test
  public void remTakesFromTheBalance() throws Exception
  {
    // 25 added, then 10 removed, leaves 15.
    assertHas(run("join Steve", "op Steve", "Steve /cash add Steve 25", "Steve /cash rem Steve 10"),
      "[Steve] §aRemoved §e10 §acash from §eSteve§a.");
    assertHas(read("players.yml"), "Steve: 15");
  }

  @Test
  public void rstSetsTheBalanceToZero() throws Exception
  {
    assertHas(run("join Steve", "op Steve", "Steve /cash add Steve 25", "Steve /cash rst Steve"),
      "[Steve] §aThe cash was reset.");
    assertHas(read("players.yml"), "Steve: 0");
  }

  @Test
  public void buyOpensTheShop() throws Exception
  {
    // Two entries fit in 9 slots, and Cancel takes the last one, slot 8.
    assertHas(run("join Steve", "Steve /cash buy"), "Steve opened §6§lCash Shop:\n"
      + "  slot 0: 276:0 x1 \"§bCash Sword\" lore [§7Cost: 100 cash, §7Sharpness V, Fire Aspect II]\n"
      + "  slot 1: 261:0 x1 \"§bCash Bow\" lore [§7Cost: 50 cash]\n"
      + "  slot 8: 35:14 x1 \"§cCancel\"\n");
  }

  @Test
  public void aLongerListGetsALargerShop() throws Exception
  {
    run();
    StringBuilder config = new StringBuilder("gui: enabled\nlist:\n");
    // 27 entries, keys 0 to 26, fill a 27-slot shop, so with Cancel it grows to 54 slots: entry 26
    // sits in slot 26 and Cancel in slot 53.
    for (int n = 0; n < 27; n++) {
      config.append("  ").append(n).append(":\n    id: 1\n    gui:\n      id: 1\n      customname: '").append(n).append("'\n");
    }
    Files.writeString(file("config.yml").toPath(), config);
    assertHas(run("join Steve", "Steve /cash buy"), "  slot 26: 1:0 x1 \"26\"\n", "  slot 53: 35:14 x1 \"§cCancel\"\n");
  }

  @Test
  public void aClickInTheShopChargesAndDelivers() throws Exception
  {
    // 120 cash less the sword's cost of 100 leaves the 20 checked below; the delivered sword
    // carries new lore instead of the shop's cost line.
    String output = run("join Steve", "op Steve", "Steve /cash add Steve 120", "Steve /cash buy", "click Steve 0",
      "inv Steve");
    assertHas(output, "Steve closed §6§lCash Shop", "[Steve] §aYou bought §e§bCash Sword §afor §e100 §acash.");
    // The click is cancelled, so the shop item is not taken too.
    assertEquals("  slot 0: 276:0 x1 \"§bCash Sword\" lore [§7Bought with cash] enchantments "
      + "{FIRE_ASPECT=2, LOOT_BONUS_MOBS=3, DAMAGE_ALL=5, KNOCKBACK=2}\n", output.split("Steve's inventory:\n")[1]);
    assertHas(read("players.yml"), "Steve: 20");
  }

  @Test
  public void aClickTooPoorOrOnCancelGivesNothing() throws Exception
  {
    // 99 is one short of the sword's 100, so the first click refuses. Cancel in slot 8 closes the
    // shop, so the last click finds no open inventory, and the balance stays 99.
    String output = run("join Steve", "op Steve", "Steve /cash add Steve 99", "Steve /cash buy", "click Steve 0",
      "Steve /cash buy", "click Steve 8", "click Steve 1", "inv Steve");
    assertHas(output, "Steve closed §6§lCash Shop\n[Steve] §cYou do not have enough cash.");
    assertTrue(output.endsWith("Steve closed §6§lCash Shop\nSteve has no inventory open\nSteve's inventory:\n"));
    assertHas(read("players.yml"), "Steve: 99");
  }

  /**
   * 200 less the 100 sword leaves 100. In a 9-slot shop, raw slots 9, 10 and 11 are the player's
   * own slots 0 to 2, and -999 is outside the window, so none of these clicks charges anything.
   */
  @Test
  public void aClickOutsideTheShopOrOnAnItemOfThePlayerDoesNothing() throws Exception
  {
    // Own slot 0 holds a bought sword, which has the shop entry's name; 1 and 2 plain wool and sword.
    assertTrue(run("join Steve", "op Steve", "Steve /cash add Steve 200", "Steve /cash buy", "click Steve 0",
      "give Steve 35", "give Steve 276", "Steve /cash buy", "click Steve -999", "click Steve 9", "click Steve 10",
      "click Steve 11", "Steve /cash").endsWith("  slot 8: 35:14 x1 \"§cCancel\"\n[Steve] §6Your cash: §e100\n"));
  }

  @Test
  public void buyByKeyChargesAndDelivers() throws Exception
  {
    // With the window off, /cash buy takes an entry key instead of opening the shop.
    edit("config.yml", "gui: enabled", "gui: disabled");
    // 60 less the bow's cost of 50 leaves the 10 checked below.
    assertHas(run("join Steve", "op Steve", "Steve /cash add Steve 60", "Steve /cash buy 1", "inv Steve"),
      "[Steve] §aYou bought §e1 §afor §e50 §acash.",
      "slot 0: 261:0 x1 \"§bCash Bow\" lore [§7Bought with cash, §7Never runs out] enchantments "
      + "{DURABILITY=3, ARROW_DAMAGE=5, ARROW_FIRE=1, ARROW_KNOCKBACK=2, ARROW_INFINITE=1}");
    assertHas(read("players.yml"), "Steve: 10");
  }

  @Test
  public void buyByKeyErrors() throws Exception
  {
    edit("config.yml", "gui: enabled", "gui: disabled");
    // Each error is one line: no key gives usage, key 7 matches nothing, and key 1 costs 50
    // against 0 cash, so the inventory stays empty.
    assertEquals(String.join("\n", "[Steve] §cUse: /cash buy <item>", "[Steve] §cThere is no such item.",
      "[Steve] §cYou do not have enough cash.", "Steve's inventory:", ""),
      run("join Steve", "Steve /cash buy", "Steve /cash buy 7", "Steve /cash buy 1", "inv Steve")
      .split("Steve joined the game\n")[1]);
    assertHas(read("players.yml"), "Steve: 0");
  }

  @Test
  public void aPurchaseThatDoesNotFitIsDroppedAtThePlayersFeet() throws Exception
  {
    // 36 stacks are given first, so the bought item finds no free slot and is dropped at the
    // player's location.
    String full = "join Steve\nop Steve\nSteve /cash add Steve 150\n" + "give Steve 1\n".repeat(36);
    assertHas(run((full + "Steve /cash buy\nclick Steve 0").split("\n")),
      "Dropped at 0.5, 64.0, 0.5: 276:0 x1 \"§bCash Sword\"");
    edit("config.yml", "gui: enabled", "gui: disabled");
    // The second run reuses the folder, so Steve starts with the 50 left from the sword purchase,
    // before 150 more is added.
    assertHas(run((full + "Steve /cash buy 1").split("\n")), "Dropped at 0.5, 64.0, 0.5: 261:0 x1 \"§bCash Bow\"");
  }

  @Test
  public void reloadRebuildsTheShop() throws Exception
  {
    // After reload, the shop still lists its entries up to Cancel in slot 8.
    assertHas(run("join Steve", "op Steve", "Steve /cash reload", "Steve /cash buy"), "[Steve] §6§lPlugin Reloaded!",
      "  slot 8: 35:14 x1 \"§cCancel\"\n");
  }

  @Test
  public void helpListsTheCommands() throws Exception
  {
    assertHas(run("join Steve", "Steve /cash help"), "[Steve] §6§lCommands:",
      "[Steve] §6/cash add <player> <amount> - Add cash to the player", "[Steve] §6/cash reload - Reload the plugin.");
  }

  @Test
  public void addErrors() throws Exception
  {
    String usage = "[Steve] §cUse: /cash add <player> <cash>";
    // Splitting on the op confirmation keeps only the error lines. ten is not a number, 11 digits
    // exceed the limit, and Zed never joined.
    assertEquals(String.join("\n", usage, usage, "[Steve] §cThe amount may have at most 10 characters.",
      "[Steve] §cThat player was not found.", ""),
      run("join Steve", "op Steve", "Steve /cash add Steve", "Steve /cash add Steve ten", "Steve /cash add Steve 12345678901",
      "Steve /cash add Zed 5").split("operator\n")[1]);
    assertHas(read("players.yml"), "Steve: 0");
  }

  @Test
  public void remAndRstErrors() throws Exception
  {
    // Removing 1 from Steve's 0 is refused, and Zed never joined, so both rem and rst say not
    // found.
    assertEquals(String.join("\n", "[Steve] §cUse: /cash rem <player> <cash>", "[Steve] §cUse: /cash rem <player> <cash>",
      "[Steve] §cThe player does not have that much cash.", "[Steve] §cThat player was not found.",
      "[Steve] §cUse: /cash rst <player>", "[Steve] §cThat player was not found.", ""),
      run("join Steve", "op Steve", "Steve /cash rem Steve", "Steve /cash rem Steve x", "Steve /cash rem Steve 1",
      "Steve /cash rem Zed 1", "Steve /cash rst", "Steve /cash rst Zed").split("operator\n")[1]);
  }

  @Test
  public void theConsoleRunsTheOperatorCommandsButHasNoCashOfItsOwn() throws Exception
  {
    String denied = "[Console] §cYou do not have permission.";
    // The console may add and remove, leaving 5 - 2 = 3, but has no balance for /cash or /cash
    // buy, so both are denied.
    assertEquals(String.join("\n", "[Console] §aAdded §e5 §acash to §eSteve§a.", "[Console] §aRemoved §e2 §acash from §eSteve§a.",
      denied, denied, ""), run("join Steve", "/cash add Steve 5", "/cash rem Steve 2", "/cash", "/cash buy")
      .split("joined the game\n")[1]);
    assertEquals("Steve: 3\n", read("players.yml"));
  }

  @Test
  public void operatorCommandsNeedPermission() throws Exception
  {
    String denied = "[Steve] §cYou do not have permission.";
    // Without op, Steve is denied every operator command, including reload.
    assertEquals(String.join("\n", denied, denied, denied, denied, ""), run("join Steve", "Steve /cash add Steve 5",
      "Steve /cash rem Steve 5", "Steve /cash rst Steve", "Steve /cash reload").split("joined the game\n")[1]);
  }
}
