// Stand-in for Minecraft: Inventory, 36 main slots, 4 armour slots and the offhand, with the selected slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    /** Slots 0-35 main, 36-39 armour (feet first), 40 offhand. */
    public int getContainerSize() { return 41; }

    /**
     * A slot above 40 throws here, where Minecraft gives an empty stack.
     */
    public ItemStack getItem(int slot) {
        if (slot < 36) return items.get(slot);
        if (slot < 40) return armor.get(slot - 36);
        return offhand.get(slot - 40);
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot < 36) items.set(slot, stack);
        else if (slot < 40) armor.set(slot - 36, stack);
        else offhand.set(slot - 40, stack);
    }

    public ItemStack getSelected() { return items.get(selected); }

    /**
     * Unlike Minecraft, the whole stack takes the first empty main slot, never merging into stacks
     * of the same item.
     */
    public boolean add(ItemStack stack) {
        int free = items.indexOf(ItemStack.EMPTY);
        for (int i = 0; i < items.size() && free < 0; i++) if (items.get(i).isEmpty()) free = i;
        if (free < 0) return false;
        items.set(free, stack);
        return true;
    }

    /** The stack fills stacks of its item, then free slots, a full stack at most each; the rest drops at the player. */
    public void placeItemBackInInventory(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack s = items.get(i);
                // Only the item is compared, where Minecraft also needs equal components before
                // merging.
                if (pass == 0 ? !s.is(stack.getItem()) : !s.isEmpty()) continue;
                int n = Math.min(stack.getCount(), stack.getMaxStackSize() - s.getCount());
                if (s.isEmpty()) items.set(i, new ItemStack(stack.getItem(), n));
                else s.grow(n);
                stack.shrink(n);
            }
        }
        if (!stack.isEmpty()) player.level().addFreshEntity(new net.minecraft.world.entity.item.ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
    }

    /** Every stack leaves the inventory as an item entity at the player. */
    public void dropAll() {
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack s = getItem(i);
            if (!s.isEmpty()) {
                player.level().addFreshEntity(new net.minecraft.world.entity.item.ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), s));
                setItem(i, ItemStack.EMPTY);
            }
        }
    }

    public void clearContent() {
        for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY);
    }
}
