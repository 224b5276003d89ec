// Stand-in for Minecraft: BuiltInRegistries, the registries by key (enchantments included here).
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new HashMap<>();
    private static final ResourceLocation AIR = ResourceLocation.parse("air");

    public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK, AIR));
    public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM, AIR));
    /**
     * No default is set here, so an unknown id gives null, while Minecraft's entity type registry
     * falls back to the pig.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(new Registry<>(Registries.ENTITY_TYPE, null));
    public static final Registry<MobEffect> MOB_EFFECT = add(new Registry<>(Registries.MOB_EFFECT, null));
    public static final Registry<Attribute> ATTRIBUTE = add(new Registry<>(Registries.ATTRIBUTE, null));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new Registry<>(Registries.CREATIVE_MODE_TAB, null));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new Registry<>(Registries.DATA_COMPONENT_TYPE, null));
    /**
     * Enchantments are built in here and filled from Enchantments.ALL below, while in Minecraft
     * they are data-driven and loaded per world.
     */
    static final Registry<Enchantment> ENCHANTMENT = add(new Registry<>(Registries.ENCHANTMENT, null));

    static {
        for (ResourceKey<Enchantment> key : Enchantments.ALL) ENCHANTMENT.add(key.location(), new Enchantment(key.location().getPath()));
    }

    private static <T> Registry<T> add(Registry<T> registry) {
        BY_KEY.put(registry.key(), registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> r = (Registry<T>) BY_KEY.get(key);
        if (r == null) throw new IllegalStateException("Missing registry: " + key);
        return r;
    }
}
