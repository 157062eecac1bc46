/*
 * After BaseCommand's "ender" checks pass, this opens the player's own ender chest inventory and
 * confirms with the "ender-opened" message.
 */
package dev.dranetix.command;

import dev.dranetix.Dranetix;

import org.bukkit.entity.Player;

public class EnderCommand extends BaseCommand {
    public EnderCommand(Dranetix plugin) {
        super(plugin, "ender");
    }

    @Override
    protected void execute(Player player, String[] args) {
        player.openInventory(player.getEnderChest());
        plugin.getLanguageManager().sendMessage(player, "ender-opened");
    }
}
