package com.gmail.apply55gx.UltimateAntiCheat.Inspection;

import com.gmail.apply55gx.UltimateAntiCheat.Main;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InspectCommand implements CommandExecutor
{
	HashMap<UUID, Location> prevLoc = new HashMap<UUID, Location>();
	HashMap<UUID, GameMode> prevGameMode = new HashMap<UUID, GameMode>();
	
	/**
	 * This module will teleport a player to the inspected player.
	 * Their previous location and game mode are remembered so they can be restored.
	 * Also, no one in that world can see them unless they have the seeinspectors permission.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		//Prevent console from using this command
		if (sender instanceof Player)
		{
			Player p = (Player) sender;
			if (!p.hasPermission("uac.inspect"))
			{
				p.sendMessage("Unknown command. Type '/help' for help.");
				return true;
			}
			// A second use of the command ends inspection, whatever arguments are given.
			if (Boolean.TRUE.equals(Main.Inspect.get(p)))
			{
				for (Player pOnline : Bukkit.getOnlinePlayers())
				{	
					pOnline.showPlayer(p);
				}
				//Send a message and toggle flying off
				p.sendMessage(ChatColor.GREEN + "You are no longer inspecting!");
				// Flying is turned off while the player is still in the inspection game mode,
				// before the earlier mode is restored.
				p.setFlying(false);
				
				//Lastly, restore the game mode and teleport the player back to their original location
				p.setGameMode(prevGameMode.remove(p.getUniqueId()));
				p.teleport(prevLoc.remove(p.getUniqueId()));
				
				Main.Inspect.put(p, false);
				return true;
			}
			// Only the first argument is used. Up to four are accepted.
			if (args.length > 4)
			{
				sender.sendMessage(ChatColor.RED + "Too many arguments!");
				return true;
			}
			if (args.length < 1)
			{
				sender.sendMessage(ChatColor.RED + "Not enough arguments!");
				return true;
			}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target != null && target.isOnline())
			{
				//Remember the player's previous location and game mode
				prevLoc.put(p.getUniqueId(), p.getLocation());
				prevGameMode.put(p.getUniqueId(), p.getGameMode());
				
				//Teleport the player to the target
				try
				{
					p.teleport(target.getLocation());
				}
				catch (Exception e)
				{
					p.sendMessage(ChatColor.RED + "Something went wrong...");
					p.sendMessage(String.valueOf(e));
				}
				// Only players in the inspector's world after the teleport are hidden from. Anyone
				// who later joins or changes world can see the inspector.
				for (Player pOther : p.getWorld().getPlayers())
				{
					if (pOther.hasPermission("uac.seeinspectors")) continue; //These guys can see
					pOther.hidePlayer(p);
				}
				p.sendMessage(ChatColor.GREEN + "You are now inspecting " + ChatColor.YELLOW + target.getName());
				Main.Inspect.put(p, true);
				// Creative mode is set first, because flight can only be switched on once flying
				// is allowed.
				p.setGameMode(GameMode.CREATIVE); //Set the inspector to Creative
				p.setFlying(true);
			}
			else
				sender.sendMessage(ChatColor.RED + args[0] + " is currently not online!");
		}
		return true;
	}

}
