package net.lansaza.createorigami.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.lansaza.createorigami.CreateOrigamiMod;
import net.lansaza.createorigami.container.OrigamiPressMenu;
import net.lansaza.createorigami.init.CreateOrigamiModBlocks;
import net.lansaza.createorigami.network.ConfirmPressPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Screen for the Origami Press.
 *
 * Background drawn at (x, y-43) to offset title space above.
 */
public class OrigamiPressScreen extends AbstractContainerScreen<OrigamiPressMenu> {

    private static final ResourceLocation TEXTURE_MACHINE =
            new ResourceLocation("create_origami", "textures/gui/origami_press.png");
    private static final ResourceLocation TEXTURE_INVENTORY =
            new ResourceLocation("create_origami", "textures/gui/player_inventory.png");

    /**
     * Button sits at (44, 15) from the panel's top-left; click tests and drawing both use it.
     */
    private static final int BTN_REL_X = 44; // x offset from f_97735_
    private static final int BTN_REL_Y = 15; // y offset from f_97736_
    private static final int BTN_W = 18, BTN_H = 18;
    // Normal and hover button sprites, both at UV y=120 in texture
    private static final int BTN_U_NORMAL = 0,  BTN_V_NORMAL = 120;
    /**
     * Hover sprite sits 18 px right of the normal one, matching BTN_W.
     */
    private static final int BTN_U_HOVER  = BTN_W, BTN_V_HOVER  = 120;

    public OrigamiPressScreen(OrigamiPressMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // 185 matches the machine texture width; height 100 is smaller than what is drawn, as the
        // background reaches above and below.
        this.f_97726_ = 185;
        this.f_97727_ = 100;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Shift labels to match the offset background
        this.f_97728_ = 55;   // title label x
        // Negative y puts the title over the background drawn 43 px above the panel origin.
        this.f_97729_ = -39;  // title label y
        this.f_97730_ = 8;    // inventory label x
        this.f_97731_ = 52;   // inventory label y
    }

    @Override
    protected boolean m_7467_(double mx, double my, int left, int top, int button) {
        // Outside means outside what is drawn: from the machine background 43 px above the panel to
        // the bottom of the player inventory, 156 px below it.
        return mx < left || my < top - 43 || mx >= left + f_97726_ || my >= top + 156;
    }

    private int btnAbsX() { return f_97735_ + BTN_REL_X; }
    private int btnAbsY() { return f_97736_ + BTN_REL_Y; }

    private boolean isHoveringBtn(int mx, int my) {
        int bx = btnAbsX(), by = btnAbsY();
        // Right and bottom edges are exclusive, so the hit area is exactly 18×18.
        return mx >= bx && mx < bx + BTN_W && my >= by && my < by + BTN_H;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Left click only; other buttons and misses go to normal slot handling.
        if (button == 0 && isHoveringBtn((int)mx, (int)my)) {
            Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0f));
            // The server gets the press position and decides what happens; the screen changes no
            // state.
            CreateOrigamiMod.PACKET_HANDLER.sendToServer(
                new ConfirmPressPacket(f_97732_.blockEntity.m_58899_()));
            // Returning true keeps the click from reaching slots beneath the button.
            return true;
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    protected void m_7286_(GuiGraphics gui, float partialTick, int mouseX, int mouseY) {
        int x = f_97735_, y = f_97736_;

        // Machine background, drawn at y-43
        gui.m_280218_(TEXTURE_MACHINE, x, y - 43, 0, 0, 185, 85);
        // Player inventory
        gui.m_280218_(TEXTURE_INVENTORY, x, y + 46, 0, 0, 176, 110);

        // Bars and button are drawn after the backgrounds so they appear on top.
        renderPaperBar(gui, x, y);
        renderProgressBar(gui, x, y);
        renderBlockIcon(gui, x, y);
        renderConfirmButton(gui, mouseX, mouseY);
    }

    private void renderConfirmButton(GuiGraphics gui, int mouseX, int mouseY) {
        int bx = btnAbsX(), by = btnAbsY();
        boolean hovered = isHoveringBtn(mouseX, mouseY);
        int u = hovered ? BTN_U_HOVER : BTN_U_NORMAL;
        int v = hovered ? BTN_V_HOVER : BTN_V_NORMAL;
        gui.m_280218_(TEXTURE_MACHINE, bx, by, u, v, BTN_W, BTN_H);
        if (hovered) {
            // A translucent white overlay brightens the hover sprite further.
            gui.m_280509_(bx, by, bx + BTN_W, by + BTN_H, 0x44FFFFFF);
        }
    }

    private void renderBlockIcon(GuiGraphics gui, int x, int y) {
        ItemStack stack = new ItemStack(CreateOrigamiModBlocks.ORIGAMI_PRESS.get());
        PoseStack pose = gui.m_280168_();
        // Push and pop keep the scale from leaking into later GUI drawing.
        pose.m_85836_();
        // Enlarged press icon just right of the panel, at its top
        pose.m_252880_(x + f_97726_ + 3, y, 0f);
        // Item icons are 16 px, so a scale of 3 draws the press at 48 px.
        pose.m_85841_(3f, 3f, 1f);
        gui.m_280480_(stack, 0, 0);
        pose.m_85849_();
    }

    // Horizontal paper bar — up to 115 px wide × 18 px high from (1, 101) in texture
    private void renderPaperBar(GuiGraphics gui, int x, int y) {
        int stored = f_97732_.getPaperStored();
        int max    = f_97732_.getPaperMax();
        // Guards against dividing by zero when the menu reports no capacity.
        if (max <= 0) return;
        // Float division keeps fractions, e.g. 30 of 64 gives 53 px.
        int fillWidth = (int)((float) stored / max * 115f);
        if (fillWidth > 0) {
            gui.m_280218_(TEXTURE_MACHINE, x + 42, y - 20, 1, 101, fillWidth, 18);
        }
    }

    // Horizontal progress bar — up to 98 px wide × 16 px high from (0, 85) in texture
    private void renderProgressBar(GuiGraphics gui, int x, int y) {
        int progress = f_97732_.getProgress();
        int progressMax = f_97732_.getProgressMax();
        if (progressMax <= 0) return;
        // Same scaling: 20 of 80 progress gives 24 of 98 px.
        int fillWidth = (int)((float) progress / progressMax * 98f);
        if (fillWidth > 0) {
            gui.m_280218_(TEXTURE_MACHINE, x + 70, y + 16, 0, 85, fillWidth, 16);
        }
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mx, int my, float delta) {
        // Dims the world first, then draws the screen, then tooltips on top.
        m_280273_(gui);
        super.m_88315_(gui, mx, my, delta);
        m_280072_(gui, mx, my);
    }
}
