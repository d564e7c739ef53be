// Stand-in for Bukkit's CommandSender: prints and keeps what it is shown.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	public final List<String> shown = new ArrayList<>();
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		show(message);
	}

	public void show(String line) {
		shown.add(line);
		System.out.println("[" + name + "] " + line);
	}
}
