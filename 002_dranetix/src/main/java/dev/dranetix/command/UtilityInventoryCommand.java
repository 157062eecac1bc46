/*
 * Opens an anvil or stonecutter window for a player, chosen by the inventory type given at
 * construction, then sends the matching message.
 */
package dev.dranetix.command;

import dev.dranetix.Dranetix;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class UtilityInventoryCommand extends BaseCommand {
    private final InventoryType inventoryType;
    private final String messageKey;

    public UtilityInventoryCommand(Dranetix plugin, String feature, InventoryType inventoryType, String messageKey) {
        super(plugin, feature);
        this.inventoryType = inventoryType;
        this.messageKey = messageKey;
    }

    @Override
    protected void execute(Player player, String[] args) {
        switch (inventoryType) {
            // A null location with force set to true opens the window without needing an actual
            // block.
            case ANVIL -> player.openAnvil(null, true);
            case STONECUTTER -> player.openStonecutter(null, true);
            default -> {
                // Any other type returns before the message is sent, so the command does nothing.
                return;
            }
        }
        plugin.getLanguageManager().sendMessage(player, messageKey);
    }
}
