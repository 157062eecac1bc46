/*
 * Loads the plug-in from the test class path into a stub server with an empty temporary plugins
 * folder, moves Steve and runs /coords, then compares the whole printed line.
 */
package dev.dranetix;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The base part alone, loaded as the stand-in console loads a plug-in: its own LanguageManager. */
class LegacyColoursTest {
    @TempDir
    File folder;

    @Test
    void tagsBecomeSectionCodesAndPlaceholdersAreFilled() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Server server = new Server(new PrintStream(out, true, UTF_8));
        server.load(getClass().getClassLoader(), folder);
        // tp moves Steve to 1 2 3; without it /coords would report the default 0 64 0.
        server.handle("tp 1 2 3");
        server.handle("/coords");
        assertEquals("Steve: §b§l[Dranetix]§r§r §eワールド: §fworld§r X: §f1§r Y: §f2§r Z: §f3§r§r\n", out.toString(UTF_8));
    }
}
