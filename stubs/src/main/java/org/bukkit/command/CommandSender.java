// Stand-in for the Paper API's CommandSender: an Adventure Audience, as on Paper. What a sender
// receives is printed by the stand-in server as "<name>: <text>", a Component as legacy section codes.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.Server;

public interface CommandSender extends Audience {
    String getName();

    Server getServer();

    boolean hasPermission(String permission);

    default void sendMessage(String message) {
        getServer().print(getName() + ": " + message);
    }

    @Override
    default void sendMessage(Component message) {
        sendMessage(LegacyComponentSerializer.legacySection().serialize(message));
    }
}
