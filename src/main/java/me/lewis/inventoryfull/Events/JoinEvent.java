/*
 * Tells an operator who joins that a newer plugin version exists, giving the current version from
 * the plugin description and the newer one from Main's joinVersion field.
 */
package me.lewis.inventoryfull.Events;

import me.lewis.inventoryfull.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;

public class JoinEvent implements Listener {

		//Update Notifier Event
		@EventHandler
		public void onJoin(final PlayerJoinEvent e) {
			PluginDescriptionFile pdfFile = Main.getInstance().getDescription();
	        Player p = e.getPlayer();
	        // All three must hold: the update-check setting reads "true" in any letter case, the
	        // joining player is an operator, and Main's latestVersion flag is false.
	        if (Main.getInstance().getConfig().getString("update-check").equalsIgnoreCase("true") && p.isOp() && !Main.getInstance().latestVersion) {
	        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3InventoryFull+ &8» &aAn update for InventoryFull+ is available"));
	        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3InventoryFull+ &8» &7Current version: &6v" + pdfFile.getVersion()));
	            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3InventoryFull+ &8» &7New version: &6v" + Main.getInstance().joinVersion));
	        }
		}
		
}
