// Stand-in for Minecraft 1.20.1's UseOnContext: an item used on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    protected final Level level;
    protected final Player player;
    protected final InteractionHand hand;
    protected final ItemStack stack;
    protected final BlockHitResult hit;

    /**
     * The game's public constructor takes a player, hand and hit, and reads the level and stack
     * from the player.
     */
    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level; this.player = player; this.hand = hand; this.stack = stack; this.hit = hit;
    }

    public Level m_43725_() { return level; }
    public Player m_43723_() { return player; }
    public BlockPos m_8083_() { return hit.m_82425_(); }
    public ItemStack m_43722_() { return stack; }
}
