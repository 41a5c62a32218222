package net.lansaza.createorigami;

import java.util.List;
import java.util.function.BooleanSupplier;

import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;

import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.lansaza.createorigami.init.CreateOrigamiModBlocks;
import net.lansaza.createorigami.init.CreateOrigamiModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** The one stand-in game the tests share, started with the mod loaded, and what they do in it. */
public class Game {
    public static final Minecraft mc = Minecraft.start();
    public static final ServerLevel level = mc.server.level;

    /** An empty inventory, no screen, the player standing at x, 64, z looking north, a clean log. */
    public static void reset(int x, int z) {
        mc.f_91074_.getInventory().m_6211_();
        if (mc.screen != null) mc.closeContainer();
        mc.setSneaking(false);
        mc.select(0);
        mc.moveTo(x + 0.5, 64, z + 0.5, 180);
        Minecraft.LOG.clear();
    }

    public static void hold(ItemStack stack) { mc.f_91074_.getInventory().items[mc.f_91074_.getInventory().selected] = stack; }

    public static void click(BlockPos pos) {
        mc.aim(pos, Direction.UP);
        mc.useItemOn();
    }

    public static void stone(BlockPos... positions) { for (BlockPos p : positions) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3); }

    /** A press facing north, with a creative motor on its north shaft when powered. */
    public static OrigamiPressBlockEntity press(BlockPos pos, boolean powered) {
        level.m_7731_(pos, CreateOrigamiModBlocks.ORIGAMI_PRESS.get().m_49966_(), 3);
        if (powered) level.m_7731_(pos.m_121945_(Direction.NORTH), CreativeMotorBlock.BLOCK.m_49966_(), 3);
        return (OrigamiPressBlockEntity) level.m_7702_(pos);
    }

    /** Origami paper that the player filled by clicking the two corners. */
    public static ItemStack filledPaper(BlockPos a, BlockPos b) {
        ItemStack paper = new ItemStack(CreateOrigamiModItems.ORIGAMI_PAPER.get());
        hold(paper);
        click(a);
        click(b);
        hold(ItemStack.f_41583_);
        return paper;
    }

    /** Folds the region between a and b in a powered press at pressPos and takes the origami out. */
    public static ItemStack fold(BlockPos a, BlockPos b, BlockPos pressPos) {
        OrigamiPressBlockEntity press = press(pressPos, true);
        press.getInventory().m_6836_(0, new ItemStack(Items.f_42516_, 64));
        press.getInventory().m_6836_(1, filledPaper(a, b));
        press.requestConfirm();
        tickUntil(() -> press.getMachineState() == OrigamiPressBlockEntity.MachineState.DONE && level.m_8055_(a).m_60795_());
        return press.getInventory().m_8016_(2);
    }

    public static void ticks(int n) { for (int i = 0; i < n; i++) mc.tick(); }

    public static void tickUntil(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) mc.tick();
        if (!done.getAsBoolean()) throw new AssertionError("not reached in 2000 ticks");
    }

    public static List<String> log(String prefix) { return Minecraft.LOG.stream().filter(l -> l.startsWith(prefix)).toList(); }
}
