package dev.dranetix.manager;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class PermissionManager {
    private final JavaPlugin plugin;

    public PermissionManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean hasPermission(CommandSender sender, String command) {
        // Defaults to dranetix.command.<name>, for example "craft" gives dranetix.command.craft. The
        // config can override it for each command.
        String permission = plugin.getConfig().getString("permissions." + command, "dranetix.command." + command);
        // A blank permission in the config means no permission is required.
        if (permission == null || permission.isBlank()) {
            return true;
        }
        return sender.hasPermission(permission);
    }
}
