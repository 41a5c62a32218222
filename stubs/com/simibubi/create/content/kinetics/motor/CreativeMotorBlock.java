// Stand-in for Create 0.5.1's creative motor: a rotation source at 16 RPM, with a shaft to every face.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.content.kinetics.base.KineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class CreativeMotorBlock extends KineticBlock implements EntityBlock {
    public static final CreativeMotorBlock BLOCK = new CreativeMotorBlock();
    public static final BlockEntityType<Motor> TYPE = BlockEntityType.Builder.m_155273_(Motor::new, BLOCK).m_58966_(null);

    static {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("create", "creative_motor"), BLOCK);
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("create", "creative_motor"), TYPE);
    }

    private CreativeMotorBlock() { super(Properties.m_284310_()); }

    /**
     * Every face counts as a shaft here, while Create's creative motor has one, on the face it
     * points to.
     */
    @Override public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) { return true; }
    /**
     * Always Y here, while in Create the axis follows the motor's facing.
     */
    @Override public Direction.Axis getRotationAxis(BlockState state) { return Direction.Axis.Y; }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new Motor(pos, state); }

    public static class Motor extends KineticBlockEntity {
        public float generatedSpeed = 16;

        public Motor(BlockPos pos, BlockState state) { super(TYPE, pos, state); }

        @Override public float getGeneratedSpeed() { return generatedSpeed; }
    }
}
