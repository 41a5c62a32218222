// Stand-in for Minecraft 1.20.1's ChatFormatting: the text colours the mod uses, with their § codes.
package net.minecraft;

public enum ChatFormatting {
    AQUA('b'), RED('c'), GREEN('a'), GRAY('7'), YELLOW('e');

    public final char code;

    ChatFormatting(char code) { this.code = code; }
}
