// Stand-in for Minecraft 1.20.1's Options: the hotbar key mappings, on keys 1 to 9.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping[] f_92056_ = new KeyMapping[9];

    public Options() { for (int i = 0; i < 9; i++) f_92056_[i] = new KeyMapping(GLFW.GLFW_KEY_1 + i); }
}
