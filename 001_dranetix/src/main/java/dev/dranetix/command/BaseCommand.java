/*
 * Base for player-only commands that are gated by a config switch and a permission. onCommand
 * checks three things in turn: the sender is a player, the feature is enabled, and the sender has
 * the permission. The first failure sends its message key and stops. execute runs only after all
 * three pass. The method is final, so subclasses cannot skip the checks. It always returns true,
 * so Bukkit never prints the command's usage text.
 */
package dev.dranetix.command;

import dev.dranetix.Dranetix;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class BaseCommand implements CommandExecutor {
    protected final Dranetix plugin;
    private final String featureName;

    protected BaseCommand(Dranetix plugin, String featureName) {
        this.plugin = plugin;
        this.featureName = featureName;
    }

    @Override
    public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            plugin.getLanguageManager().sendMessage(sender, "player-only");
            return true;
        }

        // featureName serves as both the features.<name> config key and the name PermissionManager
        // resolves to a permission.
        if (!plugin.getFeatureManager().isEnabled(featureName)) {
            plugin.getLanguageManager().sendMessage(sender, "feature-disabled");
            return true;
        }

        if (!plugin.getPermissionManager().hasPermission(sender, featureName)) {
            plugin.getLanguageManager().sendMessage(sender, "no-permission");
            return true;
        }

        execute(player, args);
        return true;
    }

    protected abstract void execute(Player player, String[] args);
}
