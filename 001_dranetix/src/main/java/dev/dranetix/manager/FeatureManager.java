/*
 * Reads on/off switches from features.<name> in the plugin config and treats a missing key as
 * disabled. reload rereads the config file.
 */
package dev.dranetix.manager;

import org.bukkit.plugin.java.JavaPlugin;

public class FeatureManager {
    private final JavaPlugin plugin;

    public FeatureManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean isEnabled(String feature) {
        return plugin.getConfig().getBoolean("features." + feature, false);
    }

    public void reload() {
        plugin.reloadConfig();
    }
}
