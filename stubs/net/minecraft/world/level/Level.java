// Stand-in for Minecraft 1.20.1's Level: one view (server or client) of a store of blocks, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraftforge.registries.ForgeRegistry;

public class Level implements LevelReader {
    public final RandomSource f_46441_ = new RandomSource();
    public final boolean f_46443_;
    /** The view whose level block entities are given: the server's. */
    private final Level owner;
    private final Map<BlockPos, BlockState> blocks;
    public final Map<BlockPos, BlockEntity> blockEntities;
    public final List<Entity> entities;
    private final WorldBorder border;

    protected Level() {
        f_46443_ = false; owner = this; blocks = new HashMap<>(); blockEntities = new LinkedHashMap<>(); entities = new ArrayList<>();
        border = new WorldBorder();
    }

    /** A client view of the same store. */
    public Level(Level server) { f_46443_ = true; owner = server; blocks = server.blocks; blockEntities = server.blockEntities; entities = server.entities; border = server.border; }

    public boolean m_5776_() { return f_46443_; }
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public WorldBorder m_6857_() { return border; }
    public boolean m_7966_(Player player, BlockPos pos) { return true; }
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() < 320; }

    /**
     * The game rejects positions outside the build height and uses flags to notify neighbours and
     * clients, but here flags are ignored and each call returns true.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) { m_46747_(pos); be = null; }
        if (be != null) be.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock eb && (be = eb.m_142194_(pos, state)) != null) {
            be.setLevel(owner);
            blockEntities.put(pos, be);
        }
        return true;
    }
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }
    public void m_46747_(BlockPos pos) { BlockEntity be = blockEntities.remove(pos); if (be != null) be.setRemoved(); }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Nothing is played here, whereas the game sends the sound to nearby players other than
        // the one passed.
        Minecraft.log("sound " + sound + " at " + pos);
    }
    public boolean m_7967_(Entity entity) { entities.add(entity); return true; }
    public <T> HolderGetter<T> m_246945_(ForgeRegistry<T> registry) { return registry; }
}
