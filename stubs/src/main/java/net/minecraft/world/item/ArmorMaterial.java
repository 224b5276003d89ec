// Stand-in for Minecraft: ArmorMaterial.
package net.minecraft.world.item;

public record ArmorMaterial(String name) {
}
