// Stand-in for Create 0.5.1's KineticBlockEntity: a speed taken from a rotation source beside it.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends BlockEntity {
    protected float speed;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public float getSpeed() { return speed; }
    public float getGeneratedSpeed() { return 0; }

    /** A source beside it turns it only through a face its block has a shaft towards. */
    public void tick() {
        speed = 0;
        if (f_58857_ == null || !(m_58900_().m_60734_() instanceof KineticBlock block)) return;
        for (Direction face : Direction.values())
            if (f_58857_.m_7702_(worldPosition.m_121945_(face)) instanceof KineticBlockEntity source && source.getGeneratedSpeed() != 0
                    && block.hasShaftTowards(f_58857_, worldPosition, m_58900_(), face))
                speed = source.getGeneratedSpeed();
    }

    protected void write(CompoundTag tag, boolean clientPacket) { }
    protected void read(CompoundTag tag, boolean clientPacket) { }
    @Override protected void m_183515_(CompoundTag tag) { write(tag, false); }
    @Override public void m_142466_(CompoundTag tag) { read(tag, false); }
}
