// Stand-in for Minecraft: Blocks, the vanilla blocks the mod names, registered under minecraft:.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Registers each vanilla block as a plain Block with no behaviour of its own, so chests, TNT,
 * sand, anvils and liquids act like any other block. Most solid blocks share 1.5 hardness and 6.0
 * resistance instead of their own values, so dirt or glass report the same destroy speed as stone.
 * Fire, lava, water, cobweb, powder snow and the nether portal differ from the rest only by having
 * no collision.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().air()));
    public static final Block ANVIL = register("anvil", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block BEACON = register("beacon", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of().strength(-1.0f, 3600000.0f)));
    public static final Block CACTUS = register("cactus", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block CHEST = register("chest", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block CHISELED_DEEPSLATE = register("chiseled_deepslate", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block CHISELED_NETHER_BRICKS = register("chiseled_nether_bricks", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block CHISELED_POLISHED_BLACKSTONE = register("chiseled_polished_blackstone", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block COBWEB = register("cobweb", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block CRACKED_DEEPSLATE_BRICKS = register("cracked_deepslate_bricks", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block CRACKED_NETHER_BRICKS = register("cracked_nether_bricks", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block CRACKED_POLISHED_BLACKSTONE_BRICKS = register("cracked_polished_blackstone_bricks", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block(BlockBehaviour.Properties.of().strength(50.0f, 1200.0f)));
    public static final Block DAMAGED_ANVIL = register("damaged_anvil", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block DIAMOND_BLOCK = register("diamond_block", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block DRAGON_EGG = register("dragon_egg", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block EMERALD_BLOCK = register("emerald_block", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block END_ROD = register("end_rod", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block END_STONE = register("end_stone", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block FIRE = register("fire", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block GOLD_BLOCK = register("gold_block", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block GRAVEL = register("gravel", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block HAY_BLOCK = register("hay_block", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block HONEY_BLOCK = register("honey_block", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block ICE = register("ice", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block LANTERN = register("lantern", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block LAVA = register("lava", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block LODESTONE = register("lodestone", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block MAGENTA_GLAZED_TERRACOTTA = register("magenta_glazed_terracotta", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block MELON = register("melon", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block NETHERRACK = register("netherrack", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block NETHER_BRICKS = register("nether_bricks", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block NETHER_PORTAL = register("nether_portal", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block OBSIDIAN = register("obsidian", new Block(BlockBehaviour.Properties.of().strength(50.0f, 1200.0f)));
    public static final Block PACKED_ICE = register("packed_ice", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block POLISHED_BLACKSTONE_PRESSURE_PLATE = register("polished_blackstone_pressure_plate", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block POWDER_SNOW = register("powder_snow", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block PUMPKIN = register("pumpkin", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block RED_CONCRETE_POWDER = register("red_concrete_powder", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block RED_NETHER_BRICKS = register("red_nether_bricks", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block SAND = register("sand", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block SCULK = register("sculk", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block SEA_LANTERN = register("sea_lantern", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block SLIME_BLOCK = register("slime_block", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block SOUL_LANTERN = register("soul_lantern", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block SOUL_SAND = register("soul_sand", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block SOUL_SOIL = register("soul_soil", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block SPAWNER = register("spawner", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block SPONGE = register("sponge", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block TARGET = register("target", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block TNT = register("tnt", new Block(BlockBehaviour.Properties.of().strength(1.5f, 6.0f)));
    public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of().noCollission()));

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, id, block);
    }
}
