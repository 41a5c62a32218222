// Stand-in for Minecraft 1.20.1's BlockPlaceContext: where and how a block item places its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext ctx) { super(ctx.level, ctx.player, ctx.hand, ctx.stack, ctx.hit); }

    public BlockPos getClickedPos() { return hit.m_82425_().m_121945_(hit.m_82434_()); }
    public Direction m_8125_() { return player.m_6350_(); }
}
