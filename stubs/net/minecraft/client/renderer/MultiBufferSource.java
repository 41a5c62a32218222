// Stand-in for Minecraft 1.20.1's MultiBufferSource: buffers by render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        @Override public VertexConsumer m_6299_(RenderType type) { return new VertexConsumer() { }; }
        /**
         * Only logs; no buffered geometry is drawn.
         */
        public void m_109911_() { Minecraft.log("end batch"); }
    }
}
