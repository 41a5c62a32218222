// Stand-in for Minecraft 1.20.1's AbstractContainerScreen: a menu's screen, with its slots and labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.TooltipFlag;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T f_97732_;
    protected final Component title;
    protected final Font font = Minecraft.m_91087_().f_91062_;
    public int width, height;
    protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_ = 72;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) { f_97732_ = menu; this.title = title; }

    public T getMenu() { return f_97732_; }
    public Component getTitle() { return title; }
    public void init(int width, int height) { this.width = width; this.height = height; m_7856_(); }
    protected void m_7856_() { f_97735_ = (width - f_97726_) / 2; f_97736_ = (height - f_97727_) / 2; }
    protected abstract void m_7286_(GuiGraphics gui, float partialTick, int mouseX, int mouseY);
    /** A left click: on the slot under the mouse, else outside the panel as m_7467_ tells, else on nothing; done by the server's menu. */
    public boolean m_6375_(double x, double y, int button) {
        int id = slotAt(x, y);
        if (id == -1 && m_7467_(x, y, f_97735_, f_97736_, button)) id = -999;
        Player player = Minecraft.m_91087_().server.player;
        if (button == 0 && player.containerMenu != null) player.containerMenu.clicked(id, player);
        return true;
    }
    /** The menu index of the slot under the mouse (its 16 px icon and a pixel around it), or -1. */
    private int slotAt(double x, double y) {
        for (int i = 0; i < f_97732_.f_38839_.size(); i++) {
            Slot s = f_97732_.f_38839_.get(i);
            if (x >= f_97735_ + s.x - 1 && x < f_97735_ + s.x + 17 && y >= f_97736_ + s.y - 1 && y < f_97736_ + s.y + 17) return i;
        }
        return -1;
    }
    protected boolean m_7467_(double x, double y, int left, int top, int button) {
        return x < left || y < top || x >= left + f_97726_ || y >= top + f_97727_;
    }

    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        m_7286_(gui, partialTick, mouseX, mouseY);
        for (Slot s : f_97732_.f_38839_) if (s.m_6657_()) gui.m_280480_(s.m_7993_(), f_97735_ + s.x, f_97736_ + s.y);
        gui.m_280056_(font, title.getString(), f_97735_ + f_97728_, f_97736_ + f_97729_, 0x404040, false);
        gui.m_280056_(font, "Inventory", f_97735_ + f_97730_, f_97736_ + f_97731_, 0x404040, false);
    }

    public void m_280273_(GuiGraphics gui) { gui.m_280509_(0, 0, width, height, 0xC0101010); }

    /** The tooltip of the stack in the slot under the mouse. */
    protected void m_280072_(GuiGraphics gui, int x, int y) {
        int id = slotAt(x, y);
        if (id >= 0 && f_97732_.f_38839_.get(id).m_6657_())
            gui.renderTooltip(f_97732_.f_38839_.get(id).m_7993_().getTooltipLines(TooltipFlag.NORMAL), x, y);
    }
}
