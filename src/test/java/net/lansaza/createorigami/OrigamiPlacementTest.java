/*
 * Exercises the origami item from fold to print: a structure folded once in foldAStructure is
 * copied into the hand for each test. The tests drive the client placement handler by aiming,
 * right-clicking, pressing real Alt and Ctrl keys from a Robot and scrolling. They then check its
 * phase, mode, anchor, rotation, outlines and HUD, and the server's answer to PlaceOrigamiPacket.
 * Each test resets the player at its own x so that placements do not overlap.
 */
package net.lansaza.createorigami;

import static net.lansaza.createorigami.Game.level;
import static net.lansaza.createorigami.Game.log;
import static net.lansaza.createorigami.Game.mc;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.List;

import com.simibubi.create.CreateClient;

import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.lansaza.createorigami.client.OrigamiPlacementHandler;
import net.lansaza.createorigami.client.OrigamiPlacementState;
import net.lansaza.createorigami.client.PlacementMode;
import net.lansaza.createorigami.client.PlacementPhase;
import net.lansaza.createorigami.init.CreateOrigamiModItems;
import net.lansaza.createorigami.item.OrigamiItem;
import net.lansaza.createorigami.network.PlaceOrigamiPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Rotation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class OrigamiPlacementTest {
    /** Stone at 0,0,0, 1,0,0 and 1,1,0 and a press facing north holding 42 paper at 0,1,0, folded once. */
    static ItemStack origami;
    /**
     * Shared by every test; it sends real key events so that the handler sees the modifiers held
     * during scrolls.
     */
    static Robot robot;

    /**
     * The region runs from a to a + (1,1,0), which is 2 × 2 × 1. The unpowered press set inside it
     * with 42 stored paper is folded along with the stone, and the print test later finds that
     * paper count restored. Game.fold runs its own powered press at 2000,64,-1, outside the
     * region.
     */
    @BeforeAll
    static void foldAStructure() throws Exception {
        Game.reset(2000, 0);
        BlockPos a = new BlockPos(2000, 64, -6);
        Game.stone(a, a.m_7918_(1, 0, 0), a.m_7918_(1, 1, 0));
        Game.press(a.m_6630_(1), false).paperStored = 42;
        origami = Game.fold(a, a.m_7918_(1, 1, 0), new BlockPos(2000, 64, -1));
        robot = new Robot();
    }

    /** Holds an origami at x, 0 with nothing placed yet, aiming at the top of x, 63, -5. */
    static ItemStack deploy(int x) {
        // The tick with the emptied hand lets the handler drop any placement left by an earlier
        // test before the copy is held. Holding a copy keeps the shared origami intact when a
        // print uses up the held stack.
        Game.reset(x, 0);
        Game.ticks(1);
        ItemStack held = origami.m_41777_();
        Game.hold(held);
        mc.aim(new BlockPos(x, 63, -5), Direction.UP);
        Game.ticks(1);
        return held;
    }

    static void key(int key, boolean down) {
        if (down) robot.keyPress(key); else robot.keyRelease(key);
        // The 60 ms delay lets the key event arrive before the tick that follows.
        robot.delay(60);
        Game.ticks(1);
    }

    /**
     * Each Alt + scroll(-1) steps the mode forward and wraps past the end, so the loop reaches the
     * wanted mode within one cycle.
     */
    static void modeTo(PlacementMode mode) {
        key(KeyEvent.VK_ALT, true);
        while (OrigamiPlacementHandler.getMode() != mode) mc.scroll(-1);
        key(KeyEvent.VK_ALT, false);
    }

    static void turnOnce() {
        // In Rotate mode, Ctrl + scroll(1) turns the structure 90° clockwise, as the mode test
        // asserts.
        modeTo(PlacementMode.ROTATE);
        key(KeyEvent.VK_CONTROL, true);
        mc.scroll(1);
        key(KeyEvent.VK_CONTROL, false);
    }

    @Test
    void origamiTooltipAndModelFollowItsData() {
        ItemStack empty = new ItemStack(CreateOrigamiModItems.ORIGAMI.get());
        // A fresh origami stack with no tag shows "Empty origami" instead of the controls.
        assertEquals(List.of("Origami", "Empty origami"), empty.getTooltipLines(TooltipFlag.NORMAL).stream().map(Component::getString).toList());
        assertEquals(List.of("Origami", "Left Alt + scroll: change mode", "Ctrl + scroll: use the mode (move or rotate)",
                "Right-click in Print mode to place"), origami.getTooltipLines(TooltipFlag.NORMAL).stream().map(Component::getString).toList());
        Minecraft.LOG.clear();
        // Variant 0 uses the base model and variants 1–6 use origami_1 to origami_6; each pass
        // re-tags the same stack and draws it again.
        for (int v = 0; v < 7; v++) {
            empty.m_41784_().m_128405_(OrigamiItem.TAG_VARIANT, v);
            new GuiGraphics().m_280480_(empty, 0, 0);
        }
        assertEquals(List.of("item create_origami:item/origami at 0,0", "item create_origami:item/origami_1 at 0,0",
                "item create_origami:item/origami_2 at 0,0", "item create_origami:item/origami_3 at 0,0", "item create_origami:item/origami_4 at 0,0",
                "item create_origami:item/origami_5 at 0,0", "item create_origami:item/origami_6 at 0,0"), log("item"));
    }

    @Test
    void holdingAnOrigamiDeploysItAtTheAimAndARightClickLocksIt() {
        Game.reset(2100, 0);
        Game.ticks(1);
        Game.hold(origami.m_41777_());
        assertFalse(OrigamiPlacementHandler.isActive());
        // Aiming at the top face of 2100,63,-5 puts the anchor at 2099,64,-5, one block up and one
        // block west. The yellow outline spans the 2 × 2 × 1 structure from there to 2101,66,-4.
        mc.aim(new BlockPos(2100, 63, -5), Direction.UP);
        Game.ticks(1);
        assertTrue(OrigamiPlacementHandler.isActive());
        assertEquals(new BlockPos(2099, 64, -5), OrigamiPlacementHandler.getAnchor());
        assertEquals("[2099.0,64.0,-5.0 -> 2101.0,66.0,-4.0] #FFFF88 width 0.09375", CreateClient.OUTLINER.outlines.get("origami_hologram_bbox").toString());
        // Against an east face, the anchor becomes the aimed block itself.
        mc.aim(new BlockPos(2104, 70, -9), Direction.EAST);
        Game.ticks(1);
        assertEquals(new BlockPos(2104, 70, -9), OrigamiPlacementHandler.getAnchor());

        // A right-click locks the placement: the phase becomes ADJUST, the outline turns cyan, and
        // aiming elsewhere no longer moves the anchor.
        mc.useItemOn();
        Game.ticks(1);
        assertEquals(PlacementPhase.ADJUST, OrigamiPlacementHandler.getPhase());
        assertTrue(CreateClient.OUTLINER.outlines.get("origami_hologram_bbox").toString().endsWith("#00DDFF width 0.09375"));
        mc.aim(new BlockPos(2100, 63, -5), Direction.UP);
        Game.ticks(1);
        assertEquals(new BlockPos(2104, 70, -9), OrigamiPlacementHandler.getAnchor());

        // An origami of another variant counts as a different stack: the handler returns to DEPLOY
        // and the anchor follows the aim again.
        ItemStack other = origami.m_41777_();
        other.m_41784_().m_128405_(OrigamiItem.TAG_VARIANT, OrigamiItem.getVariant(origami) + 1);
        Game.hold(other);
        Game.ticks(1);
        assertEquals(PlacementPhase.DEPLOY, OrigamiPlacementHandler.getPhase());
        assertEquals(new BlockPos(2099, 64, -5), OrigamiPlacementHandler.getAnchor());
        // Two ticks with an empty hand end placement and remove the outline.
        Game.hold(ItemStack.f_41583_);
        Game.ticks(2);
        assertFalse(OrigamiPlacementHandler.isActive() || CreateClient.OUTLINER.outlines.containsKey("origami_hologram_bbox"));
    }

    @Test
    void altScrollCyclesModesBothWaysAndCtrlScrollUsesTheModeWithoutTouchingTheHotbar() {
        deploy(2200);
        mc.useItemOn();
        // After locking, the first Alt + scroll(-1) gives MOVE_Y, and two scroll(1) steps go back
        // past MOVE_XZ to PRINT, so the cycle wraps both ways.
        key(KeyEvent.VK_ALT, true);
        mc.scroll(-1);
        assertEquals(PlacementMode.MOVE_Y, OrigamiPlacementHandler.getMode());
        mc.scroll(1);
        mc.scroll(1);
        assertEquals(PlacementMode.PRINT, OrigamiPlacementHandler.getMode());
        // Pressing number key 4 while Alt is held leaves the hotbar slot unchanged.
        mc.pressKey(GLFW.GLFW_KEY_4);
        key(KeyEvent.VK_ALT, false);
        assertEquals(0, mc.f_91074_.getInventory().selected);

        modeTo(PlacementMode.MOVE_XZ);
        // In MOVE_XZ one Ctrl + scroll(1) moves the anchor from 2199,64,-5 to 2199,64,-6, one
        // block north; in MOVE_Y, scroll(-1) lowers it from y 64 to 63.
        key(KeyEvent.VK_CONTROL, true);
        mc.scroll(1);
        assertEquals(new BlockPos(2199, 64, -6), OrigamiPlacementHandler.getAnchor());
        key(KeyEvent.VK_CONTROL, false);
        modeTo(PlacementMode.MOVE_Y);
        key(KeyEvent.VK_CONTROL, true);
        mc.scroll(-1);
        assertEquals(new BlockPos(2199, 63, -6), OrigamiPlacementHandler.getAnchor());
        key(KeyEvent.VK_CONTROL, false);
        modeTo(PlacementMode.ROTATE);
        key(KeyEvent.VK_CONTROL, true);
        mc.scroll(1);
        assertEquals(Rotation.CLOCKWISE_90, OrigamiPlacementHandler.getRotation());
        // Two counterclockwise steps from CLOCKWISE_90 pass NONE and end at COUNTERCLOCKWISE_90.
        mc.scroll(-1);
        mc.scroll(-1);
        assertEquals(Rotation.COUNTERCLOCKWISE_90, OrigamiPlacementHandler.getRotation());
        key(KeyEvent.VK_CONTROL, false);
        assertEquals(0, mc.f_91074_.getInventory().selected);
        modeTo(PlacementMode.POSITION);
        // In POSITION mode a right-click re-anchors at the new aim. With the footprint turned to 1
        // × 2, the anchor is 2210,64,-6, one block north of the aimed column; the unturned 2 × 1
        // deploy put it one block west instead.
        mc.aim(new BlockPos(2210, 63, -5), Direction.UP);
        mc.useItemOn();
        assertEquals(new BlockPos(2210, 64, -6), OrigamiPlacementHandler.getAnchor());
        // With no modifier held, scroll and number keys reach the hotbar again: scroll(-1) selects
        // slot 1 and key 3 selects slot 2.
        mc.scroll(-1);
        assertEquals(1, mc.f_91074_.getInventory().selected);
        mc.pressKey(GLFW.GLFW_KEY_3);
        Game.ticks(1);
        assertEquals(2, mc.f_91074_.getInventory().selected);
    }

    @Test
    void hudShowsThePhaseThenTheModeTabsAndHint() {
        deploy(2300);
        Minecraft.LOG.clear();
        mc.renderFrame(0);
        // In DEPLOY the HUD draws a single line at 4,180.
        assertEquals(List.of("text \"[Origami] Deploy — Right-click to lock position\" at 4,180 #FFFFFF"), log("text"));
        mc.useItemOn();
        modeTo(PlacementMode.ROTATE);
        Minecraft.LOG.clear();
        mc.renderFrame(0);
        // In ADJUST the phase line is joined by five tabs at y 164, with the selected tab white
        // and the rest gray, plus a hint for the selected mode at 138,150.
        assertEquals(List.of("text \"[Origami] Adjust — LAlt+Scroll: change mode  Ctrl+Scroll: use mode\" at 4,180 #FFFFFF",
                "text \"Move XZ\" at 52,164 #AAAAAA", "text \"Move Y\" at 125,164 #AAAAAA", "text \"Position\" at 189,164 #AAAAAA",
                "text \"Rotate\" at 265,164 #FFFFFF", "text \"Print\" at 338,164 #AAAAAA", "text \"Ctrl+Scroll to rotate 90°\" at 138,150 #CCCCCC"), log("text"));
        // Only one fill uses the highlight colour: the box behind the Rotate tab, from 249,160 to
        // 317,176.
        assertEquals(List.of("fill 249,160 to 317,176 #CC3366AA"), log("fill").stream().filter(l -> l.endsWith("#CC3366AA")).toList());
    }

    @Test
    void hologramDrawsEachStoredBlockRotatedAroundTheAnchorRelativeToTheCamera() {
        ItemStack held = deploy(2400);
        // Appends two copies of the first entry, one with a state name that cannot be parsed and
        // one naming air, so the render must cope with both.
        ListTag blocks = held.m_41783_().m_128437_("Blocks", 10);
        CompoundTag bad = blocks.m_128728_(0).m_6426_(), air = bad.m_6426_();
        bad.m_128469_("State").m_128359_("Name", "Not A Block!");
        air.m_128469_("State").m_128359_("Name", "minecraft:air");
        blocks.add(bad);
        blocks.add(air);
        Game.ticks(1);
        mc.useItemOn();
        turnOnce();
        Minecraft.LOG.clear();
        mc.renderFrame(0);
        // Positions are relative to the camera at 2400.5, 65.62, 0.5. After the clockwise turn the
        // blocks sit at x 2399 (2399 - 2400.5 = -1.50), at y 64 and 65 (-1.62 and -0.62) and at z
        // -5 and -4. The press now faces east.
        assertEquals(List.of("block minecraft:stone at -1.50,-1.62,-5.50", "block create_origami:origami_press[facing=east] at -1.50,-0.62,-5.50",
                "block minecraft:stone at -1.50,-1.62,-4.50", "block minecraft:stone at -1.50,-0.62,-4.50",
                "block minecraft:stone at -1.50,-1.62,-5.50", "end batch"), Minecraft.LOG.subList(0, 6));
    }

    @Test
    void printPlacesTheRotatedStructureWithItsDataAndTakesTheOrigami() {
        deploy(2500);
        mc.useItemOn();
        turnOnce();
        modeTo(PlacementMode.PRINT);
        mc.useItemOn();
        // The Print right-click ends placement on the client at once; the world is read only after
        // a tick.
        assertFalse(OrigamiPlacementHandler.isActive());
        Game.ticks(1);
        BlockPos anchor = new BlockPos(2499, 64, -5);
        // The structure lands turned: the press stays above the anchor but faces east, and the
        // stones that sat at x+1 now sit at z+1.
        assertEquals("minecraft:stone create_origami:origami_press[facing=east] minecraft:stone minecraft:stone",
                level.m_8055_(anchor) + " " + level.m_8055_(anchor.m_6630_(1)) + " " + level.m_8055_(anchor.m_7918_(0, 0, 1))
                        + " " + level.m_8055_(anchor.m_7918_(0, 1, 1)));
        // The press's stored paper count survives both folding and printing.
        assertEquals(42, ((OrigamiPressBlockEntity) level.m_7702_(anchor.m_6630_(1))).paperStored);
        assertTrue(mc.f_91074_.m_21205_().m_41619_());
        // Four blocks are placed, the held stack is used up, and x+1 stays air.
        assertEquals(List.of("message Placed 4 blocks"), log("message"));
        assertTrue(level.m_8055_(anchor.m_7918_(1, 0, 0)).m_60795_());
    }

    @Test
    void printIsRefusedOutOfReachWhereBlocksOrTheBorderAreInTheWayAndWithoutAStructure() {
        Game.reset(2600, 0);
        Game.hold(origami.m_41777_());
        // These packets go straight to the server without any client-side handling. The first
        // target, 2600,64,-9, is about 9.5 blocks from the player at 2600.5,64,0.5, and the second
        // is far above; both are ignored with no message.
        CreateOrigamiMod.PACKET_HANDLER.sendToServer(new PlaceOrigamiPacket(new BlockPos(2600, 64, -9), 0));
        CreateOrigamiMod.PACKET_HANDLER.sendToServer(new PlaceOrigamiPacket(new BlockPos(2600, 400, 0), 0));
        Game.ticks(1);
        assertTrue(level.m_8055_(new BlockPos(2600, 64, -9)).m_60795_() && level.m_8055_(new BlockPos(2600, 400, 0)).m_60795_());
        // This stone fills the cell that the structure's upper stone needs when it is anchored at
        // 2600,64,-2 without rotation.
        Game.stone(new BlockPos(2601, 65, -2));
        CreateOrigamiMod.PACKET_HANDLER.sendToServer(new PlaceOrigamiPacket(new BlockPos(2600, 64, -2), 0));
        Game.ticks(1);
        // Shrinking the border to 5200 makes the placement at 2599,64,-4 fail too, and it reports
        // the same "Blocks are in the way" message; the border is restored afterwards.
        level.m_6857_().m_61917_(5200);
        CreateOrigamiMod.PACKET_HANDLER.sendToServer(new PlaceOrigamiPacket(new BlockPos(2599, 64, -4), 0));
        Game.ticks(1);
        level.m_6857_().m_61917_(5.9999968E7);
        assertTrue(level.m_8055_(new BlockPos(2600, 64, -2)).m_60795_() && level.m_8055_(new BlockPos(2599, 64, -4)).m_60795_());
        // Refused prints leave the held stack untouched.
        assertEquals(1, mc.f_91074_.m_21205_().m_41613_());
        // An origami without a structure is refused with its own message, and it is kept as well.
        Game.hold(new ItemStack(CreateOrigamiModItems.ORIGAMI.get()));
        CreateOrigamiMod.PACKET_HANDLER.sendToServer(new PlaceOrigamiPacket(new BlockPos(2600, 64, -2), 0));
        Game.ticks(1);
        assertEquals(List.of("message Blocks are in the way", "message Blocks are in the way", "message This origami holds no structure"), log("message"));
        assertEquals(1, mc.f_91074_.m_21205_().m_41613_());
    }

    @Test
    void rotationTurnsPositionsAndSwapsTheFootprint() {
        OrigamiPlacementState state = OrigamiPlacementState.fromStack(origami);
        assertEquals("2 2 1", state.sizeX + " " + state.sizeY + " " + state.sizeZ);
        int[][] expected = {{1, 0}, {0, 1}, {0, 0}, {0, 0}};
        for (Rotation r : Rotation.values()) {
            // rotateRelPos(1, 0, 2, 1, r) turns the cell at x 1, z 0 of a 2 × 1 footprint. NONE
            // keeps 1,0, CLOCKWISE_90 gives 0,1, and both CLOCKWISE_180 and COUNTERCLOCKWISE_90
            // give 0,0; the rows follow the order of Rotation.values().
            assertArrayEquals(expected[r.ordinal()], OrigamiPlacementState.rotateRelPos(1, 0, 2, 1, r));
            boolean quarter = r == Rotation.CLOCKWISE_90 || r == Rotation.COUNTERCLOCKWISE_90;
            // Quarter turns swap the footprint to 1 × 2, while NONE and CLOCKWISE_180 keep it 2 ×
            // 1.
            assertEquals(quarter ? "1 2" : "2 1", state.rotatedSizeX(r) + " " + state.rotatedSizeZ(r));
        }
    }
}
