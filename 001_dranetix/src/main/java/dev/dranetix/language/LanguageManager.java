/*
 * Loads the ja_JP and en_US YAML files from the data folder and picks the one named by the
 * config's "language" key, falling back to ja_JP. It then builds chat strings from that file.
 * getMessage looks up messages.<key>, fills <name> placeholders, turns the supported tags into
 * legacy color codes and puts the prefix in front. reload rereads the config before the language
 * files, so a changed language choice takes effect.
 */
package dev.dranetix.language;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class LanguageManager {
    /**
     * Group 1 captures the slash of a closing tag and group 2 captures the tag name. The match
     * ignores case, so <RED> matches too. Tags outside this list, such as <blue>, stay in the text
     * as written.
     */
    private static final Pattern MINI_MESSAGE_TAG = Pattern.compile("(?i)<(/?)(aqua|green|red|yellow|white|bold)>");

    private final JavaPlugin plugin;
    /**
     * Maps a file name without its extension, such as "en_US", to its parsed contents.
     */
    private final Map<String, YamlConfiguration> languages = new HashMap<>();
    private YamlConfiguration currentLanguage;

    public LanguageManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void loadLanguages() {
        File folder = new File(plugin.getDataFolder(), "languages");
        // If the folder is missing and cannot be created, the method returns early, and the map
        // and the current language keep whatever they held before.
        if (!folder.exists() && !folder.mkdirs()) {
            plugin.getLogger().severe("Could not create languages folder!");
            return;
        }

        // With replace set to false, only missing files are copied, so edited files on disk are
        // kept.
        plugin.saveResource("languages/ja_JP.yml", false);
        plugin.saveResource("languages/en_US.yml", false);

        // The map is rebuilt from disk on every call, which is how reload picks up edits.
        languages.clear();
        loadLanguage("ja_JP");
        loadLanguage("en_US");

        String selected = plugin.getConfig().getString("language", "ja_JP");
        // For example, "language: fr_FR" finds nothing here, so a warning is logged and ja_JP is
        // used.
        currentLanguage = languages.get(selected);
        if (currentLanguage == null) {
            plugin.getLogger().warning("Language '" + selected + "' not found. Using ja_JP.");
            currentLanguage = languages.get("ja_JP");
        }
    }

    private void loadLanguage(String name) {
        File file = new File(plugin.getDataFolder(), "languages/" + name + ".yml");
        languages.put(name, YamlConfiguration.loadConfiguration(file));
    }

    public String getMessage(String key) {
        return getMessage(key, Map.of());
    }

    public String getMessage(String key, Map<String, String> placeholders) {
        if (currentLanguage == null) {
            // Before loadLanguages has run, the raw key is returned with no prefix or colors.
            return key;
        }

        String prefix = currentLanguage.getString("prefix", "");
        // A missing message falls back to the key text itself, which still gets the prefix and
        // color conversion, for example "[prefix] craft-opened".
        String message = currentLanguage.getString("messages." + key, key);

        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            // Placeholders are filled before colors are converted, so tags inside a value are
            // converted as well. For example, {"x": "10"} turns "<x>" into "10".
            message = message.replace("<" + entry.getKey() + ">", entry.getValue());
        }

        // The two parts are always joined by one space, so an empty prefix leaves a leading space.
        return toLegacyColors(prefix) + " " + toLegacyColors(message);
    }

    // Converts the supported MiniMessage-style tags to legacy color codes; any closing tag resets formatting.
    private String toLegacyColors(String input) {
        Matcher matcher = MINI_MESSAGE_TAG.matcher(input);
        StringBuffer output = new StringBuffer();
        while (matcher.find()) {
            // For an opening tag, group 1 matches the empty string. For example, "<red>Hi</red>"
            // becomes ChatColor.RED + "Hi" + ChatColor.RESET.
            boolean closing = !matcher.group(1).isEmpty();
            String tag = matcher.group(2).toLowerCase();
            ChatColor color = switch (tag) {
                case "aqua" -> ChatColor.AQUA;
                case "green" -> ChatColor.GREEN;
                case "red" -> ChatColor.RED;
                case "yellow" -> ChatColor.YELLOW;
                case "white" -> ChatColor.WHITE;
                case "bold" -> ChatColor.BOLD;
                // The regex allows only the six names above, but a switch over a String still
                // needs a default.
                default -> ChatColor.RESET;
            };
            // quoteReplacement stops appendReplacement from treating $ or a backslash as group
            // references.
            matcher.appendReplacement(output, Matcher.quoteReplacement(closing ? ChatColor.RESET.toString() : color.toString()));
        }
        matcher.appendTail(output);
        return output.toString();
    }

    public void sendMessage(CommandSender sender, String key) {
        sender.sendMessage(getMessage(key));
    }

    public void sendMessage(CommandSender sender, String key, Map<String, String> placeholders) {
        sender.sendMessage(getMessage(key, placeholders));
    }

    /**
     * The config is reloaded first so that loadLanguages sees a changed "language" value.
     */
    public void reload() {
        plugin.reloadConfig();
        loadLanguages();
    }
}
