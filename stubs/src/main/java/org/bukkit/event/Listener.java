// Stand-in for the Paper API's Listener: a marker for classes that hold event handlers.
package org.bukkit.event;

public interface Listener {
}
