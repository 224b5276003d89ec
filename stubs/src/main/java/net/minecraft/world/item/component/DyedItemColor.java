// Stand-in for Minecraft: DyedItemColor, the colour a leather piece is dyed.
package net.minecraft.world.item.component;

public record DyedItemColor(int rgb, boolean showInTooltip) {
}
