/*
 * Renders two copies of Create's SHAFT_HALF partial for the press, with the axis taken from the
 * block's FACING property. When speed is nonzero, both halves are turned by the negated kinetic
 * angle; when it is zero, they stay unrotated. The back half gets an extra half turn about UP, so
 * the two halves point to opposite sides. getRotationAxisOf derives the same axis from the block
 * state.
 */
package net.lansaza.createorigami.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllPartialModels;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.render.CachedBufferer;
import com.simibubi.create.foundation.render.SuperByteBuffer;

import net.lansaza.createorigami.block.OrigamiPressBlock;
import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class OrigamiPressRenderer extends KineticBlockEntityRenderer<OrigamiPressBlockEntity> {

    public OrigamiPressRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void renderSafe(OrigamiPressBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.m_58900_();
        Direction facing = state.m_61143_(OrigamiPressBlock.FACING);
        Direction.Axis axis = facing.m_122434_();

        BlockPos pos = be.m_58899_();
        boolean hasSU = be.getSpeed() != 0;
        // At zero speed the angle is 0 and no spin is applied.
        float angle = hasSU ? -getAngleForTe(be, pos, axis) : 0f;

        SuperByteBuffer shaftFront =
                CachedBufferer.partial(AllPartialModels.SHAFT_HALF, state);
        if (hasSU) {
            // A Z axis spins about NORTH, and every other axis, Y included, spins about WEST.
            Direction rotDir = (axis == Direction.Axis.Z) ? Direction.NORTH : Direction.WEST;
            shaftFront.rotateCentered(rotDir, angle);
        }
        // This is applied after the spin, turning the model a quarter turn for an X axis.
        alignShaft(shaftFront, axis);
        shaftFront.light(light);
        shaftFront.renderInto(ms, buffer.m_6299_(RenderType.m_110451_()));

        SuperByteBuffer shaftBack =
                CachedBufferer.partial(AllPartialModels.SHAFT_HALF, state);
        if (hasSU) {
            Direction rotDir = (axis == Direction.Axis.Z) ? Direction.NORTH : Direction.WEST;
            shaftBack.rotateCentered(rotDir, angle);
        }
        alignShaft(shaftBack, axis);
        // The half turn about UP mirrors this copy onto the other side of the block.
        shaftBack.rotateCentered(Direction.UP, (float) Math.PI);
        shaftBack.light(light);
        shaftBack.renderInto(ms, buffer.m_6299_(RenderType.m_110451_()));
    }

    /**
     * Only the X axis is reoriented; Z and Y keep the model's own orientation.
     */
    private void alignShaft(SuperByteBuffer shaft, Direction.Axis axis) {
        if (axis == Direction.Axis.X) {
            shaft.rotateCentered(Direction.UP, (float)Math.PI / 2f);
        }
    }

    protected Direction.Axis getRotationAxisOf(OrigamiPressBlockEntity be) {
        return be.m_58900_().m_61143_(OrigamiPressBlock.FACING).m_122434_();
    }
}
