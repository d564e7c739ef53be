package me.lewis.inventoryfull.Events;

import me.lewis.inventoryfull.Main;
import me.lewis.inventoryfull.Utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BreakEvent implements Listener {

	@EventHandler
	public void onBlockBreak(final BlockBreakEvent event) {
		Player p = event.getPlayer();
		// Cooldown is checked last because a passing check records a new timestamp, so running it
		// earlier would start a cooldown even for breaks that send no alert.
		if (event.getPlayer().getInventory().firstEmpty() == -1 && 
		(!Main.getInstance().getConfig().getStringList("gamemode-blacklist").contains(event.getPlayer().getGameMode().toString()))
		&& (!Main.getInstance().getConfig().getStringList("disabled-worlds").contains(event.getPlayer().getWorld().getName()))) {
			if (Utils.cooldownCheck(p)) {
				//Title Send
				Utils.titleSend(p);
				
				//Sound Send
				Utils.soundSend(p);
					
				//Message Send
				Utils.msgSend(p);
				
				//ActionBar Send
				Utils.actionSend(p);
			}
			
			//Cancel block break
			if (Main.getInstance().getConfig().getString("stop-block-breaking-when-full").equalsIgnoreCase("true")) {
				// Every covered break is cancelled; the cooldown limits the alerts alone.
				event.setCancelled(true);
			}
		}
	}
	
}
