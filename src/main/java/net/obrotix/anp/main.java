/*
 * Bukkit plugin that checks, whenever a player joins, whether they are standing in a nether portal
 * block, and if so acts according to the configured mode: in "cmd" mode it runs a list of console
 * commands, and in "tp" mode it teleports the player to a stored location. The config is read into
 * the public fields, and the join handler and the command handler both use those fields. The /anp
 * command lets operators reload the config, set the stored location to their own position, or
 * trigger the join action on demand.
 */
package net.obrotix.anp;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	
	public World world = null;
    /**
     * This is the teleport target for "tp" mode. LoadConfig and "/anp set" both rebuild it, and
     * they update the separate coordinate fields alongside it.
     */
    public Location loc = null;	
    /**
     * Compared case-sensitively against "cmd" and "tp", so any other value makes both the join
     * handler and debug do nothing.
     */
    public String mode;
    public String worldname;
    public double x;
    public double y;
    public double z;
    public float pitch;
    public float yaw;
    public List<String> cmds;
    
    /**
     * Writes only the location keys and leaves mode and cmds as they are. If the file is missing,
     * the bundled default config is copied out first, so those other keys exist on disk.
     */
    public void saveLoc() {
		File f = new File(this.getDataFolder(),"config.yml");
		if (!f.exists()) {
			saveDefaultConfig();
		}
		this.getConfig().set("Config.Location.x", this.x);
		this.getConfig().set("Config.Location.y", this.y);
		this.getConfig().set("Config.Location.z", this.z);
		this.getConfig().set("Config.Location.pitch", this.pitch);
		this.getConfig().set("Config.Location.yaw", this.yaw);
		this.getConfig().set("Config.Location.world", this.worldname);
		saveConfig();
    }
    
    public void LoadConfig() {
		File f = new File(this.getDataFolder(),"config.yml");
		if (!f.exists()) {
			saveDefaultConfig();
		}
		// Re-reads the file from disk, so hand edits made while the server runs take effect on
		// "/anp reload".
		reloadConfig();
		mode = this.getConfig().getString("Config.Mode");
		this.x = this.getConfig().getDouble("Config.Location.x");
        this.y = this.getConfig().getDouble("Config.Location.y");
        this.z = this.getConfig().getDouble("Config.Location.z");
        this.pitch = this.getConfig().getFloat("Config.Location.pitch");
        this.yaw = this.getConfig().getFloat("Config.Location.yaw");
        this.worldname = this.getConfig().getString("Config.Location.world");
        this.world = Bukkit.getWorld(this.worldname);
        // Location takes yaw before pitch
        this.loc = new Location(this.world, this.x, this.y, this.z, this.yaw, this.pitch);
        cmds = this.getConfig().getStringList("Config.cmds");
		
	}
	
	public void onEnable() {
		// The config is loaded before the listener is registered, so mode, cmds and loc are
		// already set when the first join event arrives.
		LoadConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lANP &7>>> &a&lAntiTrappedNetherPortal has been enabled"));
	}	
    
    @EventHandler
	public void onJoin(PlayerJoinEvent e) {
    	// Only the block containing the player's position is tested. For example, a player at y
    	// 64.3 is checked against the block at y 64.
    	if (e.getPlayer().getLocation().getBlock().getType().equals(Material.PORTAL)) {
    		if (mode.equals("cmd")) {
    			// Each configured string is dispatched exactly as written from the console, in
    			// list order.
    			for(String x : cmds) {
    				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), x);
    			}
    			
    		}else if (mode.equals("tp")) {
    			e.getPlayer().teleport(loc);
    		}
    	}		
	}
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { 	
    	
       if (cmd.getName().equalsIgnoreCase("anp")) {
    	   if (sender.isOp()) {
    		   // No argument, an empty argument and an unknown subcommand all print the same help
    		   // text.
    		   if (args.length == 0) {
        		   sender.sendMessage(ChatColor.RED + "===========ANP===========");
    	    	   sender.sendMessage(ChatColor.AQUA + "- /anp reload  " + ChatColor.GOLD +"Reload the config");
    	    	   sender.sendMessage(ChatColor.AQUA + "- /anp set  " + ChatColor.GOLD +"Set the location to teleport");
        	   }else if (args[0].equals(null) || args[0].equals("")) {
        		   sender.sendMessage(ChatColor.RED + "===========ANP===========");
    	    	   sender.sendMessage(ChatColor.AQUA + "- /anp reload  " + ChatColor.GOLD +"Reload the config");
    	    	   sender.sendMessage(ChatColor.AQUA + "- /anp set  " + ChatColor.GOLD +"Set the location to teleport");   	   
        	   }else {
        		   // Runs the join action without the portal check. The tp branch needs a player
        		   // sender, so from the console only "cmd" mode does anything.
        		   if (args[0].equals("debug")) {
        			   Player p = sender instanceof Player ? (Player) sender : null;
        			   if (mode.equals("cmd")) {
        				   getLogger().info("Execute cmds");
        				   for(String x : cmds) {
        					   getLogger().info("Execute :" + x);
        					   Bukkit.dispatchCommand(Bukkit.getConsoleSender(), x);
            			   }
        				  
        			   }else if (mode.equals("tp") && p != null) {
        				   getLogger().info("Execute tp");
        				   p.teleport(loc);	   
        			   }        		   
        		   }else if (args[0].equals("reload")) {
        			   LoadConfig();
   		        	   sender.sendMessage(ChatColor.GREEN + "Done!");
        		   }else if (args[0].equals("set")) {
        			   if (sender  instanceof Player) {
        		        	Player p = (Player) sender;
        		        	// Copying the position into the fields lets saveLoc persist it and
        		        	// makes the new target take effect at once, without a reload.
        		        	loc = p.getLocation();
        		        	x = loc.getX();
        		        	y = loc.getY();
        		        	z = loc.getZ();
        		        	pitch = loc.getPitch();
        		        	yaw = loc.getYaw();
        		        	world = p.getWorld();
        		        	worldname = p.getWorld().getName();
        		        	saveLoc();
        		        	sender.sendMessage(ChatColor.GREEN + "Done!");
        		        	}else {
        		        		sender.sendMessage(ChatColor.RED + "Sorry, but consoles can't execute the command");
        		        	}
        		   }else {
        			   sender.sendMessage(ChatColor.RED + "===========ANP===========");
            		   sender.sendMessage(ChatColor.AQUA + "- /anp reload  " + ChatColor.GOLD +"Reload the config");
            		   sender.sendMessage(ChatColor.AQUA + "- /anp set  " + ChatColor.GOLD +"Set the location to teleport"); 
        		   }
        	   }
           } else {
       		sender.sendMessage(ChatColor.RED + "You don't have the permission to execute the command");
       	}
       }
	// Always returns true, so Bukkit never shows its usage message, even for unknown subcommands
	// or when the sender is refused.
	return true;
    	
    }
    
    

}
