/*
 * Static helpers that alert a player whose inventory is full. cooldownCheck gates alerts through a
 * map on Main keyed by player name. Each send method reads its own config section and acts only
 * when that section's Enabled value is "true" in any case. Call cooldownCheck first and send only
 * when it returns true, because a passing check records the current time.
 */
package me.lewis.inventoryfull.Utils;

import io.puharesource.mc.titlemanager.api.ActionbarTitleObject;

import me.lewis.inventoryfull.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Utils {

	//Cooldown check
	public static boolean cooldownCheck(final Player p) {
		
		int cooldownTime = Main.getInstance().getConfig().getInt("cooldown-time");
		if(Main.getInstance().cooldown.containsKey(p.getName())) {
            // Compared in milliseconds, so a cooldown of N seconds lasts N seconds. A cooldown of 0
            // or less always passes.
            long millisLeft = Main.getInstance().cooldown.get(p.getName()) + cooldownTime * 1000L - System.currentTimeMillis();
            // Example: with cooldown-time 5 and a stored stamp of 10000 ms, a call at 12000 leaves
            // 3000 ms and returns false; a call at 15000 leaves 0 and passes.
            if(millisLeft>0) {
               return false;
            }
        }
		// The stamp is refreshed only on a pass, so a blocked call does not extend the wait; the
		// cooldown runs from the last alert.
		Main.getInstance().cooldown.put(p.getName(), System.currentTimeMillis());
		return true;
	}
	
	//Title Send
	public static void titleSend(final Player p) {
		if (Main.getInstance().getConfig().getString("Title.Enabled").equalsIgnoreCase("true")) {
        	p.sendTitle(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Title.main-title")), ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Title.sub-title")));
        }
	}
	
	//Sound Send
	public static void soundSend(final Player p) {
		if (Main.getInstance().getConfig().getString("Sound.Enabled").equalsIgnoreCase("true")) {
        	String TitleSound = Main.getInstance().getConfig().getString("Sound.Sound").toUpperCase();
        	// Sound.valueOf throws for a name the server's Sound enum lacks; the catch then logs
        	// that name to the console and no sound plays.
        	try {
				p.playSound(p.getLocation(), Sound.valueOf(TitleSound), 50, 50);
			} catch (Exception ex) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThe sound specified in the configuration (" + TitleSound + ") is invalid!"));
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease make sure you are using the correct sound for your server version"));
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThe default sound in the config is for 1.9.x+ servers"));
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou will need to change the sound to a 1.8.x if your server version is 1.8.x"));
			}
        }
	}
	
	//Message Send
	public static void msgSend(final Player p) {
		if (Main.getInstance().getConfig().getString("Chat-Message.Enabled").equalsIgnoreCase("true")) {
        	// Each list entry becomes its own chat line; an empty list sends nothing.
        	for (String msg : Main.getInstance().getConfig().getStringList("Chat-Message.Message"))
        	{
        		p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        	}
        }
	}
	
	//ActionBar Send
	public static void actionSend(final Player p) {
		// The action bar goes out through TitleManager's ActionbarTitleObject, so it is skipped
		// unless Main reports TitleManager in use.
		if (Main.getInstance().usingTitleManager) {
			if (Main.getInstance().getConfig().getString("ActionBar-Message.Enabled").equalsIgnoreCase("true")) {
				ActionbarTitleObject ta = new ActionbarTitleObject(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("ActionBar-Message.Message")));
				ta.send(p);
			}
		}
	}
	
}
