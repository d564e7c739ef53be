// Stand-in for Bukkit's Sound: a few 1.9+ sound names.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_PLING, ENTITY_ITEM_BREAK, ENTITY_PLAYER_LEVELUP
}
