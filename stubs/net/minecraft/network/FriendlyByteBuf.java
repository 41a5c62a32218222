// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a byte buffer that packets and menus write and read.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int reader;

    public void writeInt(int v) { bytes.putInt(v); }
    public int readInt() { reader += 4; return bytes.getInt(reader - 4); }
    public void m_130064_(BlockPos pos) { bytes.putLong(pos.m_121878_()); }
    public BlockPos m_130135_() { reader += 8; return BlockPos.m_122022_(bytes.getLong(reader - 8)); }
    public int writerIndex() { return bytes.position(); }
}
