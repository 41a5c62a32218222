/*
 * Implements origami paper as a three-state area selector whose state and corners live in the
 * stack's NBT and change only on the server. The first use on a block stores corner one and moves
 * EMPTY to SELECTING. A second use stores corner two and moves to FILLED if the box is at most 16
 * blocks along each axis. A use while isSneaking in SELECTING or FILLED wipes the data back to
 * EMPTY. The tooltip reads the same state to show hints, and public static helpers let other code
 * read the state and corners or clear them.
 */
package net.lansaza.createorigami.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class OrigamiPaperItem extends Item {

    /**
     * States are stored by enum name, so renaming a constant makes existing stacks read back as
     * EMPTY through getState's fallback.
     */
    public enum PaperState { EMPTY, SELECTING, FILLED }

    private static final String TAG_STATE = "OrigamiState";
    private static final String TAG_POS1  = "Pos1";
    private static final String TAG_POS2  = "Pos2";
    /**
     * Largest allowed edge length per axis, in blocks, inclusive.
     */
    private static final int    MAX_SIZE  = 16;

    public OrigamiPaperItem() {
        super(new Properties().m_41487_(1)); // stack size 1
    }

    // ---- Right-click: three-state machine ----

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level world = ctx.m_43725_();
        Player player = ctx.m_43723_();
        BlockPos clicked = ctx.m_8083_();
        ItemStack stack = ctx.m_43722_();

        // A use with no player passes without changing anything.
        if (player == null) return InteractionResult.PASS;
        if (world.m_5776_()) return InteractionResult.SUCCESS; // server-side only logic

        PaperState state = getState(stack);
        boolean isSneaking = player.m_6144_();

        switch (state) {
            case EMPTY -> {
                // In EMPTY, any clicked block becomes corner one, and isSneaking is not checked
                // here.
                setPos1(stack, clicked);
                setState(stack, PaperState.SELECTING);
                player.m_5661_(Component.m_237110_(
                        "item.create_origami.origami_paper.pos1_set",
                        fmtPos(clicked)).m_130940_(ChatFormatting.AQUA), true);
                return InteractionResult.SUCCESS;
            }
            case SELECTING -> {
                if (isSneaking) {
                    clearData(stack);
                    player.m_5661_(Component.m_237115_(
                            "item.create_origami.origami_paper.cleared")
                            .m_130940_(ChatFormatting.RED), true);
                    return InteractionResult.SUCCESS;
                }
                BlockPos pos1 = getPos1(stack);
                // A SELECTING stack without Pos1 is inconsistent, so it is reset to EMPTY and the
                // use fails.
                if (pos1 == null) { clearData(stack); return InteractionResult.FAIL; }

                // The extents are inclusive: corners at x 10 and 25 give |25 − 10| + 1 = 16, which
                // is allowed, while x 10 and 26 give 17, which is rejected.
                int dx = Math.abs(clicked.m_123341_() - pos1.m_123341_()) + 1;
                int dy = Math.abs(clicked.m_123342_() - pos1.m_123342_()) + 1;
                int dz = Math.abs(clicked.m_123343_() - pos1.m_123343_()) + 1;

                // On rejection the state stays SELECTING and Pos1 is kept, so another second
                // corner can be tried.
                if (dx > MAX_SIZE || dy > MAX_SIZE || dz > MAX_SIZE) {
                    player.m_5661_(Component.m_237110_(
                            "item.create_origami.origami_paper.too_large", MAX_SIZE)
                            .m_130940_(ChatFormatting.RED), true);
                    return InteractionResult.FAIL;
                }

                // Corners are stored as clicked and are not sorted into minimum and maximum.
                setPos2(stack, clicked);
                setState(stack, PaperState.FILLED);
                player.m_5661_(Component.m_237110_(
                        "item.create_origami.origami_paper.saved", dx, dy, dz)
                        .m_130940_(ChatFormatting.GREEN), true);
                return InteractionResult.SUCCESS;
            }
            case FILLED -> {
                if (isSneaking) {
                    clearData(stack);
                    player.m_5661_(Component.m_237115_(
                            "item.create_origami.origami_paper.cleared")
                            .m_130940_(ChatFormatting.RED), true);
                    return InteractionResult.SUCCESS;
                }
                // A plain use on FILLED paper passes and leaves the selection intact.
                return InteractionResult.PASS;
            }
        }
        // getState never returns null and the switch covers all three values, so this is reached
        // only if the enum gains a value without a case here.
        return InteractionResult.PASS;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level world,
                        List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        PaperState state = getState(stack);
        switch (state) {
            case EMPTY -> tooltip.add(Component.m_237115_(
                    "item.create_origami.origami_paper.tooltip.empty")
                    .m_130940_(ChatFormatting.GRAY));
            case SELECTING -> {
                BlockPos p1 = getPos1(stack);
                tooltip.add(Component.m_237110_(
                        "item.create_origami.origami_paper.tooltip.selecting",
                        p1 != null ? fmtPos(p1) : "?")
                        .m_130940_(ChatFormatting.YELLOW));
                tooltip.add(Component.m_237115_(
                        "item.create_origami.origami_paper.tooltip.selecting2")
                        .m_130940_(ChatFormatting.GRAY));
            }
            case FILLED -> tooltip.add(Component.m_237115_(
                    "item.create_origami.origami_paper.tooltip.clear")
                    .m_130940_(ChatFormatting.RED));
        }
    }

    // ---- NBT helpers ----

    public static PaperState getState(ItemStack stack) {
        CompoundTag nbt = stack.m_41783_();
        // A missing tag or state key means EMPTY.
        if (nbt == null || !nbt.m_128441_(TAG_STATE)) return PaperState.EMPTY;
        // An unknown state name also falls back to EMPTY instead of throwing.
        try { return PaperState.valueOf(nbt.m_128461_(TAG_STATE)); }
        catch (IllegalArgumentException e) { return PaperState.EMPTY; }
    }

    private static void setState(ItemStack stack, PaperState state) {
        // Creates the stack's tag if it is missing, then writes the enum name.
        stack.m_41784_().m_128359_(TAG_STATE, state.name());
    }

    public static void setPos1(ItemStack stack, BlockPos pos) {
        stack.m_41784_().m_128365_(TAG_POS1, posToNbt(pos));
    }

    public static void setPos2(ItemStack stack, BlockPos pos) {
        stack.m_41784_().m_128365_(TAG_POS2, posToNbt(pos));
    }

    @Nullable public static BlockPos getPos1(ItemStack stack) {
        CompoundTag nbt = stack.m_41783_();
        // Returns null when there is no tag or no Pos1 key.
        return (nbt != null && nbt.m_128441_(TAG_POS1)) ? nbtToPos(nbt.m_128469_(TAG_POS1)) : null;
    }

    @Nullable public static BlockPos getPos2(ItemStack stack) {
        CompoundTag nbt = stack.m_41783_();
        return (nbt != null && nbt.m_128441_(TAG_POS2)) ? nbtToPos(nbt.m_128469_(TAG_POS2)) : null;
    }

    public static void clearData(ItemStack stack) {
        // Removes only the three selection keys and leaves any other keys alone; a stack with no
        // tag ends up with an empty one.
        CompoundTag nbt = stack.m_41784_();
        nbt.m_128473_(TAG_STATE);
        nbt.m_128473_(TAG_POS1);
        nbt.m_128473_(TAG_POS2);
    }

    private static CompoundTag posToNbt(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("x", pos.m_123341_());
        tag.m_128405_("y", pos.m_123342_());
        tag.m_128405_("z", pos.m_123343_());
        return tag;
    }

    private static BlockPos nbtToPos(CompoundTag tag) {
        // A missing coordinate key reads as 0.
        return new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z"));
    }

    private static String fmtPos(BlockPos pos) {
        // A position at (1, 64, −3) formats as "1, 64, -3" for the chat and tooltip messages.
        return pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_();
    }
}
