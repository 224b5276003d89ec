// Stand-in for Minecraft: ItemStack, an item, a count and its data components.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private final DataComponentMap components = new DataComponentMap();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        if (this.item != null) components.setAll(this.item.components());
    }

    public ItemStack(Holder<Item> item) {
        this(item.value());
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int n) { count -= n; }
    public void grow(int n) { count += n; }
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack c = new ItemStack(item, count);
        c.components.clear();
        c.components.setAll(components);
        return c;
    }

    public <T> T get(DataComponentType<T> type) { return components.get(type); }
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T v = components.get(type); return v != null ? v : fallback; }
    public <T> T set(DataComponentType<T> type, T value) { return components.set(type, value); }
    public boolean has(DataComponentType<?> type) { return components.get(type) != null; }
    public DataComponentPatch getComponentsPatch() { return new DataComponentPatch(components.without(getItem().components())); }
    public void applyComponents(DataComponentPatch patch) { components.setAll(patch.changes()); }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        // Overwrites any existing level; Minecraft keeps the higher of the two.
        components.enchantments().put(enchantment, level);
    }

    public Component getHoverName() {
        // Skips the item-name component that Minecraft checks after the custom name.
        Component custom = components.get(net.minecraft.core.component.DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }

    @Override
    public String toString() {
        var data = get(net.minecraft.core.component.DataComponents.CUSTOM_DATA);
        // Appends the custom data tag, which Minecraft's toString does not.
        return getCount() + " " + net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(getItem()) + (data != null && !data.isEmpty() ? " " + data.copyTag() : "");
    }
}
