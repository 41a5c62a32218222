// Stand-in for Create 0.5.1's CachedBufferer.
package com.simibubi.create.foundation.render;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class CachedBufferer {
    /**
     * Makes a new buffer each call; Create caches them.
     */
    public static SuperByteBuffer partial(ResourceLocation model, BlockState state) { return new SuperByteBuffer(model); }
}
