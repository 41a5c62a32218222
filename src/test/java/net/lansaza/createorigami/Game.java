package net.lansaza.createorigami;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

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
        mc.aim(pos, net.minecraft.core.Direction.UP);
        mc.useItemOn();
    }

    public static void ticks(int n) { for (int i = 0; i < n; i++) mc.tick(); }

    public static void tickUntil(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) mc.tick();
        if (!done.getAsBoolean()) throw new AssertionError("not reached in 2000 ticks");
    }

    public static List<String> log(String prefix) { return Minecraft.LOG.stream().filter(l -> l.startsWith(prefix)).toList(); }
}
