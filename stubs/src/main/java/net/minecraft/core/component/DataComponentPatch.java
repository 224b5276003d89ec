// Stand-in for Minecraft: DataComponentPatch, the components a stack has beyond its item's defaults.
package net.minecraft.core.component;

public record DataComponentPatch(DataComponentMap changes) {
}
