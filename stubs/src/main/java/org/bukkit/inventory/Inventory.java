// Stand-in for the Paper API's Inventory: its type, its holder and the stacks in it.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final InventoryHolder holder;
    private final List<ItemStack> items = new ArrayList<>();

    public Inventory(InventoryType type, InventoryHolder holder) {
        this.type = type;
        this.holder = holder;
    }

    public InventoryType getType() {
        return type;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public List<ItemStack> getItems() {
        return items;
    }

    /**
     * Only present stacks are returned; Bukkit gives one entry per slot, null where empty.
     */
    public ItemStack[] getContents() {
        return items.toArray(new ItemStack[0]);
    }

    public void clear() {
        items.clear();
    }
}
