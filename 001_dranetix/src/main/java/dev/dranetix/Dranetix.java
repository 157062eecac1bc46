/*
 * Starts the plugin: it writes the default config, loads languages, builds the feature, permission
 * and trash managers, and then binds the command executors. Commands get the plugin itself and
 * fetch the managers through its getters when they run, so every manager must be set before any
 * command is registered. The trash manager has no getter. The same instance is registered as an
 * event listener and passed straight to TrashCommand, so both share it.
 */
package dev.dranetix;

import dev.dranetix.command.CoordsCommand;
import dev.dranetix.command.CraftCommand;
import dev.dranetix.command.EnderCommand;
import dev.dranetix.command.TrashCommand;
import dev.dranetix.command.DranetixCommand;
import dev.dranetix.gui.TrashManager;
import dev.dranetix.language.LanguageManager;
import dev.dranetix.manager.FeatureManager;
import dev.dranetix.manager.PermissionManager;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class Dranetix extends JavaPlugin {
    private LanguageManager languageManager;
    private FeatureManager featureManager;
    private PermissionManager permissionManager;
    private TrashManager trashManager;

    @Override
    public void onEnable() {
        // This runs first because LanguageManager reads the "language" key from this config while
        // loading.
        saveDefaultConfig();

        languageManager = new LanguageManager(this);
        // Until this runs, getMessage has no current language and returns bare keys.
        languageManager.loadLanguages();

        featureManager = new FeatureManager(this);
        permissionManager = new PermissionManager(this);
        trashManager = new TrashManager(this);
        getServer().getPluginManager().registerEvents(trashManager, this);

        // Registration comes last, so no executor can run before the managers above exist.
        registerCommands();
        getLogger().info("Dranetix has been enabled!");
    }

    private void registerCommands() {
        register("ender", new EnderCommand(this));
        register("craft", new CraftCommand(this));
        register("coords", new CoordsCommand(this));
        register("trash", new TrashCommand(this, trashManager));
        registerDranetixCommand();
    }

    /**
     * getCommand gives null for a name the plugin does not declare. That command is logged and
     * skipped, and the remaining ones still register.
     */
    private void register(String name, CommandExecutor executor) {
        PluginCommand command = getCommand(name);
        if (command == null) {
            getLogger().severe("Could not register command: " + name);
            return;
        }
        command.setExecutor(executor);
    }

    /**
     * This is kept apart from register because DranetixCommand is also bound as the tab completer.
     */
    private void registerDranetixCommand() {
        PluginCommand command = getCommand("dranetix");
        if (command == null) {
            getLogger().severe("Could not register command: dranetix");
            return;
        }

        DranetixCommand executor = new DranetixCommand(this);
        command.setExecutor(executor);
        command.setTabCompleter(executor);
    }

    @Override
    public void onDisable() {
        getLogger().info("Dranetix has been disabled!");
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public FeatureManager getFeatureManager() {
        return featureManager;
    }

    public PermissionManager getPermissionManager() {
        return permissionManager;
    }
}
