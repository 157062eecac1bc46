/*
 * After BaseCommand's "craft" checks pass, this opens a crafting table view for the player and
 * sends "craft-opened".
 */
package dev.dranetix.command;

import dev.dranetix.Dranetix;

import org.bukkit.entity.Player;

public class CraftCommand extends BaseCommand {
    public CraftCommand(Dranetix plugin) {
        super(plugin, "craft");
    }

    @Override
    protected void execute(Player player, String[] args) {
        player.openWorkbench(null, true);
        plugin.getLanguageManager().sendMessage(player, "craft-opened");
    }
}
