/*
 * Keeps a fake player entity, built from a random online player's profile, and shows it to players
 * through raw packets. Join builds the entity and sends it only to the joiner's connection. Each
 * move then places that same entity three blocks above whoever moved and sends that player a
 * teleport packet. The npc field is shared by all players, and each join replaces it.
 */
package com.gmail.apply55gx.UltimateAntiCheat.Packets;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PacketsCore implements Listener{
    /**
     * Null until the first join; it always holds the entity from the most recent join.
     */
    private EntityPlayer npc;
    Player GhostPlayer;
    /**
     * The server and first-world handles are read once, when the listener is constructed, because
     * the EntityPlayer constructor needs them.
     */
    MinecraftServer server =
            ((CraftServer) Bukkit.getServer()).getServer();
    WorldServer world =
            ((CraftWorld) Bukkit.getServer().getWorlds().get(0)).getHandle();
    // Spawns a fake copy of a random online player above the joining player, visible only to them
    @EventHandler
    public void Join(PlayerJoinEvent event){
        Random r = new Random();
        ArrayList<Player> RandomGhostPlayer = new ArrayList<>();
        for (Player online : Bukkit.getServer().getOnlinePlayers()) {
            RandomGhostPlayer.add(online);
        }
        // Picks an index from 0 to size minus one; with 3 players online it is 0, 1 or 2.
        int index = r.nextInt(RandomGhostPlayer.size());
        GhostPlayer = RandomGhostPlayer.get(index);
        npc = new EntityPlayer(server, world,
                new GameProfile(GhostPlayer.getUniqueId(),GhostPlayer.getName()), new PlayerInteractManager(world));
        // The eye location raised by 2 puts the entity about two blocks above the joiner's head.
        npc.teleportTo(event.getPlayer().getEyeLocation().add(0.0,2.0,0.0),false);
        PlayerConnection connection =
                ((CraftPlayer) event.getPlayer()).getHandle().playerConnection;
        // The info packet goes first so the client knows the profile that the spawn packet refers
        // to.
        connection.sendPacket(new
                PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER,npc));
        connection.sendPacket(new PacketPlayOutNamedEntitySpawn(npc));
    }
    @EventHandler
    public void move(PlayerMoveEvent event){
        Player p = event.getPlayer();
        // If no one has joined yet, npc is null and the exception is swallowed.
        try {
            npc.teleportTo(p.getLocation().add(0, 3.0, 0), false);
            // This copies the mover's yaw and pitch, and the teleport packet below carries these
            // values.
            npc.setLocation(p.getLocation().getX(), p.getLocation().getY() + 3.0, p.getLocation().getZ(), p.getLocation().getYaw(),p.getLocation().getPitch());
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityTeleport(npc));
        }catch (Exception e){
        }
        // This runs on every move event, even when the teleport failed.
        p.sendMessage("tp");
    }
}
