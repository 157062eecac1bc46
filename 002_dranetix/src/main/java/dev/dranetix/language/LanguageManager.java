/*
 * Copies the bundled ja_JP and en_US message files into the plugin's languages folder, loads both,
 * and selects one by the config's language key, falling back to ja_JP. getMessage turns a key into
 * a MiniMessage component with the prefix in front, sendMessage delivers it, and reload rereads
 * the config and the files. loadLanguages must run before messages are requested, or keys come
 * back as plain text.
 */
package dev.dranetix.language;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class LanguageManager {
    private final JavaPlugin plugin;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();
    private final Map<String, YamlConfiguration> languages = new HashMap<>();
    private YamlConfiguration currentLanguage;

    public LanguageManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void loadLanguages() {
        File folder = new File(plugin.getDataFolder(), "languages");
        // If the folder cannot be created, the method stops and keeps the previous selection,
        // which is null on the first load.
        if (!folder.exists() && !folder.mkdirs()) {
            plugin.getLogger().severe("Could not create languages folder!");
            return;
        }
        // Because replace is false, files already on disk are kept, including edited ones.
        plugin.saveResource("languages/ja_JP.yml", false);
        plugin.saveResource("languages/en_US.yml", false);

        languages.clear();
        loadLanguage("ja_JP");
        loadLanguage("en_US");

        // An unknown value such as fr_FR logs a warning and falls back to ja_JP.
        String selected = plugin.getConfig().getString("language", "ja_JP");
        currentLanguage = languages.get(selected);
        if (currentLanguage == null) {
            plugin.getLogger().warning("Language '" + selected + "' not found. Using ja_JP.");
            currentLanguage = languages.get("ja_JP");
        }
    }

    private void loadLanguage(String name) {
        File file = new File(plugin.getDataFolder(), "languages/" + name + ".yml");
        // loadConfiguration yields an empty configuration for a missing or unreadable file, so
        // every lookup in it falls back to the key.
        languages.put(name, YamlConfiguration.loadConfiguration(file));
    }

    public Component getMessage(String key) {
        return getMessage(key, Map.of());
    }

    public Component getMessage(String key, Map<String, String> placeholders) {
        if (currentLanguage == null) return Component.text(key);
        String prefix = currentLanguage.getString("prefix", "");
        // A missing entry uses the key itself as the text, so anvil-opened would be shown
        // literally.
        String message = currentLanguage.getString("messages." + key, key);
        TagResolver.Builder builder = TagResolver.builder();
        // Unparsed placeholders insert values as plain text, so tags inside a value, such as in a
        // player name, are not interpreted.
        placeholders.forEach((name, value) -> builder.resolver(Placeholder.unparsed(name, value)));
        Component prefixComponent = miniMessage.deserialize(prefix);
        Component messageComponent = miniMessage.deserialize(message, builder.build());
        // The space is added even with an empty prefix, which gives a leading space.
        // Joined as siblings, so the prefix style does not carry over to the message.
        return Component.textOfChildren(prefixComponent, Component.space(), messageComponent);
    }

    public void sendMessage(CommandSender sender, String key) {
        sender.sendMessage(getMessage(key));
    }

    public void sendMessage(CommandSender sender, String key, Map<String, String> placeholders) {
        sender.sendMessage(getMessage(key, placeholders));
    }

    public void reload() {
        // The config is reloaded first so that a changed language key takes effect.
        plugin.reloadConfig();
        loadLanguages();
    }
}
