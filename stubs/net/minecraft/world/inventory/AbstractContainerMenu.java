// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: slots over containers, moved by the player.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> type;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) { this.type = type; this.containerId = containerId; }

    public MenuType<?> getType() { return type; }
    public ItemStack m_142621_() { return carried; }
    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }
    /** Nothing to sync: the client's and the server's menu read the same block entity. */
    protected void m_38884_(ContainerData d) { }
    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        BlockPos p = access.pos();
        return access.level().m_8055_(p).m_60734_() == block
                && player.m_20275_(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5) <= 64.0;
    }

    /** Merges into matching stacks of [start, end) first, then into the first empty slot that takes it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.m_7993_();
                int max = slot.getMaxStackSize(stack);
                if (pass == 0 && !in.m_41619_() && ItemStack.m_150942_(stack, in) && in.m_41613_() < max) {
                    int add = Math.min(stack.m_41613_(), max - in.m_41613_());
                    in.m_41764_(in.m_41613_() + add);
                    stack.m_41774_(add);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(max));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** A shift-click: moves again while the same item keeps moving, as the game does. */
    public void quickMove(Player player, int index) {
        ItemStack moved;
        do moved = m_7648_(player, index);
        while (!moved.m_41619_() && f_38839_.get(index).m_7993_().m_41720_() == moved.m_41720_());
    }

    /** A left click on slot id: swaps the carried stack with the slot's; -999 (outside the screen) throws the carried stack. */
    public void clicked(int id, Player player) {
        if (id == -999) {
            if (!carried.m_41619_()) player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.x, player.y + 1.32, player.z, carried));
            carried = ItemStack.f_41583_;
        } else if (id >= 0) {
            Slot slot = f_38839_.get(id);
            ItemStack in = slot.m_7993_();
            if (carried.m_41619_() ? slot.m_8010_(player) : slot.m_5857_(carried)) { slot.m_5852_(carried); carried = in; }
        }
    }
}
