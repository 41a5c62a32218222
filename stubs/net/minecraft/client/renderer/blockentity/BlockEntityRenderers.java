// Stand-in for Minecraft 1.20.1's BlockEntityRenderers: a renderer for each registered block entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> get(BlockEntityType<?> type) {
        BlockEntityRendererProvider<?> p = PROVIDERS.get(type);
        // Builds each renderer on first lookup with an empty context, where Minecraft builds them
        // all on resource reload.
        return p == null ? null : (BlockEntityRenderer<T>) RENDERERS.computeIfAbsent(type, k -> p.create(new BlockEntityRendererProvider.Context()));
    }
}
