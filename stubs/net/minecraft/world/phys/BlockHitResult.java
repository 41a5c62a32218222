// Stand-in for Minecraft 1.20.1's BlockHitResult: an aimed block and face.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction face;
    private final BlockPos pos;

    /**
     * The inside flag is dropped here, while Minecraft's BlockHitResult keeps it and reports it
     * through a getter.
     */
    public BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean inside) {
        super(location);
        this.face = face;
        this.pos = pos;
    }

    public BlockPos m_82425_() { return pos; }
    public Direction m_82434_() { return face; }
}
