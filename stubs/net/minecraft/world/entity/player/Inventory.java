// Stand-in for Minecraft 1.20.1's Inventory: 36 slots (0-8 the hotbar) and the offhand at 40.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int OFFHAND = 40;
    public final Player f_35978_;
    /** 36 slots, four armour slots and the offhand; shared by the client's and the server's player. */
    public final ItemStack[] items;
    public int selected;

    public Inventory(Player player, ItemStack[] items) { f_35978_ = player; this.items = items; }

    @Override public int m_6643_() { return items.length; }
    @Override public boolean m_7983_() { return Arrays.stream(items).allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override public ItemStack m_7407_(int slot, int n) { return items[slot].m_41620_(n); }
    @Override public ItemStack m_8016_(int slot) { ItemStack s = items[slot]; items[slot] = ItemStack.f_41583_; return s; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    @Override public void m_6596_() { }
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { Arrays.fill(items, ItemStack.f_41583_); }

    /** Puts a stack into the first empty slot, hotbar first. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < 36; i++) if (items[i].m_41619_()) { items[i] = stack; return true; }
        return false;
    }
}
