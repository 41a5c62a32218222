// Stand-in for Minecraft 1.20.1's GuiGraphics: each draw call is one line of the draw log.
package net.minecraft.client.gui;

import java.util.List;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
        Minecraft.log("blit " + texture + " at " + pose.at(x, y) + " uv " + u + "," + v + " size " + w + "x" + h);
    }
    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        Minecraft.log("fill " + pose.at(x1, y1) + " to " + pose.at(x2, y2) + " #" + Integer.toHexString(colour).toUpperCase());
    }
    public void m_280656_(int x1, int x2, int y, int colour) { m_280509_(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, colour); }
    public void m_280315_(int x, int y1, int y2, int colour) { m_280509_(x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), colour); }
    /**
     * Ignores the shadow flag, where Minecraft draws a drop shadow when it is set.
     */
    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        Minecraft.log("text \"" + Font.strip(text) + "\" at " + pose.at(x, y) + " #" + Integer.toHexString(colour).toUpperCase());
        return x + font.m_92895_(text);
    }
    public void m_280480_(ItemStack stack, int x, int y) {
        Minecraft.log("item " + ItemProperties.model(stack) + " at " + pose.at(x, y));
    }
    public void renderTooltip(List<Component> lines, int x, int y) {
        Minecraft.log("tooltip \"" + lines.stream().map(Component::getString).collect(Collectors.joining(" | ")) + "\" at " + pose.at(x, y));
    }
}
