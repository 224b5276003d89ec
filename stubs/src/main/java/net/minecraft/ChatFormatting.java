// Stand-in for Minecraft: ChatFormatting.
package net.minecraft;

public enum ChatFormatting { AQUA, BOLD, DARK_GRAY, DARK_PURPLE, DARK_RED, GOLD, ITALIC, RED }
