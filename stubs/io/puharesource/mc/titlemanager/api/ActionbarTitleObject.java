// Stand-in for TitleManager's ActionbarTitleObject: shows its text on a player's action bar.
package io.puharesource.mc.titlemanager.api;

import org.bukkit.entity.Player;

public class ActionbarTitleObject {
	private final String title;

	public ActionbarTitleObject(String title) {
		this.title = title;
	}

	public void send(Player player) {
		player.sendActionBar(title);
	}
}
