// Stand-in for Minecraft 1.20.1's Slot: one container slot of a menu, drawn at x, y.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Holds no menu index, unlike the real Slot, whose index is set when a menu adds it.
 */
public class Slot {
    public final Container f_40218_;
    public final int slot, x, y;

    public Slot(Container container, int slot, int x, int y) { f_40218_ = container; this.slot = slot; this.x = x; this.y = y; }

    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean m_8010_(Player player) { return true; }
    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) { f_40218_.m_6836_(slot, stack); m_6654_(); }
    public void m_6654_() { f_40218_.m_6596_(); }
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(f_40218_.m_6893_(), stack.getMaxStackSize()); }
}
