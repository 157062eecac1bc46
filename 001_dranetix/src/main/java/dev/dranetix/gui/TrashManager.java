/*
 * Opens a new 27-slot chest for a player under a fresh TrashHolder and listens for inventory
 * closes. A close of an unresolved trash inventory marks its holder resolved, totals the item
 * amounts, clears the inventory and reports the total through the "trash-deleted" message. Closes
 * of any other inventory are ignored, because their holder is not a TrashHolder.
 */
package dev.dranetix.gui;

import dev.dranetix.Dranetix;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Opens trash inventories and, when one is closed, deletes what was put in and tells the player how
 * many items went.
 */
public class TrashManager implements Listener {
    private static final int SIZE = 27;

    private final Dranetix plugin;

    public TrashManager(Dranetix plugin) {
        this.plugin = plugin;
    }

    public void open(Player player) {
        TrashHolder holder = new TrashHolder();
        // Creating the inventory with the holder as its owner is what lets onClose recognise it
        // later.
        holder.setInventory(plugin.getServer().createInventory(holder, SIZE));
        player.openInventory(holder.getInventory());
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        Inventory inventory = event.getInventory();
        // A holder is resolved once, so a second close event for it deletes and tells nothing.
        if (!(inventory.getHolder() instanceof TrashHolder holder) || holder.isResolved()) {
            return;
        }
        holder.setResolved(true);

        // Counts items, not stacks: 3 DIAMOND and 5 STONE give 8.
        int amount = 0;
        for (ItemStack item : inventory.getContents()) {
            // Empty slots are null.
            if (item != null) {
                amount += item.getAmount();
            }
        }
        inventory.clear();
        plugin.getLanguageManager().sendMessage(event.getPlayer(), "trash-deleted",
                Map.of("amount", String.valueOf(amount)));
    }
}
