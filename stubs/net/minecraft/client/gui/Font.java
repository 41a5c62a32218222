// Stand-in for Minecraft 1.20.1's Font: six pixels a character, § codes not counted.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) { return 6 * strip(text).length(); }

    public static String strip(String text) { return text.replaceAll("§.", ""); }
}
