/*
 * Draws the placement status on top of the hotbar overlay while the handler is active. It shows
 * one line naming the current phase. In the adjust phase it adds a centred row with one tab per
 * placement mode, the selected tab highlighted, and a one-line hint for the selected mode above
 * the row. All state is read from the placement handler, and nothing here changes it.
 */
package net.lansaza.createorigami.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * HUD overlay showing:
 * Adjust phase: LAlt+scroll to cycle Move XZ / Move Y / Position / Rotate / Print
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OrigamiPlacementHUD {

    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiOverlayEvent.Post event) {
        // Hooked after the hotbar overlay only, so the text is drawn once per frame rather than
        // after every overlay.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;
        if (!OrigamiPlacementHandler.isActive()) return;

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics gfx = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        PlacementPhase phase = OrigamiPlacementHandler.getPhase();
        PlacementMode mode = OrigamiPlacementHandler.getMode();
        // The section-sign codes in these strings set text colours in the font renderer.
        String phaseText = phase == PlacementPhase.DEPLOY
                ? "§e[Origami] §fDeploy §7— Right-click to lock position"
                : "§e[Origami] §bAdjust §7— §fLAlt§7+Scroll: change mode  §fCtrl§7+Scroll: use mode";
        gfx.m_280056_(mc.f_91062_, phaseText, 4, h - 60, 0xFFFFFF, true);

        // Adjust-phase mode tabs (shown above hotbar)
        if (phase == PlacementPhase.ADJUST) {
            PlacementMode[] modes = PlacementMode.values();
            int boxW = 68;
            int boxH = 16;
            // Tabs are 68 pixels wide with 2-pixel gaps. With the five modes this gives 5*68 + 4*2
            // = 348 pixels, centred by halving the leftover screen width.
            int totalW = modes.length * boxW + (modes.length - 1) * 2;
            int startX = (w - totalW) / 2;
            int y = h - 80;

            for (int i = 0; i < modes.length; i++) {
                PlacementMode m = modes[i];
                boolean selected = (m == mode);
                // Each tab starts boxW + 2 pixels after the previous one, matching the gaps
                // counted in totalW.
                int x = startX + i * (boxW + 2);

                // Background
                int bg = selected ? 0xCC3366AA : 0x88111111;
                gfx.m_280509_(x, y, x + boxW, y + boxH, bg);
                // Border
                int border = selected ? 0xFF5599FF : 0xFF444444;
                // Four one-pixel lines trace the tab's edges. The far edges sit at boxW - 1 and
                // boxH - 1 so they stay inside the filled area.
                gfx.m_280656_(x, x + boxW - 1, y, border);
                gfx.m_280656_(x, x + boxW - 1, y + boxH - 1, border);
                gfx.m_280315_(x, y, y + boxH - 1, border);
                gfx.m_280315_(x + boxW - 1, y, y + boxH - 1, border);
                // Label
                String label = getModeLabel(m);
                int textW = mc.f_91062_.m_92895_(label);
                int textColor = selected ? 0xFFFFFF : 0xAAAAAA;
                // The label is centred horizontally from its measured width, and the y + 4 offset
                // places it inside the 16-pixel box.
                gfx.m_280056_(mc.f_91062_, label, x + (boxW - textW) / 2, y + 4, textColor, false);
            }

            // Contextual hint text above tabs
            String hint = getModeHint(mode);
            int hintW = mc.f_91062_.m_92895_(hint);
            // The hint is at h-90, just above the tab row at h-80, and centred.
            gfx.m_280056_(mc.f_91062_, hint, (w - hintW) / 2, h - 90, 0xCCCCCC, true);
        }
    }

    /**
     * Both lookups switch over every mode with no default, so adding a mode makes them fail to
     * compile until it is handled here.
     */
    private static String getModeLabel(PlacementMode mode) {
        return switch (mode) {
            case MOVE_XZ   -> "Move XZ";
            case MOVE_Y    -> "Move Y";
            case POSITION  -> "Position";
            case ROTATE    -> "Rotate";
            case PRINT     -> "§cPrint";
        };
    }

    private static String getModeHint(PlacementMode mode) {
        return switch (mode) {
            case MOVE_XZ  -> "§7Ctrl+Scroll§f to slide forward/back";
            case MOVE_Y   -> "§7Ctrl+Scroll§f to raise/lower";
            case POSITION -> "§7Right-click§f a block to move structure there";
            case ROTATE   -> "§7Ctrl+Scroll§f to rotate 90°";
            case PRINT    -> "§7Right-click§f to place structure in world";
        };
    }
}
