// Stand-in for Forge 47's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries only the graphics and the overlay, while Forge's event also carries the window and the
 * partial tick.
 */
public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics gfx;
    private final VanillaGuiOverlay overlay;

    public RenderGuiOverlayEvent(GuiGraphics gfx, VanillaGuiOverlay overlay) { this.gfx = gfx; this.overlay = overlay; }

    public GuiGraphics getGuiGraphics() { return gfx; }
    public VanillaGuiOverlay getOverlay() { return overlay; }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics gfx, VanillaGuiOverlay overlay) { super(gfx, overlay); }
    }
}
