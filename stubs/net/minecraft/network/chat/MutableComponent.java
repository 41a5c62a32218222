// Stand-in for Minecraft 1.20.1's MutableComponent: a translatable or literal text with a colour.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key, literal;
    private final Object[] args;
    public ChatFormatting style;

    MutableComponent(String key, String literal, Object... args) { this.key = key; this.literal = literal; this.args = args; }

    /**
     * Replaces the one stored formatting, where Minecraft merges each formatting into the style.
     */
    public MutableComponent m_130940_(ChatFormatting style) { this.style = style; return this; }

    @Override public String getString() {
        if (literal != null) return literal;
        return Language.format(key, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
    @Override public String toString() { return getString(); }
}
