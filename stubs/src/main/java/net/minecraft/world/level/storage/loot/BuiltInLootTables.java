// Stand-in for Minecraft: BuiltInLootTables the mod names.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only END_CITY_TREASURE is defined here.
 */
public class BuiltInLootTables {
    public static final ResourceKey<LootTable> END_CITY_TREASURE = ResourceKey.create(
            ResourceKey.<LootTable>createRegistryKey(ResourceLocation.parse("loot_table")), ResourceLocation.parse("chests/end_city_treasure"));
}
