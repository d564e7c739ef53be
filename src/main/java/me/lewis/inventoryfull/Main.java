/*
 * Entry point of the plugin: on enable it saves the default config, checks whether TitleManager is
 * enabled, optionally reads a remote version line and compares it to its own version, registers
 * the BreakEvent and JoinEvent listeners, and prints a console banner. titleSend and soundSend
 * read the config on every call, so changes made by the reload subcommand apply at once.
 * onBlockBreak uses both to alert survival players whose inventory has no empty slot. getInstance
 * returns null until onEnable has run.
 */
package me.lewis.inventoryfull;

import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import me.lewis.inventoryfull.Events.BreakEvent;
import me.lewis.inventoryfull.Events.JoinEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Assigned first in onEnable, so other classes reaching the plugin through getInstance see
     * null before that.
     */
    private static Main instance;
    public HashMap<String, Long> cooldown = new HashMap<String, Long>();
    public boolean usingTitleManager;
    /**
     * Starts true, so a disabled or failed update check counts as up to date.
     */
    public boolean latestVersion = true;
    /**
     * Holds the trimmed first line of the update response, and stays null when the check is off or
     * throws.
     */
    public String joinVersion;

    /**
     * Read once when the plugin object is built; soundSend reads it again on each call so the
     * value follows config reloads.
     */
    String TitleSound = getConfig().getString("Sound.Sound");

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        // With copyDefaults on, saveConfig writes any missing default keys into the config file on
        // disk.
        getConfig().options().copyDefaults(true);
        saveConfig();

        usingTitleManager = Bukkit.getServer().getPluginManager().isPluginEnabled("TitleManager");
        // Update Check
        if (getConfig().getString("update-check").equalsIgnoreCase("true")) {
            // The try-with-resources closes the scanner and its stream. Any error is caught and
            // logged and leaves latestVersion unchanged, including a bad URL, a network failure,
            // or an empty reply where nextLine throws. For example, a reply of " 1.2 " trims to
            // "1.2" and matches only if the plugin's own version is exactly "1.2".
            try (Scanner in = new Scanner(new URL(getConfig().getString("update-url")).openStream())) {
                joinVersion = in.nextLine().trim();
                latestVersion = joinVersion.equals(getDescription().getVersion());
            } catch (Exception e) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not check for updates: " + e);
            }
        }

        Bukkit.getServer().getPluginManager().registerEvents(new BreakEvent(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new JoinEvent(), this);
        // Send Message to Console
        sendStart();
    }

    // Console Message
    private void sendStart() {
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY + "=========> " + ChatColor.YELLOW + "InventoryFull+" + ChatColor.GRAY + " <=========");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "InventoryFull+");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY + "Made By " + ChatColor.RED + "ExampleDev");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY + "Version " + ChatColor.RED + "1.0");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY + "=========> " + ChatColor.YELLOW + "InventoryFull+" + ChatColor.GRAY + " <=========");
        Bukkit.getConsoleSender().sendMessage("");
    }

    // Create Title Send
    public void titleSend(Player p) {
        // The flag is compared as a string ignoring case, so "true" and "TRUE" both turn titles
        // on.
        if (getConfig().getString("Title.Enabled").equalsIgnoreCase("true")) {
            p.sendTitle(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Title.MainTitle")), ChatColor.translateAlternateColorCodes('&', getConfig().getString("Title.SubTitle")));
        }
    }

    // Create Sound Send
    public void soundSend(Player p) {
        if (getConfig().getString("Sound.Enabled").equalsIgnoreCase("true")) {
            TitleSound = getConfig().getString("Sound.Sound");
            // Sound.valueOf throws IllegalArgumentException unless the configured name matches a
            // Sound constant exactly. Volume and pitch are both passed as 50.
            p.playSound(p.getLocation(), Sound.valueOf(TitleSound), 50, 50);

        }
    }

    // Check for Full Inventory
    @EventHandler
    public void onBlockBreak(final BlockBreakEvent e) {
        final Player p = e.getPlayer();
        // firstEmpty returns -1 only when no storage slot is free.
        if (p.getInventory().firstEmpty() == -1) {
            if (p.getGameMode() != GameMode.SURVIVAL) {
                return;
            }

            titleSend(p);
            soundSend(p);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String commandLabel, final String[] args) {
        // Console and other non-player senders get false.
        if (!(sender instanceof Player)) {
            return false;
        }
        final Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("inventoryfullpro") && (sender instanceof Player) && args.length == 0) {

            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m----------------------"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lInventoryFull+        "));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cVersion 1.0             "));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Made By ExampleDev      "));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m----------------------"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7/inventoryfullplus reload"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m----------------------"));

            return true;
        }

        // A first argument other than "reload" (any case) sends the failure message and returns
        // false, which makes Bukkit show the command's usage text.
        final String subcommand = args[0];
        if (subcommand.equalsIgnoreCase("reload")) {
            reloadConfig();
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aConfiguration Reloaded Sucessfully"));
            return true;
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cFailed to Reload Configuration"));
        }

        return false;
    }


}
