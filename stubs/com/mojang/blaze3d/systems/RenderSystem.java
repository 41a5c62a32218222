// Stand-in for Minecraft 1.20.1's RenderSystem: here only the blend switch.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static boolean blend;

    public static void enableBlend() { blend = true; }
    public static void defaultBlendFunc() { }
    public static void disableBlend() { blend = false; }
}
