// Stand-in for Minecraft: Attribute, with its default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double getDefaultValue) {
}
