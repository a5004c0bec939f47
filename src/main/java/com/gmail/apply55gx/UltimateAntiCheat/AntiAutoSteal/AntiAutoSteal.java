package com.gmail.apply55gx.UltimateAntiCheat.AntiAutoSteal;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class AntiAutoSteal implements Listener {

    // last click time per player, in tenths of a second
    private HashMap<UUID, Long> lastClickTimes = new HashMap<>();

    @EventHandler
    public void InvClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        UUID uuid = player.getUniqueId();
        if (lastClickTimes.containsKey(uuid)) {
            long oldClick = lastClickTimes.get(uuid);
            long newClick = System.currentTimeMillis() / 100;
            // cancel clicks that come less than 300 ms after the last accepted one
            if (newClick - oldClick < 3) {
                event.setCancelled(true);
            } else {
                // Cancelled clicks never reach here, so a steady stream of fast clicks stays
                // blocked until one lands three tenths after the last accepted click.
                lastClickTimes.put(uuid, System.currentTimeMillis() / 100);
            }
        } else {
            lastClickTimes.put(uuid, System.currentTimeMillis() / 100);
        }
    }
}
