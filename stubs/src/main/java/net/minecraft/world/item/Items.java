// Stand-in for Minecraft: Items, the vanilla items the mod names, registered under minecraft:; the iron and golden
// swords carry their attack attributes.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Every item is a plain Item stacking to 64 with no food, armor or tool behaviour, unlike
 * Minecraft, where for example swords, armor and the totem stack to 1, ender pearls to 16 and
 * golden apples are food.
 */
public class Items {
    public static final Item AIR = register("air");
    public static final Item ARROW = register("arrow");
    public static final Item BONE = register("bone");
    public static final Item CHAINMAIL_CHESTPLATE = register("chainmail_chestplate");
    public static final Item DIAMOND = register("diamond");
    public static final Item DIAMOND_BOOTS = register("diamond_boots");
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate");
    public static final Item DIAMOND_HELMET = register("diamond_helmet");
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings");
    /**
     * Carries no attack attributes here, unlike Minecraft's diamond sword.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword");
    public static final Item DIRT = register("dirt");
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item FEATHER = register("feather");
    public static final Item GOLDEN_APPLE = register("golden_apple");
    public static final Item GOLDEN_AXE = register("golden_axe");
    public static final Item GOLDEN_BOOTS = register("golden_boots");
    public static final Item GOLDEN_CHESTPLATE = register("golden_chestplate");
    public static final Item GOLDEN_HELMET = register("golden_helmet");
    public static final Item GOLDEN_LEGGINGS = register("golden_leggings");
    public static final Item GOLDEN_SWORD = register("golden_sword", new Item.Properties().attributes(new ItemAttributeModifiers(3, -2.4)));
    public static final Item GOLD_BLOCK = register("gold_block");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item GOLD_NUGGET = register("gold_nugget");
    public static final Item GUNPOWDER = register("gunpowder");
    public static final Item IRON_BOOTS = register("iron_boots");
    public static final Item IRON_CHESTPLATE = register("iron_chestplate");
    public static final Item IRON_HELMET = register("iron_helmet");
    public static final Item IRON_LEGGINGS = register("iron_leggings");
    public static final Item IRON_SWORD = register("iron_sword", new Item.Properties().attributes(new ItemAttributeModifiers(5, -2.4)));
    public static final Item JACK_O_LANTERN = register("jack_o_lantern");
    public static final Item LEATHER_BOOTS = register("leather_boots");
    public static final Item LEATHER_CHESTPLATE = register("leather_chestplate");
    public static final Item LEATHER_HELMET = register("leather_helmet");
    public static final Item LEATHER_LEGGINGS = register("leather_leggings");
    public static final Item NETHERITE_AXE = register("netherite_axe");
    public static final Item NETHERITE_BLOCK = register("netherite_block");
    public static final Item NETHERITE_BOOTS = register("netherite_boots");
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate");
    public static final Item NETHERITE_HELMET = register("netherite_helmet");
    public static final Item NETHERITE_LEGGINGS = register("netherite_leggings");
    /**
     * Carries no attack attributes here, unlike Minecraft's netherite sword.
     */
    public static final Item NETHERITE_SWORD = register("netherite_sword");
    public static final Item PAPER = register("paper");
    public static final Item POISONOUS_POTATO = register("poisonous_potato");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");
    public static final Item SLIME_BALL = register("slime_ball");
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying");
    public static final Item TRIDENT = register("trident");
    public static final Item ZOMBIE_HEAD = register("zombie_head");

    private static Item register(String id) {
        return register(id, new Item.Properties());
    }

    private static Item register(String id, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, id, new Item(properties));
    }
}
