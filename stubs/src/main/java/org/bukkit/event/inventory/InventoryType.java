// Stand-in for the Paper API's InventoryType: the kinds of inventory the plug-in opens.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, ENDER_CHEST, WORKBENCH, ANVIL, STONECUTTER
}
