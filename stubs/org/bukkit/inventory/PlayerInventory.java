// Stand-in for Bukkit's PlayerInventory: 36 storage slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private final String[] storage = new String[36];

	public int firstEmpty() {
		return Arrays.asList(storage).indexOf(null);
	}

	/**
	 * Takes a name, not an ItemStack.
	 */
	public void setItem(int slot, String item) {
		storage[slot] = item;
	}
}
