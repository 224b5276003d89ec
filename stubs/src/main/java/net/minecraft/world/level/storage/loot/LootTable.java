// Stand-in for Minecraft: LootTable (named only).
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
