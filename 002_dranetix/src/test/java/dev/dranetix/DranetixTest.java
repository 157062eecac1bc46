/*
 * Drives the plug-in end to end through the stub server. Each test starts a fresh server on a
 * temporary plugins folder, sometimes writing a config.yml first, then feeds it lines and compares
 * what is printed. Slash lines are typed by Steve, who is op by default, and the rest go to the
 * console. All output goes into one buffer that run clears before each batch.
 */
package dev.dranetix;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in as shipped (002 over 001), loaded from the class path as the stand-in console loads it. */
class DranetixTest {
    /**
     * The message prefix as the stub prints it, with section codes in place of colour and bold.
     */
    private static final String P = "§b§l[Dranetix]§r ";
    /**
     * Written configs replace the shipped one, and features left out read as off, so tests that
     * write a config list the three they use.
     */
    private static final String FEATURES = "features: {ender: true, craft: true, coords: true}\n";

    @TempDir
    File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private Dranetix plugin;

    /**
     * The config is written before loading, so it is in place when the plug-in enables; calling
     * start again replaces server and plugin but keeps the folder and the output buffer.
     */
    private void start(String config) throws Exception {
        if (config != null) {
            writeConfig(config);
        }
        server = new Server(new PrintStream(out, true, UTF_8));
        plugin = (Dranetix) server.load(getClass().getClassLoader(), folder);
    }

    private void writeConfig(String config) throws Exception {
        // The data folder does not exist yet before the first load, so it is made here.
        new File(folder, "Dranetix").mkdirs();
        Files.writeString(new File(folder, "Dranetix/config.yml").toPath(), config);
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(UTF_8);
    }

    @Test
    void enableWritesTheFilesAndRegistersEveryCommand() throws Exception {
        start(null);
        for (String file : new String[] {"config.yml", "languages/ja_JP.yml", "languages/en_US.yml"}) {
            assertTrue(new File(folder, "Dranetix/" + file).isFile(), file);
        }
        String output = run("/ender", "/craft", "/anvil", "/stonecutter", "/coords", "/trash", "/dranetix reload");
        // An unregistered command would answer its usage, "/<name>".
        assertFalse(output.contains("Steve: /"), output);
    }

    @Test
    void craftAnvilAndStonecutterOpenAndReply() throws Exception {
        start(null);
        assertEquals("Steve opened WORKBENCH []\nSteve: " + P + "§a作業台を開きました。\n"
                + "Steve opened ANVIL []\nSteve: " + P + "§a金床を開きました。\n"
                + "Steve opened STONECUTTER []\nSteve: " + P + "§a石切台を開きました。\n",
                run("/craft", "/anvil", "/stonecutter"));
    }

    @Test
    void enderOpensThePlayersOwnChestAndClosingItDeletesNothing() throws Exception {
        start(null);
        // The item put in is still there on reopening, so closing an ender chest leaves its
        // contents alone.
        run("/ender", "put DIAMOND 3", "close");
        assertTrue(run("/ender").startsWith("Steve opened ENDER_CHEST [DIAMOND x3]\n"));
    }

    @Test
    void consoleAndPlayerWithoutPermissionAreRefused() throws Exception {
        start(null);
        // Without a slash the line comes from the console, which is refused as not a player.
        assertEquals("CONSOLE: " + P + "§cこのコマンドはプレイヤーのみ使用できます。\n", run("craft"));
        // deop leaves Steve with no granted nodes, so /craft is refused.
        assertEquals("Steve: " + P + "§c権限がありません。\n", run("deop", "/craft"));
    }

    @Test
    void configTurnsFeaturesOffAndReplacesOrBlanksPermissionNodes() throws Exception {
        start("features: {anvil: false, craft: true, ender: true}\npermissions: {craft: other.node, ender: ''}\n");
        String disabled = "Steve: " + P + "§cこの機能は無効になっています。\n";
        // anvil is set false, stonecutter is left out.
        assertEquals(disabled + disabled, run("/anvil", "/stonecutter"));
        // Granting the replacement node is enough for a deopped Steve to craft.
        server.player.permissions.add("other.node");
        assertTrue(run("deop", "/craft").startsWith("Steve opened WORKBENCH"));
        // Steve is still deopped here, so ender opening shows that a blank node is not checked.
        assertTrue(run("/ender").startsWith("Steve opened ENDER_CHEST"));
    }

    @Test
    void languageIsChosenByConfigAndFallsBackToJapanese() throws Exception {
        start("language: en_US\n" + FEATURES);
        assertEquals("Steve opened WORKBENCH []\nSteve: " + P + "§aOpened a crafting table.\n", run("/craft"));
        // A second start over the same folder; an unknown language falls back to the Japanese
        // text.
        start("language: xx_XX\n" + FEATURES);
        assertTrue(run("/craft").endsWith("作業台を開きました。\n"));
    }

    @Test
    void messageKeepsPrefixApartAndTakesPlaceholderValuesAsText() throws Exception {
        start(null);
        String message = LegacyComponentSerializer.legacySection().serialize(
                plugin.getLanguageManager().getMessage("trash-deleted", Map.of("amount", "<red>8")));
        // The value "<red>8" stays literal text instead of turning red, and the prefix's
        // formatting is reset before the message colour.
        assertEquals(P + "§e<red>8§a個のアイテムを削除しました。", message);
    }

    @Test
    void coordsTellsWorldAndBlockPosition() throws Exception {
        start(null);
        // Each coordinate is floored: 12.5 gives 12 and -5.5 gives -6.
        assertEquals("Steve: " + P + "§eワールド: §fworld§e X: §f12§e Y: §f70§e Z: §f-6\n",
                run("tp 12.5 70 -5.5", "/coords"));
    }

    @Test
    void reloadRereadsConfigAndLanguage() throws Exception {
        start(null);
        // The new config is written after enabling, so only the reload, sent from the console,
        // makes /craft answer in English.
        writeConfig("language: en_US\n" + FEATURES);
        assertEquals("CONSOLE: " + P + "§aConfiguration reloaded.\n"
                + "Steve opened WORKBENCH []\nSteve: " + P + "§aOpened a crafting table.\n",
                run("dranetix reload", "/craft"));
    }

    @Test
    void dranetixAnswersUsageRefusesWithoutPermissionAndCompletesReload() throws Exception {
        start(null);
        assertEquals("Steve: " + P + "§e使い方: /dranetix reload\n", run("/dranetix"));
        // Tab lines print the completion list: "RE" matches reload regardless of case, "x" matches
        // nothing.
        assertEquals("[reload]\n[]\n", run("tab /dranetix RE", "tab /dranetix x"));
        assertEquals("Steve: " + P + "§c権限がありません。\n", run("deop", "/dranetix reload"));
    }

    @Test
    void trashDeletesWhatIsPutInOnceWhenClosed() throws Exception {
        start(null);
        run("/trash", "put DIAMOND 3", "put STONE 5");
        Inventory trash = server.player.getOpenInventory();
        // Closing deletes 3 + 5 = 8 items and reports that total.
        assertEquals("Steve: " + P + "§e8§a個のアイテムを削除しました。\n", run("close"));
        assertEquals(0, trash.getContents().length);
        // A stack put back after the first close checks that a repeated close event for the same
        // holder does nothing.
        trash.getItems().add(new ItemStack("STONE", 1));
        out.reset();
        server.getPluginManager().callEvent(new InventoryCloseEvent(server.player, trash));
        assertEquals("", out.toString(UTF_8));
        assertEquals(1, trash.getContents().length);
    }
}
