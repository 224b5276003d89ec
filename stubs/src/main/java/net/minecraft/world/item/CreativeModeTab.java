// Stand-in for Minecraft: CreativeModeTab, its icon, title and the items it lists in order.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        this.icon = b.icon;
        this.title = b.title;
        this.generator = b.generator;
    }

    public static Builder builder() { return new Builder(); }
    public ItemStack getIconItem() { return icon.get(); }
    public Component getDisplayName() { return title; }

    /** The stacks the tab shows, in the order they were accepted. */
    public List<ItemStack> getDisplayItems() {
        // Rebuilt on every call; Minecraft caches the list built by buildContents and throws when
        // the same stack is added twice, which this stub allows.
        List<ItemStack> out = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> out.add(new ItemStack(item)));
        return out;
    }

    public static class ItemDisplayParameters {
    }

    public interface Output {
        void accept(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private Component title = Component.literal("");
        private DisplayItemsGenerator generator = (p, o) -> { };

        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder title(Component title) { this.title = title; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
