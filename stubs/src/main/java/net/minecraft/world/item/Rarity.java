// Stand-in for Minecraft: Rarity of an item.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
