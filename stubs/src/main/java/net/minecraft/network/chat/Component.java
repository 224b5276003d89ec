// Stand-in for Minecraft: Component, text that is literal or translated from the lang file.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class Component {
    private final String literal;
    private final String key;
    private final StringBuilder siblings = new StringBuilder();
    private Style style = Style.EMPTY;

    private Component(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key) { return new Component(null, key); }

    /** The plain text: the literal, or the translation of the key (the key itself if the lang file lacks it). */
    public String getString() {
        return (literal != null ? literal : Language.getInstance().getOrDefault(key)) + siblings;
    }

    public Component append(Component other) {
        siblings.append(other.getString());
        return this;
    }

    public Component withStyle(ChatFormatting... formats) { return this; }

    public Component withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    @Override
    public String toString() { return getString(); }
}
