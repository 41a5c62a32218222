// Stand-in for Minecraft 1.20.1's BlockItem: on the server, places its block on the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override public InteractionResult m_6225_(UseOnContext ctx) {
        if (ctx.m_43725_().m_5776_()) return InteractionResult.SUCCESS;
        BlockPlaceContext place = new BlockPlaceContext(ctx);
        BlockPos pos = place.getClickedPos();
        // The game also places into replaceable blocks and checks room for the block, but this
        // stub takes only air.
        if (!ctx.m_43725_().m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(place);
        ctx.m_43725_().m_7731_(pos, state, 3);
        ctx.m_43722_().m_41774_(1);
        return InteractionResult.CONSUME;
    }

    @Override public String getDescriptionId() { return block.getDescriptionId(); }
}
