/*
 * Defines a shaft-driven press block that points along a horizontal direction, stored in FACING.
 * The same facing picks its outline box, the ends where shafts connect and its rotation axis, so
 * all three stay in step. Using the block on the server opens the press menu, and a ticker
 * forwards each world tick to the press block entity's tick method.
 */
package net.lansaza.createorigami.block;

import com.simibubi.create.content.kinetics.base.KineticBlock;

import javax.annotation.Nullable;

import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.lansaza.createorigami.container.OrigamiPressMenu;
import net.lansaza.createorigami.init.CreateOrigamiModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class OrigamiPressBlock extends KineticBlock implements EntityBlock {
    /**
     * The two boxes are the same box turned a quarter turn: each is inset by one unit on the sides
     * across its axis, and both stop one unit short of the full height of 16.
     */
    private static final VoxelShape SHAPE_Z = Block.m_49796_(1.0, 0.0, 0.0, 15.0, 15.0, 16.0);
    private static final VoxelShape SHAPE_X = Block.m_49796_(0.0, 0.0, 1.0, 16.0, 15.0, 15.0);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction.Axis axis = state.m_61143_(FACING).m_122434_();
        // Any axis other than X falls to SHAPE_Z, so a press facing north or south gets the box
        // that runs its full length along Z.
        return axis == Direction.Axis.X ? SHAPE_X : SHAPE_Z;
    }

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public OrigamiPressBlock(Properties properties) {
        super(properties);
        // A new press faces NORTH until placement sets another direction.
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder){
        super.m_7926_(builder);
        // FACING is added after the super call so the parent's properties stay in the state
        // definition as well.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context){
        // Placement stores the direction derived from the placing context with m_122424_. That
        // call is the same one hasShaftTowards uses to reach the shaft's second end.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    // The shaft runs through the block along the facing axis, so both ends connect.
    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face){
        return face == state.m_61143_(FACING) || face == state.m_61143_(FACING).m_122424_();
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state){
        // The rotation axis is the facing's axis, the same axis the shaft ends in hasShaftTowards
        // lie on.
        return state.m_61143_(FACING).m_122434_();
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state){
        return new OrigamiPressBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit){
        // Returning early on this side means the ServerPlayer cast and the screen opening below
        // only run on the other side.
        if(level.f_46443_){
            return InteractionResult.SUCCESS;
        }

        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof OrigamiPressBlockEntity press){
            NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237115_("block.create_origami.origami_press");
                }

                @Override
                public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player menuPlayer) {
                    return new OrigamiPressMenu(containerId, inventory, press);
                }
            }, buf -> buf.m_130064_(pos));
        }

        // The use is consumed even when no press block entity is found at pos, so nothing else
        // handles the click.
        return InteractionResult.CONSUME;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (type == CreateOrigamiModBlockEntities.ORIGAMI_PRESS.get()){
            // The cast holds because the type was just matched against the press type. Any other
            // type gets null and is not ticked.
            return (tickLevel, pos, tickState, blockEntity) -> ((OrigamiPressBlockEntity) blockEntity).tick();
        }

        return null;
    }
}
