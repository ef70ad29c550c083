// Stand-in for Bukkit's CommandSender; as it is, the console.
package org.bukkit.command;

public class CommandSender {
	public void sendMessage(String message) { System.out.println(message); }
	public boolean isOp() { return true; }
}
