/*
 * Bootstraps the plugin: on enable it writes the default config if none exists, loads the message
 * files, builds the feature, permission and trash managers, registers the trash manager as an
 * event listener and binds an executor to each command. Other classes reach the language, feature
 * and permission managers through the getters, which return null until onEnable has run. The order
 * in onEnable matters because later steps use what earlier ones set up.
 */
package dev.dranetix;

import dev.dranetix.command.CoordsCommand;
import dev.dranetix.command.CraftCommand;
import dev.dranetix.command.EnderCommand;
import dev.dranetix.command.TrashCommand;
import dev.dranetix.command.UtilityInventoryCommand;
import dev.dranetix.command.DranetixCommand;
import dev.dranetix.gui.TrashManager;
import dev.dranetix.language.LanguageManager;
import dev.dranetix.manager.FeatureManager;
import dev.dranetix.manager.PermissionManager;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.plugin.java.JavaPlugin;

public final class Dranetix extends JavaPlugin {
    private LanguageManager languageManager;
    private FeatureManager featureManager;
    private PermissionManager permissionManager;
    private TrashManager trashManager;

    @Override
    public void onEnable() {
        // Must come before loadLanguages, which reads the language key from this config.
        saveDefaultConfig();
        languageManager = new LanguageManager(this);
        languageManager.loadLanguages();
        featureManager = new FeatureManager(this);
        permissionManager = new PermissionManager(this);
        // Created before registerCommands so that TrashCommand receives a built instance rather
        // than null.
        trashManager = new TrashManager(this);
        getServer().getPluginManager().registerEvents(trashManager, this);
        registerCommands();
        getLogger().info("Dranetix has been enabled!");
    }

    private void registerCommands() {
        register("ender", new EnderCommand(this));
        register("craft", new CraftCommand(this));
        // One class serves both anvil and stonecutter: the inventory type picks the window, and
        // the last argument is the message key sent afterwards.
        register("anvil", new UtilityInventoryCommand(this, "anvil", InventoryType.ANVIL, "anvil-opened"));
        register("stonecutter", new UtilityInventoryCommand(this, "stonecutter", InventoryType.STONECUTTER, "stonecutter-opened"));
        register("coords", new CoordsCommand(this));
        register("trash", new TrashCommand(this, trashManager));
        registerDranetixCommand();
    }

    private void register(String name, CommandExecutor executor) {
        PluginCommand command = getCommand(name);
        // getCommand returns null when the name is not declared in the plugin descriptor, so that
        // command is skipped and enabling continues.
        if (command == null) {
            getLogger().severe("Could not register command: " + name);
            return;
        }
        command.setExecutor(executor);
    }

    private void registerDranetixCommand() {
        PluginCommand command = getCommand("dranetix");
        if (command == null) {
            getLogger().severe("Could not register command: dranetix");
            return;
        }
        DranetixCommand executor = new DranetixCommand(this);
        // The same object handles both execution and tab completion.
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
