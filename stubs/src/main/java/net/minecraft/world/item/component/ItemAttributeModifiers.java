// Stand-in for Minecraft: ItemAttributeModifiers, a sword's attack damage and speed.
package net.minecraft.world.item.component;

public record ItemAttributeModifiers(double attackDamage, double attackSpeed) {
}
