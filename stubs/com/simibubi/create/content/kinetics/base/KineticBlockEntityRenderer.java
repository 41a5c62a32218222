// Stand-in for Create 0.5.1's KineticBlockEntityRenderer.
package com.simibubi.create.content.kinetics.base;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class KineticBlockEntityRenderer<T extends KineticBlockEntity> implements BlockEntityRenderer<T> {
    public KineticBlockEntityRenderer(BlockEntityRendererProvider.Context context) { }

    @Override public void render(T be, float partialTick, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        renderSafe(be, partialTick, ms, buffer, light, overlay);
    }

    protected void renderSafe(T be, float partialTick, PoseStack ms, MultiBufferSource buffer, int light, int overlay) { }

    /** In radians: three tenths of a degree a tick for each RPM, from the client's tick count. */
    public static float getAngleForTe(KineticBlockEntity be, BlockPos pos, Direction.Axis axis) {
        // Pos and axis are ignored, and ticks stand in for render time; Create adds a per-position
        // offset and counts the partial tick.
        return (Minecraft.m_91087_().ticks * be.getSpeed() * 3f / 10 % 360) / 180 * (float) Math.PI;
    }
}
