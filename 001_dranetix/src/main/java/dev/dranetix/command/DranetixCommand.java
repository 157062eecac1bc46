/*
 * Checks the argument first and the permission second, then reloads features before language and
 * confirms; tab completion offers reload only for a matching first argument.
 */
package dev.dranetix.command;

import dev.dranetix.Dranetix;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * The admin command, open to the console as well as players. Only "reload" is known; any other use
 * answers the usage message.
 */
public class DranetixCommand implements CommandExecutor, TabCompleter {
    private final Dranetix plugin;

    public DranetixCommand(Dranetix plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Extra words also get the usage: "/dranetix reload now" has two arguments.
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            plugin.getLanguageManager().sendMessage(sender, "usage");
            // Returning true keeps Bukkit from also sending the plugin.yml usage line on top of
            // this message.
            return true;
        }

        if (!plugin.getPermissionManager().hasPermission(sender, "reload")) {
            plugin.getLanguageManager().sendMessage(sender, "no-permission");
            return true;
        }

        plugin.getFeatureManager().reload();
        plugin.getLanguageManager().reload();
        // Sent after the language reload, so it already speaks the newly set language, such as
        // English once language is en_US.
        plugin.getLanguageManager().sendMessage(sender, "reloaded");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Lowercasing the typed prefix lets "RE" complete to reload; "x", or a second argument,
        // gets an empty list.
        if (args.length == 1 && "reload".startsWith(args[0].toLowerCase())) {
            return List.of("reload");
        }
        return List.of();
    }
}
