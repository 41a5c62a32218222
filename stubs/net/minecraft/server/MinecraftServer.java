// Stand-in for Minecraft 1.20.1's integrated server: queued tasks, then block entity tickers, each tick.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final ServerLevel level = new ServerLevel(this);
    public ServerPlayer player;

    public void execute(Runnable task) { tasks.add(task); }

    /** One tick; it lasts a millisecond, so work on other threads moves on between ticks. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (BlockEntity be : List.copyOf(level.blockEntities.values())) if (!be.isRemoved()) tickBlockEntity(be);
        if (player.containerMenu != null && !player.containerMenu.m_6875_(player)) Minecraft.m_91087_().closeContainer();
        // The game paces its ticks at fifty milliseconds, twenty a second, whereas this stub
        // sleeps a single millisecond.
        try { Thread.sleep(1); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        if (!(be.m_58900_().m_60734_() instanceof EntityBlock block)) return;
        BlockEntityTicker<T> ticker = block.m_142354_(level, be.m_58900_(), (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(level, be.m_58899_(), be.m_58900_(), be);
    }
}
