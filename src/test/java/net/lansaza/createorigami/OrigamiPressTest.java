/*
 * Exercises the origami press through the shared game. It covers placing the press and powering it
 * through a shaft, its menu slots, screen and confirm packet, and the fold cycle from IDLE through
 * WAITING_PAPER, FOLDING and SCANNING to DONE. It also covers the layer-by-layer removal of the
 * folded region, saving and loading, the item handler for each side, the shaft renderer, and the
 * region outlines drawn for paper and presses. Each test works at its own x.
 */
package net.lansaza.createorigami;

import static net.lansaza.createorigami.Game.level;
import static net.lansaza.createorigami.Game.log;
import static net.lansaza.createorigami.Game.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.simibubi.create.CreateClient;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;

import net.lansaza.createorigami.block.OrigamiPressBlock;
import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity.MachineState;
import net.lansaza.createorigami.client.OrigamiPressScreen;
import net.lansaza.createorigami.container.OrigamiPressMenu;
import net.lansaza.createorigami.init.CreateOrigamiModItems;
import net.lansaza.createorigami.network.ConfirmPressPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class OrigamiPressTest {
    static ItemStack paper(int n) { return new ItemStack(Items.f_42516_, n); }
    static ItemStack origamiPaper() { return new ItemStack(CreateOrigamiModItems.ORIGAMI_PAPER.get()); }
    static Inventory inventory() { return mc.f_91074_.getInventory(); }

    @Test
    void pressPlacedFromItsItemFacesThePlayerTurnsOnlyThroughItsShaftsAndOpensItsScreen() {
        Game.reset(200, 0);
        Game.hold(new ItemStack(CreateOrigamiModItems.ORIGAMI_PRESS.get()));
        // Clicking the top of 200,63,-3 from 200.5,64,0.5 places the press at 200,64,-3 facing
        // south, toward the player, and uses up the held item.
        Game.click(new BlockPos(200, 63, -3));
        BlockPos pos = new BlockPos(200, 64, -3);
        BlockState state = level.m_8055_(pos);
        assertEquals(Direction.SOUTH, state.m_61143_(OrigamiPressBlock.FACING));
        assertTrue(mc.f_91074_.m_21205_().m_41619_());
        // The shape is inset 1/16 on the two sides across its facing and is 15/16 tall; for EAST
        // the inset moves from x to z.
        assertEquals(new AABB(1 / 16.0, 0, 0, 15 / 16.0, 15 / 16.0, 1), state.m_60734_().m_5940_(state, level, pos, null).bounds());
        BlockState east = state.m_61124_(OrigamiPressBlock.FACING, Direction.EAST);
        assertEquals(new AABB(0, 0, 1 / 16.0, 1, 15 / 16.0, 15 / 16.0), east.m_60734_().m_5940_(east, level, pos, null).bounds());

        OrigamiPressBlockEntity press = (OrigamiPressBlockEntity) level.m_7702_(pos);
        // A motor on the east side leaves the speed at 0, while one on the north side drives the
        // press at 16.
        level.m_7731_(pos.m_121945_(Direction.EAST), CreativeMotorBlock.BLOCK.m_49966_(), 3);
        Game.ticks(1);
        assertEquals(0, press.getSpeed());
        level.m_7731_(pos.m_121945_(Direction.NORTH), CreativeMotorBlock.BLOCK.m_49966_(), 3);
        Game.ticks(1);
        assertEquals(16, press.getSpeed());

        // Right-clicking opens the screen, and the client screen and the server menu hold the same
        // block entity object.
        Game.click(pos);
        OrigamiPressScreen screen = (OrigamiPressScreen) mc.screen;
        assertSame(press, screen.getMenu().blockEntity);
        assertSame(press, ((OrigamiPressMenu) mc.server.player.containerMenu).blockEntity);
        assertEquals(List.of("screen Origami Press opened"), log("screen"));
    }

    @Test
    void menuTakesPaperAndOrigamiPaperAndStaysOpenOnlyNearThePress() {
        Game.reset(300, 0);
        BlockPos pos = new BlockPos(300, 64, -3);
        OrigamiPressBlockEntity press = Game.press(pos, false);
        Game.click(pos);
        OrigamiPressMenu menu = (OrigamiPressMenu) mc.server.player.containerMenu;
        // Slot 0 accepts plain paper only, slot 1 accepts origami paper only, and slots 2 and 3
        // accept neither.
        assertTrue(menu.f_38839_.get(0).m_5857_(paper(1)) && !menu.f_38839_.get(0).m_5857_(origamiPaper()));
        assertTrue(menu.f_38839_.get(1).m_5857_(origamiPaper()) && !menu.f_38839_.get(1).m_5857_(paper(1)));
        assertFalse(menu.f_38839_.get(2).m_5857_(paper(1)) || menu.f_38839_.get(3).m_5857_(origamiPaper()));

        inventory().items[9] = paper(10);
        inventory().items[0] = origamiPaper();
        inventory().items[1] = new ItemStack(CreateOrigamiModItems.ORIGAMI.get());
        // Menu index 4 is player slot 9, and 31 and 32 are hotbar slots 0 and 1. The plain paper
        // and the origami paper move to their inputs, but the origami in slot 1 has no slot to go
        // to and stays put.
        mc.quickMove(4);
        mc.quickMove(31);
        mc.quickMove(32);
        assertEquals(10, press.getInventory().m_8020_(0).m_41613_());
        assertTrue(press.getInventory().m_8020_(1).m_41720_() == CreateOrigamiModItems.ORIGAMI_PAPER.get() && inventory().items[0].m_41619_());
        assertEquals(CreateOrigamiModItems.ORIGAMI.get(), inventory().items[1].m_41720_());
        press.getInventory().m_6836_(3, new ItemStack(CreateOrigamiModItems.ORIGAMI.get()));
        // Shift-moving press slot 3 sends its origami to player slot 8.
        mc.quickMove(3);
        assertTrue(press.getInventory().m_8020_(3).m_41619_());
        assertEquals(CreateOrigamiModItems.ORIGAMI.get(), inventory().items[8].m_41720_());

        // With the player at z 5.6 the screen closes after a tick; at z 4.4, 1.2 blocks closer, a
        // reopened screen stays open.
        mc.moveTo(300.5, 64, 5.6, 180);
        Game.ticks(1);
        assertNull(mc.screen);
        mc.moveTo(300.5, 64, 4.4, 180);
        Game.click(pos);
        Game.ticks(1);
        assertTrue(mc.screen != null);
        // Removing the press closes the screen as well.
        level.m_7471_(pos, false);
        Game.ticks(1);
        assertNull(mc.screen);
    }

    @Test
    void screenDrawsItsPartsAndConfirmReachesThePressOnlyFromNearby() {
        Game.reset(400, 0);
        BlockPos pos = new BlockPos(400, 64, -3), a = new BlockPos(402, 64, -6);
        Game.stone(a);
        OrigamiPressBlockEntity press = Game.press(pos, true);
        // The filled paper, 256 stored sheets and 20 of 80 progress give every part of the screen
        // something to draw, and the mouse rests on the slot at 165,85.
        press.getInventory().m_6836_(1, Game.filledPaper(a, a));
        press.paperStored = 256;
        press.progress = 20;
        press.progressMax = 80;
        Game.click(pos);
        mc.mouseX = 121 + 44;
        mc.mouseY = 70 + 15;
        mc.renderFrame(0);
        String tex = "blit create_origami:textures/gui/origami_press.png at ";
        // These blits pin the layout: the background is 185 × 85 at 121,27 and the inventory panel
        // is at 121,116, followed by three overlays from the press texture. The 18 × 18 overlay at
        // 165,85 lies under the mouse, which also gets a translucent highlight fill.
        assertEquals(List.of(tex + "121,27 uv 0,0 size 185x85",
                "blit create_origami:textures/gui/player_inventory.png at 121,116 uv 0,0 size 176x110",
                tex + "163,50 uv 1,101 size 57x18", tex + "191,86 uv 0,85 size 24x16", tex + "165,85 uv 18,120 size 18x18"), log("blit"));
        assertTrue(Game.log("fill").contains("fill 165,85 to 183,103 #44FFFFFF"));
        assertTrue(Game.log("item").contains("item create_origami:item/origami_press at 309,70 scale 3"));
        assertEquals(List.of("text \"Origami Press\" at 176,31 #404040", "text \"Inventory\" at 129,122 #404040"), log("text"));

        // Sent from z 5.6, the confirm packet is ignored, and five ticks later the press is still
        // IDLE.
        mc.moveTo(400.5, 64, 5.6, 180);
        CreateOrigamiMod.PACKET_HANDLER.sendToServer(new ConfirmPressPacket(pos));
        Game.ticks(5);
        assertEquals(MachineState.IDLE, press.getMachineState());
        mc.moveTo(400.5, 64, 0.5, 180);
        Game.click(pos);
        // Back near the press, a click at 182,102, inside the area from 165,85 to 183,103, plays
        // the button sound and sends the confirm to the server; a tick later the press has left
        // IDLE.
        assertTrue(mc.clickScreen(121 + 44 + 17, 70 + 15 + 17, 0));
        assertTrue(Game.log("sound").contains("sound minecraft:ui.button.click pitch 1.0"));
        assertTrue(Game.log("packet").contains("packet create_origami:main ConfirmPressPacket 8 bytes to server"));
        Game.ticks(1);
        assertTrue(press.getMachineState() != MachineState.IDLE);

        // The three clicks work on the player inventory part of the screen and leave all 5 sheets
        // carried on the server menu; a click at x 100, left of the window edge at 121, empties
        // the carried stack.
        inventory().items[0] = paper(5);
        mc.clickScreen(121 + 8, 70 + 122, 0);
        mc.clickScreen(121 + 3, 70 + 130, 0);
        mc.clickScreen(121 + 80, 70 + 119, 0);
        assertEquals(5, mc.server.player.containerMenu.m_142621_().m_41613_());
        mc.clickScreen(100, 70 + 130, 0);
        assertTrue(mc.server.player.containerMenu.m_142621_().m_41619_());
    }

    @Test
    void pressFoldsTheRegionIntoAnOrigamiThenRemovesItTopLayerFirstAlsoAfterAReload() {
        Game.reset(500, 0);
        // Region a to b is 2 × 3 × 1, six cells in all, and four of them are stone: a, its east
        // neighbour and the two blocks above a.
        BlockPos a = new BlockPos(500, 64, -6), b = new BlockPos(501, 66, -6);
        Game.stone(a, a.m_7918_(1, 0, 0), a.m_6630_(1), a.m_6630_(2));
        OrigamiPressBlockEntity press = Game.press(new BlockPos(500, 64, -3), true);
        press.getInventory().m_6836_(0, paper(1));
        press.getInventory().m_6836_(1, Game.filledPaper(a, b));
        press.requestConfirm();
        // One sheet is not enough, so the press waits in WAITING_PAPER; a second sheet starts
        // FOLDING with progressMax 8.
        Game.tickUntil(() -> press.getMachineState() == MachineState.WAITING_PAPER);
        press.getInventory().m_6836_(0, paper(1));
        Game.tickUntil(() -> press.getMachineState() == MachineState.FOLDING);
        assertEquals(8, press.progressMax);
        Game.tickUntil(() -> press.getMachineState() == MachineState.DONE);
        // At DONE the stored paper is used up and the origami paper is consumed. The output holds
        // four block entries, only the non-air cells, along with both corners and a TextureVariant
        // between 0 and 6.
        assertEquals(0, press.paperStored);
        assertTrue(press.getInventory().m_8020_(1).m_41619_());
        CompoundTag tag = press.getInventory().m_8020_(2).m_41783_();
        assertEquals(4, tag.m_128437_("Blocks", 10).size());
        assertEquals("{x=500, y=64, z=-6}|{x=501, y=66, z=-6}", tag.m_128469_("Pos1") + "|" + tag.m_128469_("Pos2"));
        assertTrue(tag.m_128451_("TextureVariant") >= 0 && tag.m_128451_("TextureVariant") < 7);

        net.minecraft.client.Minecraft.LOG.clear();
        // Removal starts from the top after DONE: after three ticks y 66 is air while y 65
        // remains, with one layer-removed sound at 500,66,-6.
        Game.ticks(3);
        assertTrue(level.m_8055_(a.m_6630_(2)).m_60795_() && !level.m_8055_(a.m_6630_(1)).m_60795_());
        assertEquals(List.of("sound minecraft:block.layer.removed at 500,66,-6"), log("sound"));
        // Saving the tag, removing the block entity and loading the tag into a fresh one
        // mid-removal carries on where it stopped: six ticks later the bottom layer is gone too.
        CompoundTag saved = press.m_187480_();
        level.m_46747_(press.m_58899_());
        level.m_7731_(press.m_58899_(), press.m_58900_(), 3);
        OrigamiPressBlockEntity loaded = (OrigamiPressBlockEntity) level.m_7702_(press.m_58899_());
        loaded.m_142466_(saved);
        Game.ticks(6);
        assertTrue(level.m_8055_(a).m_60795_() && level.m_8055_(a.m_7918_(1, 0, 0)).m_60795_());
        Game.ticks(3);
        // The press stays DONE until the output is taken, then returns to IDLE on the next tick.
        assertEquals(MachineState.DONE, loaded.getMachineState());
        loaded.getInventory().m_8016_(2);
        Game.ticks(1);
        assertEquals(MachineState.IDLE, loaded.getMachineState());
    }

    @Test
    void pressStaysIdleUnpoweredOrWithoutFilledPaperAndDropsTheOrigamiWhenOutputsAreFull() {
        Game.reset(600, 0);
        BlockPos a = new BlockPos(600, 64, -6);
        Game.stone(a);
        // Without power the press still moves the 3 sheets into paperStored, but it stays IDLE
        // after a confirm.
        OrigamiPressBlockEntity unpowered = Game.press(new BlockPos(600, 64, -3), false);
        unpowered.getInventory().m_6836_(0, paper(3));
        unpowered.getInventory().m_6836_(1, Game.filledPaper(a, a));
        unpowered.requestConfirm();
        Game.ticks(5);
        assertEquals(MachineState.IDLE, unpowered.getMachineState());
        assertEquals(3, unpowered.paperStored);

        OrigamiPressBlockEntity press = Game.press(new BlockPos(603, 64, -3), true);
        press.paperStored = 10;
        // With power and stored paper but no origami paper, and then with paper that has only its
        // first corner, a confirm leaves the press IDLE.
        press.requestConfirm();
        Game.ticks(2);
        assertEquals(MachineState.IDLE, press.getMachineState());
        ItemStack selecting = origamiPaper();
        Game.hold(selecting);
        Game.click(a);
        press.getInventory().m_6836_(1, selecting);
        press.requestConfirm();
        Game.ticks(2);
        assertEquals(MachineState.IDLE, press.getMachineState());

        press.getInventory().m_6836_(1, Game.filledPaper(a, a));
        // With both outputs already full, the finished origami is dropped as an item entity at
        // 603.5,65.0,-2.5, above the centre of the press at 603,64,-3, and it carries the Blocks
        // list.
        press.getInventory().m_6836_(2, new ItemStack(CreateOrigamiModItems.ORIGAMI.get()));
        press.getInventory().m_6836_(3, new ItemStack(CreateOrigamiModItems.ORIGAMI.get()));
        press.requestConfirm();
        Game.tickUntil(() -> press.getMachineState() == MachineState.DONE);
        ItemEntity dropped = (ItemEntity) level.entities.get(level.entities.size() - 1);
        assertEquals("603.5,65.0,-2.5", dropped.x + "," + dropped.y + "," + dropped.z);
        assertTrue(dropped.stack.m_41783_().m_128441_("Blocks"));
    }

    @Test
    void paperSwappedInDuringTheFoldScanStaysAndNothingIsFolded() {
        Game.reset(1100, 0);
        BlockPos a = new BlockPos(1100, 64, -6);
        Game.stone(a);
        OrigamiPressBlockEntity press = Game.press(new BlockPos(1100, 64, -3), true);
        press.paperStored = 10;
        press.getInventory().m_6836_(1, Game.filledPaper(a, a));
        press.requestConfirm();
        // Swapping in another filled paper while SCANNING aborts the fold: the new stack stays in
        // slot 1 as the same object, nothing reaches the output, and the stone at a is left in
        // place.
        Game.tickUntil(() -> press.getMachineState() == MachineState.FOLDING);
        Game.tickUntil(() -> press.getMachineState() == MachineState.SCANNING);
        ItemStack other = Game.filledPaper(a, a);
        press.getInventory().m_6836_(1, other);
        Game.tickUntil(() -> press.getMachineState() != MachineState.SCANNING);
        assertSame(other, press.getInventory().m_8020_(1));
        assertTrue(press.getInventory().m_8020_(2).m_41619_() && !level.m_8055_(a).m_60795_());
    }

    @Test
    void pressDataRoundTripsAndAPressSavedWhileScanningLoadsIdle() {
        OrigamiPressBlockEntity press = Game.press(new BlockPos(700, 64, 0), false);
        press.paperStored = 100;
        press.progress = 3;
        press.getInventory().m_6836_(0, paper(5));
        press.getInventory().m_6836_(2, new ItemStack(CreateOrigamiModItems.ORIGAMI.get()));
        press.setMachineState(MachineState.WAITING_PAPER);
        // The copy is built with the same position and state but is never placed in the level;
        // loading the press's saved tag into it restores the counts, progress and state.
        OrigamiPressBlockEntity copy = new OrigamiPressBlockEntity(press.m_58899_(), press.m_58900_());
        copy.m_142466_(press.m_187480_());
        assertEquals("100 3 WAITING_PAPER 5 1", copy.paperStored + " " + copy.progress + " " + copy.getMachineState() + " "
                + copy.getInventory().m_8020_(0).m_41613_() + " " + copy.getInventory().m_8020_(2).m_41613_());
        // A press saved while SCANNING loads as IDLE.
        press.setMachineState(MachineState.SCANNING);
        copy.m_142466_(press.m_187480_());
        assertEquals(MachineState.IDLE, copy.getMachineState());
    }

    @Test
    void automationInsertsThroughTopAndSidesAndTakesOutputsFromTheBottom() {
        OrigamiPressBlockEntity press = Game.press(new BlockPos(800, 64, 0), false);
        // The top handler rejects paper at its index 1, returning all 3 sheets, but accepts it at
        // index 0. The side handler takes origami paper at index 1. The bottom handler refuses
        // inserts, and the top handler yields nothing on extract.
        IItemHandler top = press.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).resolve().get();
        IItemHandler side = press.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.WEST).resolve().get();
        IItemHandler bottom = press.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).resolve().get();
        assertEquals(3, top.insertItem(1, paper(3), false).m_41613_());
        assertTrue(top.insertItem(0, paper(3), false).m_41619_());
        assertTrue(side.insertItem(1, origamiPaper(), false).m_41619_());
        assertEquals(3, press.getInventory().m_8020_(0).m_41613_());
        assertEquals(1, bottom.insertItem(0, paper(1), false).m_41613_());
        assertTrue(top.extractItem(0, 1, false).m_41619_());
        press.getInventory().m_6836_(3, new ItemStack(CreateOrigamiModItems.ORIGAMI.get()));
        // The bottom handler's index 1 reaches press slot 3.
        assertEquals(CreateOrigamiModItems.ORIGAMI.get(), bottom.extractItem(1, 1, false).m_41720_());
        assertTrue(press.getInventory().m_8020_(3).m_41619_());
    }

    @Test
    void rendererDrawsTwoHalfShaftsTurningWithSpeed() {
        Game.reset(900, 0);
        OrigamiPressBlockEntity press = Game.press(new BlockPos(900, 64, -3), true);
        // Two frames a tick apart each draw two half shafts at the press position relative to the
        // camera. The first shaft is turned about NORTH by a negative angle, and the second is
        // also flipped about UP by 3.14 radians; the first shaft's angle differs between the two
        // frames.
        Game.ticks(2);
        mc.renderFrame(0);
        Game.ticks(1);
        mc.renderFrame(0);
        List<String> shafts = log("model create:block/shaft_half at -0.50,-1.62,-3.50");
        assertEquals(4, shafts.size());
        assertTrue(shafts.get(0).contains("turn NORTH -") && shafts.get(1).contains("turn UP 3.14"));
        assertFalse(shafts.get(0).equals(shafts.get(2)));
        // Once the motor is gone, neither half has a NORTH turn, and the second keeps its UP flip.
        level.m_7471_(press.m_58899_().m_121945_(Direction.NORTH), false);
        Game.ticks(1);
        net.minecraft.client.Minecraft.LOG.clear();
        mc.renderFrame(0);
        assertEquals(List.of("model create:block/shaft_half at -0.50,-1.62,-3.50 light 15728880",
                "model create:block/shaft_half at -0.50,-1.62,-3.50 turn UP 3.14 light 15728880"), log("model create:block/shaft_half at -0.50"));
    }

    @Test
    void outlinesShowTheHeldSelectionAndEachNearbyPressRegion() {
        Game.reset(1000, 0);
        BlockPos a = new BlockPos(1001, 64, -6), b = new BlockPos(1003, 65, -6);
        ItemStack selecting = origamiPaper();
        Game.hold(selecting);
        Game.click(a);
        // The paper is placed in inventory slot 40 rather than the held slot; with only corner 1
        // set, an orange outline covers that single block.
        mc.f_91074_.getInventory().items[40] = selecting;
        Game.hold(ItemStack.f_41583_);
        Game.ticks(1);
        assertEquals("[1001.0,64.0,-6.0 -> 1002.0,65.0,-5.0] #FFAA00 width 0.0625", CreateClient.OUTLINER.outlines.get("origami_hand_p1").toString());
        OrigamiPressBlockEntity press = Game.press(new BlockPos(1030, 64, 0), false);
        press.getInventory().m_6836_(1, Game.filledPaper(a, b));
        mc.f_91074_.getInventory().items[40] = ItemStack.f_41583_;
        Game.hold(Game.filledPaper(a, b));
        Game.ticks(1);
        // A filled paper in hand outlines its region inclusively, so corners 1001,64,-6 and
        // 1003,65,-6 give a box reaching 1004,66,-5. The press holding the same filled paper gets
        // a green outline keyed by its packed position, and the corner-1 outline is gone.
        String region = "[1001.0,64.0,-6.0 -> 1004.0,66.0,-5.0]";
        assertEquals(region + " #00AAFF width 0.0625", CreateClient.OUTLINER.outlines.get("origami_hand_filled").toString());
        assertEquals(region + " #00FF44 width 0.0625", CreateClient.OUTLINER.outlines.get("origami_machine_" + press.m_58899_().m_121878_()).toString());
        assertFalse(CreateClient.OUTLINER.outlines.containsKey("origami_hand_p1"));
        Game.hold(ItemStack.f_41583_);
        press.getInventory().m_6836_(1, ItemStack.f_41583_);
        Game.ticks(1);
        // Once neither the hand nor the press holds paper, every outline is removed.
        assertTrue(CreateClient.OUTLINER.outlines.isEmpty());
    }
}
