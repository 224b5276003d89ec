// Stand-in for Minecraft: Style of a text.
package net.minecraft.network.chat;

public record Style(TextColor color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(TextColor c) { return new Style(c, bold); }
    public Style withBold(boolean b) { return new Style(color, b); }
}
