/*
 * Builds the container menu for the origami press: four machine slots backed by the block entity's
 * inventory come first, then the player's 27 main and 9 hotbar slots, so menu indexes 0–3 are the
 * machine and 4–39 the player. The constructor that takes a block entity does all the setup, and
 * the buffer constructor looks the press up by the position read from the buffer and then
 * delegates to it. Paper and progress values come from the block entity's data access, which the
 * menu registers for syncing and reads through four getters. Shift-click transfer moves stacks
 * between the two index ranges.
 */
package net.lansaza.createorigami.container;

import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.lansaza.createorigami.init.CreateOrigamiModBlocks;
import net.lansaza.createorigami.init.CreateOrigamiModMenuTypes;
import net.lansaza.createorigami.item.OrigamiPaperItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class OrigamiPressMenu extends AbstractContainerMenu {

    /**
     * The press whose inventory and data this menu exposes; in the buffer constructor it is
     * whatever press exists at the received position.
     */
    public final OrigamiPressBlockEntity blockEntity;

    /**
     * Holds the press's level and position; the validity override below passes it to the base
     * helper together with the press block.
     */
    private final ContainerLevelAccess access;

    /**
     * Slot layout:
     *  0  → input item
     *  1  → origami paper
     *  2-3 → outputs (take only)
     */
    public static final int SLOT_INPUT        = 0;
    public static final int SLOT_ORIGAMI_PAPER = 1;
    public static final int SLOT_OUTPUT       = 2;
    public static final int SLOT_OUTPUT2      = 3;
    /**
     * Count of machine slots, and also the first menu index of the player slots, because those are
     * added after the machine slots.
     */
    private static final int MACHINE_SLOTS    = 4;
    /**
     * 27 main slots plus 9 hotbar slots; MACHINE_SLOTS + PLAYER_INV_SIZE = 40 is the exclusive end
     * of the player range.
     */
    private static final int PLAYER_INV_SIZE  = 36;

    public OrigamiPressMenu(int windowId, Inventory playerInventory,
                            OrigamiPressBlockEntity be) {
        super(CreateOrigamiModMenuTypes.ORIGAMI_PRESS.get(), windowId);
        this.blockEntity = be;
        this.access      = ContainerLevelAccess.m_39289_(be.m_58904_(), be.m_58899_());

        // All four machine slots share this one container, and the index passed to each slot is
        // its index in that container, so the SLOT_ constants must match the container's layout.
        WorldlyContainer container = be.getInventory();

        // Slot 0 — input
        this.m_38897_(new Slot(container, SLOT_INPUT, 21, -19) {
            @Override
            public boolean m_5857_(ItemStack s) {
                // Defers to the container's own rule for index 0, so the slot accepts exactly what
                // the container accepts there.
                return f_40218_.m_7013_(SLOT_INPUT, s);
            }
        });

        // Slot 1 — origami paper
        this.m_38897_(new Slot(container, SLOT_ORIGAMI_PAPER, 21, 16) {
            @Override
            public boolean m_5857_(ItemStack s) {
                return f_40218_.m_7013_(SLOT_ORIGAMI_PAPER, s);
            }
        });

        // Slots 2 and 3 — outputs (pick-up only)
        this.m_38897_(new Slot(container, SLOT_OUTPUT, 136, 16) {
            // Refuses every placement, so results can only be taken out; the second override
            // allows removal for any player.
            @Override
            public boolean m_5857_(ItemStack s) { return false; }
            @Override
            public boolean m_8010_(Player p)   { return true;  }
        });
        this.m_38897_(new Slot(container, SLOT_OUTPUT2, 136, -19) {
            @Override
            public boolean m_5857_(ItemStack s) { return false; }
            @Override
            public boolean m_8010_(Player p)   { return true;  }
        });

        // Player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9,
                        8 + col * 18, 64 + row * 18));
            }
        }
        // Hotbar uses container indexes 0–8 and sits at y 122, below the three main rows.
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 122));
        }

        // Sync progress data to client
        this.m_38884_(be.dataAccess);
    }

    // Client-side constructor — reads BlockPos from buffer
    public OrigamiPressMenu(int windowId, Inventory playerInv, FriendlyByteBuf buf) {
        this(windowId, playerInv, getBlockEntity(playerInv, buf));
    }

    private static OrigamiPressBlockEntity getBlockEntity(Inventory playerInv,
                                                          FriendlyByteBuf buf) {
        // Reads exactly one block position from the buffer, so the sender must have written that
        // position first.
        BlockEntity be = playerInv.f_35978_.m_9236_()
                .m_7702_(buf.m_130135_());
        // Any other block entity, or none at all, aborts menu creation with an exception instead
        // of building slots over a missing inventory.
        if (be instanceof OrigamiPressBlockEntity press) return press;
        throw new IllegalStateException("No OrigamiPressBlockEntity at given pos");
    }

    // ---- Helpers to read the synced data ----

    public int getPaperStored() {
        // The four getters rely on the data access holding paper stored, paper max, progress and
        // progress max at indexes 0 to 3, in that order.
        return blockEntity.dataAccess.m_6413_(0);
    }

    public int getPaperMax() {
        return blockEntity.dataAccess.m_6413_(1);
    }

    public int getProgress() {
        return blockEntity.dataAccess.m_6413_(2);
    }

    public int getProgressMax() {
        return blockEntity.dataAccess.m_6413_(3);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Delegates to the base helper with the stored access and the press block, so the menu
        // stays valid only while that block is still at the position.
        return AbstractContainerMenu.m_38889_(access, player,
                CreateOrigamiModBlocks.ORIGAMI_PRESS.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        // An empty slot has nothing to move.
        if (!slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack     = slot.m_7993_();
        // A copy is taken before merging, because the merge shrinks stack in place; the copy is
        // returned to report what was moved.
        ItemStack original  = stack.m_41777_();

        // Machine slots 0–3 go to player slots 4 through 39 (the end index 40 is exclusive).
        if (index < MACHINE_SLOTS) {
            // Machine → player inventory
            if (!this.m_38903_(stack, MACHINE_SLOTS,
                    MACHINE_SLOTS + PLAYER_INV_SIZE, true))
                return ItemStack.f_41583_;
        } else {
            // Player inventory → appropriate machine slot
            if (stack.m_41720_() instanceof OrigamiPaperItem) {
                // Origami paper is checked first and goes only to slot 1 (range 1 to 2 exclusive),
                // so it is never routed into the input slot.
                if (!this.m_38903_(stack, SLOT_ORIGAMI_PAPER, SLOT_OUTPUT, false))
                    return ItemStack.f_41583_;
            } else if (OrigamiPressBlockEntity.isPaperItem(stack)) {
                // Other items that the block entity counts as paper go only to slot 0; anything
                // else stays where it is.
                if (!this.m_38903_(stack, SLOT_INPUT, SLOT_INPUT + 1, false))
                    return ItemStack.f_41583_;
            } else {
                return ItemStack.f_41583_;
            }
        }

        // An emptied stack clears the slot; a partly moved stack leaves the slot updated with the
        // smaller count.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();

        // An unchanged count means nothing moved, and returning empty stops the shift-click from
        // repeating.
        if (stack.m_41613_() == original.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);

        return original;
    }
}
