/*
 * Exercises the origami paper item through the shared game. Right-clicks set corner 1 and then
 * corner 2, and the item's state and tooltip track the selection. The server reports each step as
 * a chat message, refuses regions larger than 16 on any axis, and clears the selection on a
 * sneak-right-click.
 */
package net.lansaza.createorigami;

import static net.lansaza.createorigami.Game.click;
import static net.lansaza.createorigami.Game.log;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.lansaza.createorigami.init.CreateOrigamiModItems;
import net.lansaza.createorigami.item.OrigamiPaperItem;
import net.lansaza.createorigami.item.OrigamiPaperItem.PaperState;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

class OrigamiPaperTest {
    /**
     * Creates the stack before reset clears the inventory, then puts it in the selected slot, so
     * callers inspect the same object that the clicks change.
     */
    static ItemStack paper() {
        ItemStack paper = new ItemStack(CreateOrigamiModItems.ORIGAMI_PAPER.get());
        Game.reset(0, 0);
        Game.hold(paper);
        return paper;
    }

    static List<String> tooltip(ItemStack stack) { return stack.getTooltipLines(TooltipFlag.NORMAL).stream().map(Component::getString).toList(); }

    @Test
    void paperSelectsTwoCornersOnTheServerAndTellsThePlayer() {
        ItemStack paper = paper();
        assertEquals(List.of("Origami Paper", "Right-click a block to set the first corner"), tooltip(paper));
        click(new BlockPos(1, 64, 1));
        assertEquals(PaperState.SELECTING, OrigamiPaperItem.getState(paper));
        assertEquals(List.of("message Corner 1 set at 1, 64, 1"), log("message"));
        assertEquals(List.of("Origami Paper", "Corner 1: 1, 64, 1", "Right-click a block to set the second corner"), tooltip(paper));
        // Sizes count blocks inclusively: 3-1+1 = 3, 66-64+1 = 3 and 4-1+1 = 4, giving 3 x 3 x 4.
        click(new BlockPos(3, 66, 4));
        assertEquals(PaperState.FILLED, OrigamiPaperItem.getState(paper));
        assertEquals("message Region saved: 3 x 3 x 4", log("message").get(1));
        assertEquals(List.of("Origami Paper", "Region saved; sneak + right-click to clear"), tooltip(paper));

        // Calling the item's use hook directly, with mc.f_91073_ as the level instead of going
        // through mc.useItemOn, still returns SUCCESS but writes no tag to the stack.
        ItemStack clientOnly = new ItemStack(CreateOrigamiModItems.ORIGAMI_PAPER.get());
        Minecraft mc = Game.mc;
        assertEquals(InteractionResult.SUCCESS, clientOnly.m_41720_().m_6225_(new UseOnContext(mc.f_91073_, mc.f_91074_,
                InteractionHand.MAIN_HAND, clientOnly, new BlockHitResult(null, Direction.UP, new BlockPos(1, 64, 1), false))));
        assertNull(clientOnly.m_41783_());
    }

    @Test
    void regionIsAtMost16OnEachAxisAndSneakClickClears() {
        ItemStack paper = paper();
        click(new BlockPos(0, 64, 0));
        // Going from 0 to 16 spans 17 blocks, so the second corner is refused and the paper stays
        // SELECTING with corner 1 kept.
        click(new BlockPos(16, 64, 0));
        assertEquals("message Region too large: at most 16 blocks on each axis", log("message").get(1));
        assertEquals(PaperState.SELECTING, OrigamiPaperItem.getState(paper));
        // From 0,64,0 to 15,79,-15 each axis spans exactly 16 blocks; a negative offset counts the
        // same as a positive one.
        click(new BlockPos(15, 79, -15));
        assertEquals("message Region saved: 16 x 16 x 16", log("message").get(2));

        // Sneak-clicking clears a FILLED paper, and below it also clears one that has only its
        // first corner; both report "Selection cleared".
        Game.mc.setSneaking(true);
        click(new BlockPos(0, 64, 0));
        assertEquals(PaperState.EMPTY, OrigamiPaperItem.getState(paper));
        Game.mc.setSneaking(false);
        click(new BlockPos(0, 64, 0));
        Game.mc.setSneaking(true);
        click(new BlockPos(5, 64, 0));
        assertEquals(PaperState.EMPTY, OrigamiPaperItem.getState(paper));
        assertEquals(List.of("message Selection cleared", "message Selection cleared"), log("message Selection"));
    }
}
