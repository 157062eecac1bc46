// Stand-in for a Paper server, not the real one: it loads one plug-in the way a server does (plugin.yml,
// main class, data folder plugins/<name>/, onEnable) and reads console lines for one player, Steve:
// "/cmd args" is typed by Steve, "cmd args" at the console, and op, deop, tp x y z, put <item> <amount>,
// close, tab <command line> and stop are the stand-in's own words.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Player player = new Player(this, "Steve");
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public Server getServer() {
            return Server.this;
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
        Server server = new Server(System.out);
        URL jar = new File(args[0]).toURI().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
        }
        server.plugin.onDisable();
    }

    /** Reads plugin.yml from the loader, creates the main class and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        declared.forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), commands);
        plugin.onEnable();
        return plugin;
    }

    /**
     * Bukkit's Server has no such method; its dispatchCommand runs a line for a given sender,
     * whereas here a leading slash picks Steve.
     */
    public void handle(String line) {
        String[] words = line.split(" ", -1);
        Inventory open = player.getOpenInventory();
        switch (words[0]) {
            case "op", "deop" -> player.op = words[0].equals("op");
            case "tp" -> player.location = new Location(player.location.getWorld(), Double.parseDouble(words[1]),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "put" -> {
                if (open == null) {
                    print("Steve has no inventory open");
                } else {
                    open.getItems().add(new ItemStack(words[1], Integer.parseInt(words[2])));
                }
            }
            case "close" -> player.closeInventory();
            case "tab" -> command(line.substring(4), true);
            default -> command(line, false);
        }
    }

    private void command(String line, boolean tab) {
        boolean typed = line.startsWith("/");
        CommandSender sender = typed ? player : console;
        String[] words = (typed ? line.substring(1) : line).split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else if (tab) {
            print(String.valueOf(command.tabComplete(sender, words[0], args)));
        } else {
            command.execute(sender, words[0], args);
        }
    }

    public void print(String line) {
        out.println(line);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** A chest inventory held by the holder; the stand-in keeps no slot count. */
    public Inventory createInventory(InventoryHolder holder, int size) {
        return new Inventory(InventoryType.CHEST, holder);
    }
}
