/*
 * After BaseCommand's "trash" checks pass, this hands the player to the shared TrashManager and
 * sends no message of its own.
 */
package dev.dranetix.command;

import dev.dranetix.Dranetix;
import dev.dranetix.gui.TrashManager;

import org.bukkit.entity.Player;

public class TrashCommand extends BaseCommand {
    private final TrashManager trashManager;

    public TrashCommand(Dranetix plugin, TrashManager trashManager) {
        super(plugin, "trash");
        this.trashManager = trashManager;
    }

    @Override
    protected void execute(Player player, String[] args) {
        trashManager.open(player);
    }
}
