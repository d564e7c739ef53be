// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	public boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	public GameMode gameMode = GameMode.SURVIVAL;
	public World world = new World("world");

	public Player(String name) {
		super(name);
	}

	public boolean isOp() {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * A new empty Location each call, not the player's position.
	 */
	public Location getLocation() {
		return new Location();
	}

	@Override
	public void sendMessage(String message) {
		show("chat: " + message);
	}

	public void sendTitle(String title, String subtitle) {
		show("title: " + title + " / " + subtitle);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound: " + sound);
	}

	public void sendActionBar(String message) {
		show("actionbar: " + message);
	}
}
