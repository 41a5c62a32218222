// Stand-in for Forge 47's SidedInvWrapper: one face's slots of a WorldlyContainer, under its face rules.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;

public class SidedInvWrapper implements IItemHandlerModifiable {
    private final WorldlyContainer inv;
    private final Direction side;

    public SidedInvWrapper(WorldlyContainer inv, Direction side) { this.inv = inv; this.side = side; }

    @SuppressWarnings("unchecked")
    public static LazyOptional<IItemHandlerModifiable>[] create(WorldlyContainer inv, Direction... sides) {
        LazyOptional<IItemHandlerModifiable>[] out = new LazyOptional[sides.length];
        for (int i = 0; i < sides.length; i++) {
            SidedInvWrapper w = new SidedInvWrapper(inv, sides[i]);
            out[i] = LazyOptional.of(() -> w);
        }
        return out;
    }

    /**
     * An index past the face's slots throws here, while Forge's wrapper maps it to -1, so that
     * insert gives the stack back and extract gives an empty stack.
     */
    private int slot(int i) { return inv.m_7071_(side)[i]; }
    @Override public int getSlots() { return inv.m_7071_(side).length; }
    @Override public ItemStack getStackInSlot(int i) { return inv.m_8020_(slot(i)); }
    @Override public void setStackInSlot(int i, ItemStack stack) { inv.m_6836_(slot(i), stack); }

    @Override public ItemStack insertItem(int i, ItemStack stack, boolean simulate) {
        int s = slot(i);
        ItemStack in = inv.m_8020_(s);
        if (stack.m_41619_() || !inv.m_7155_(s, stack, side) || !in.m_41619_() && !ItemStack.m_150942_(in, stack)) return stack;
        int room = Math.min(inv.m_6893_(), stack.getMaxStackSize()) - in.m_41613_();
        if (room <= 0) return stack;
        ItemStack rest = stack.m_41777_();
        ItemStack moved = rest.m_41620_(room);
        if (!simulate) {
            if (in.m_41619_()) inv.m_6836_(s, moved); else in.m_41764_(in.m_41613_() + moved.m_41613_());
            inv.m_6596_();
        }
        return rest;
    }

    @Override public ItemStack extractItem(int i, int amount, boolean simulate) {
        int s = slot(i);
        ItemStack in = inv.m_8020_(s);
        if (amount <= 0 || in.m_41619_() || !inv.m_7157_(s, in, side)) return ItemStack.f_41583_;
        if (simulate) { ItemStack copy = in.m_41777_(); copy.m_41764_(Math.min(amount, in.m_41613_())); return copy; }
        return inv.m_7407_(s, amount);
    }
}
