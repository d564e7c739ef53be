/*
 * Runs the plugin end to end against the test Server. Each test writes the config, and start
 * builds a Server, installs it in Bukkit and enables the plugin. Then run feeds it lines such as
 * join, full, break and slash commands. Assertions compare the ordered lines each player or the
 * console was shown. The config and version.txt sit under the working directory and persist
 * between tests, and every start overwrites the config.
 */
package me.lewis.inventoryfull;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class MainTest {
    /**
     * Relative, so it resolves against the working directory; the folder must match the plugin
     * name, since JavaPlugin reads plugins/<name>/config.yml.
     */
    private static final Path CONFIG = Paths.get("plugins/InventoryFullPlus/config.yml");
    private Server server;

    // Starts the server stand-in on a config file of these settings
    private void start(String settings, String... plugins) throws Exception {
        // Written before enable because the config is read while the plugin object is built.
        Files.createDirectories(CONFIG.getParent());
        Files.write(CONFIG, settings.getBytes());
        server = new Server(plugins);
        Bukkit.setServer(server);
        server.enable();
    }

    // Runs console lines; gives what the player was shown
    private List<String> run(String player, String... lines) throws Exception {
        for (String line : lines) {
            server.run(line);
        }
        // The list grows from join onward, so later calls also return earlier lines; hence the
        // subList offsets below.
        return server.getPlayer(player).shown;
    }

    @Test
    void startShowsBannerAndWritesDefaultsKeepingEdits() throws Exception {
        start("cooldown-time: 7\n");
        assertTrue(server.getConsoleSender().shown.contains("§7Version §c1.0"));
        String written = new String(Files.readAllBytes(CONFIG));
        // The edited 7 survives while the default key is added, as merge on save uses putIfAbsent.
        assertTrue(written.contains("cooldown-time: 7") && written.contains("ActionBar-Message"));
    }

    @Test
    void alertOnlyWhenFullAndCovered() throws Exception {
        start("Chat-Message: {Message: [A, '&cB']}\ndisabled-worlds: [nether]\n");
        // Alerts print before the break outcome: title, sound, then each chat line with '&c'
        // turned into '§c'. Eve is not full, amy is in creative and cat is in the disabled world,
        // so each sees only the outcome.
        assertEquals(asList("title: §cInventory Full! / §7Empty your inventory", "sound: BLOCK_NOTE_PLING", "chat: A", "chat: §cB", "block broken"), run("bob", "join bob", "full bob", "break bob"));
        assertEquals(asList("block broken"), run("eve", "join eve", "break eve"));
        assertEquals(asList("block broken"), run("amy", "join amy", "full amy", "gamemode amy creative", "break amy"));
        assertEquals(asList("block broken"), run("cat", "join cat", "full cat", "world cat nether", "break cat"));
    }

    @Test
    void partsOffUnlessEnabledAndUnknownSoundReported() throws Exception {
        start("Title: {Enabled: 'yes'}\nChat-Message: {Enabled: false}\nSound: {Sound: nope}\n", "TitleManager");
        assertEquals(asList("actionbar: §cInventory Full!", "block broken"), run("bob", "join bob", "full bob", "break bob"));
        List<String> console = server.getConsoleSender().shown;
        // The upper-cased invalid-sound report is the fourth-last console line once bob's break is
        // handled.
        assertTrue(console.get(console.size() - 4).endsWith("(NOPE) is invalid!"));
    }

    @Test
    void stopBlockBreakingCancelsEveryBreakWhileFull() throws Exception {
        start("stop-block-breaking-when-full: true\n");
        // Indices 0 to 2 hold the first break's alert; 3 and 4 are adjacent outcomes, so the
        // second break shows no alert.
        assertEquals(asList("break cancelled", "break cancelled"), run("bob", "join bob", "full bob", "break bob", "break bob").subList(3, 5));
    }

    @Test
    void cooldownLastsItsWholeSeconds() throws Exception {
        start("");
        run("bob", "join bob", "full bob");
        // Just after a whole second, where whole seconds ended it after 2.5 s
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        Main.getInstance().cooldown.put("bob", System.currentTimeMillis() - 2500);
        assertEquals(asList("block broken"), run("bob", "break bob"));
    }

    @Test
    void updateNoticeOnlyToOperatorsWhenVersionDiffers() throws Exception {
        Path version = Files.write(Paths.get("version.txt"), "1.1\n".getBytes());
        start("update-url: " + version.toUri() + "\n");
        // 1.1 differs from 1.0, so the operator's third line is the notice; the non-operator amy
        // gets nothing.
        assertTrue(run("bob", "join bob op").get(2).endsWith("New version: §6v1.1"));
        assertEquals(asList(), run("amy", "join amy"));
        Files.write(version, "1.0\n".getBytes());
        start("update-url: " + version.toUri() + "\n");
        assertEquals(asList(), run("bob", "join bob op"));
        start("");
        assertEquals(asList(), run("bob", "join bob op"));
        assertTrue(server.getConsoleSender().shown.get(0).startsWith("§cCould not check for updates"));
    }

    @Test
    void commandShowsHelpAndReloads() throws Exception {
        start("");
        // A line led by a player name runs the command as that player; the help takes seven lines.
        assertEquals(7, run("bob", "join bob", "bob /inventoryfullpro").size());
        Files.write(CONFIG, "Title: {Enabled: false}\nSound: {Enabled: false}\nChat-Message: {Message: [B]}\n".getBytes());
        // Entries 7 and 8 follow the seven help lines; after the reload only chat line B is shown.
        assertEquals(asList("chat: §aConfiguration Reloaded Sucessfully", "chat: B"), run("bob", "bob /inventoryfullplus reload", "full bob", "break bob").subList(7, 9));
        assertTrue(run("bob", "bob /inventoryfullpro x").contains("chat: §cFailed to Reload Configuration"));
        server.run("/inventoryfullpro");
        assertTrue(server.getConsoleSender().shown.contains("/inventoryfullpro [reload]"));
    }
}
