/*
 * Replies to the coords command with the "coords" message, filling its placeholders with the
 * player's world name and block X, Y and Z.
 */
package dev.dranetix.command;

import dev.dranetix.Dranetix;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CoordsCommand extends BaseCommand {
    public CoordsCommand(Dranetix plugin) {
        super(plugin, "coords");
    }

    @Override
    protected void execute(Player player, String[] args) {
        // Block values are floored, not rounded: standing at X 12.5, Z -5.5 gives 12 and -6.
        Location location = player.getLocation();
        plugin.getLanguageManager().sendMessage(player, "coords", Map.of(
                "world", location.getWorld().getName(),
                "x", String.valueOf(location.getBlockX()),
                "y", String.valueOf(location.getBlockY()),
                "z", String.valueOf(location.getBlockZ())));
    }
}
