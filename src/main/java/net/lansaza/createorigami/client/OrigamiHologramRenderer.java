/*
 * Draws a translucent preview of the held origami structure each frame, after translucent blocks
 * are rendered. It reads the placement handler's shared state: the parsed block list, the anchor
 * and the rotation. For each entry it rotates the relative XZ offset within the footprint, decodes
 * the stored block state and rotates that too, then renders the block at the resulting world
 * position. Blending is enabled around the draw, and the buffered vertices are flushed before the
 * pose is restored.
 */
package net.lansaza.createorigami.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.lansaza.createorigami.item.OrigamiItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders a ghost of the held origami structure at the current placement
 * anchor, with blending enabled while drawing.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OrigamiHologramRenderer {

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Only one render stage does any work, so the preview is drawn once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        ItemStack held = mc.f_91074_.m_21205_();
        // The held item is checked on every frame, independent of the handler's tick-based state.
        if (!(held.m_41720_() instanceof OrigamiItem)) return;

        OrigamiPlacementState state = OrigamiPlacementHandler.getPlacementState();
        if (state == null) return;

        BlockPos anchor = OrigamiPlacementHandler.getAnchor();
        Rotation rotation = OrigamiPlacementHandler.getRotation();
        PoseStack poseStack = event.getPoseStack();
        Vec3 camPos = mc.f_91063_.m_109153_().m_90583_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

        poseStack.m_85836_();
        // Block positions below are absolute world coordinates, so the pose is offset by the
        // negated camera position to make them camera-relative.
        poseStack.m_85837_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);

        BlockRenderDispatcher dispatcher = mc.m_91289_();

        for (OrigamiPlacementState.Entry entry : state.blocks) {
            // Example: an entry at (rx=0, rz=2) in a footprint with sizeX 3 and sizeZ 4, under
            // CLOCKWISE_90, maps to (4-1-2, 0) = (1, 0).
            int[] rotated = OrigamiPlacementState.rotateRelPos(
                    entry.rx(), entry.rz(), state.sizeX, state.sizeZ, rotation
            );
            // Height is not affected by rotation, so the entry's ry is added unchanged.
            BlockPos worldPos = anchor.m_7918_(rotated[0], entry.ry(), rotated[1]);

            BlockState blockState;
            try {
                HolderGetter<Block> blockGetter = mc.f_91073_.m_246945_(Registries.f_256747_);
                blockState = NbtUtils.m_247651_(blockGetter, entry.stateNbt())
                        .m_60717_(rotation);
            } catch (Exception e) {
                // If the stored state NBT cannot be read, a fixed default block state is used
                // instead, so one bad entry still shows something rather than aborting the loop.
                blockState = Blocks.f_50069_.m_49966_();
            }
            if (blockState.m_60795_()) continue;

            poseStack.m_85836_();
            poseStack.m_252880_(worldPos.m_123341_(), worldPos.m_123342_(), worldPos.m_123343_());
            try {
                // 15728880 is the packed full-brightness light value, so the ghost is lit the same
                // whatever its surroundings. A failure to render one block is swallowed so the
                // remaining blocks still draw.
                dispatcher.renderSingleBlock(
                        blockState,
                        poseStack,
                        bufferSource,
                        15728880,
                        OverlayTexture.f_118083_,
                        ModelData.EMPTY,
                        null
                );
            } catch (Exception ignored) {
            }
            poseStack.m_85849_();
        }

        // Flushed before blending is turned off, so the drawn blocks use the blend state set
        // above.
        bufferSource.m_109911_();
        poseStack.m_85849_();

        RenderSystem.disableBlend();
    }
}
