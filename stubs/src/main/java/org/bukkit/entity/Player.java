// Stand-in for the Paper API's Player: one player with an op flag, granted permissions, a location,
// an ender chest of its own and the inventory it has open.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    public final Set<String> permissions = new HashSet<>();
    public boolean op = true;
    public Location location = new Location(new World("world"), 0, 64, 0);
    private final Server server;
    private final String name;
    private final Inventory enderChest = new Inventory(InventoryType.ENDER_CHEST, null);
    private Inventory openInventory;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public boolean hasPermission(String permission) {
        // An op holds every node here; in Bukkit an op lacks nodes whose default is false unless
        // granted.
        return op || permissions.contains(permission);
    }

    public Location getLocation() {
        return location;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Closes what is open first, as a server does. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        server.print(name + " opened " + inventory.getType() + " " + inventory.getItems());
    }

    /**
     * Location and force are ignored; in Bukkit, without force and with no crafting table there,
     * nothing opens.
     */
    public void openWorkbench(Location location, boolean force) {
        openInventory(new Inventory(InventoryType.WORKBENCH, null));
    }

    public void openAnvil(Location location, boolean force) {
        openInventory(new Inventory(InventoryType.ANVIL, null));
    }

    public void openStonecutter(Location location, boolean force) {
        openInventory(new Inventory(InventoryType.STONECUTTER, null));
    }

    public void closeInventory() {
        if (openInventory != null) {
            Inventory closed = openInventory;
            openInventory = null;
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }
}
