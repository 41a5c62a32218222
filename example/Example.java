// One play session of the mod in the stand-in game; prints what the player sees.
import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.lansaza.createorigami.init.CreateOrigamiModCreativeTabs;
import net.lansaza.createorigami.init.CreateOrigamiModItems;
import net.lansaza.createorigami.item.OrigamiItem;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;

/**
 * Drives one scripted session from main: it lists the creative tab, builds and folds a small
 * structure in the press, then deploys, turns and prints the resulting origami, echoing the game's
 * log lines between steps.
 */
public class Example {
    /**
     * One game is started at class load; mc drives the player and client input, and level is the
     * server level that is edited directly to build the scenery.
     */
    static final Minecraft mc = Minecraft.start();
    static final ServerLevel level = mc.server.level;

    public static void main(String[] args) throws Exception {
        CreativeModeTab tab = CreateOrigamiModCreativeTabs.ORIGAMI_TAB.get();
        System.out.println("Creative tab: " + tab.getDisplayName().getString() + " (icon: " + describe(tab.getIconItem()) + ")");
        for (ItemStack stack : tab.getDisplayItems()) System.out.println("  " + describe(stack));

        System.out.println("\n-- Fold a structure --");
        mc.moveTo(0.5, 64, 0.5, 180);
        // Lays a floor of 9 × 11 blocks at y 63, covering x -4..4 and z -8..2, under the player
        // and under every later aim point.
        for (int x = -4; x <= 4; x++) for (int z = -8; z <= 2; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        // Corners a and b bound a 2 × 2 × 1 region at z -5; the loop below fills three of its four
        // cells and leaves b itself as air.
        BlockPos a = new BlockPos(2, 64, -5), b = new BlockPos(3, 65, -5);
        for (BlockPos p : new BlockPos[]{a, new BlockPos(3, 64, -5), new BlockPos(2, 65, -5)}) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
        System.out.println("Built stone at 2,64,-5  3,64,-5  2,65,-5");
        var inv = mc.f_91074_.getInventory();
        inv.add(new ItemStack(CreateOrigamiModItems.ORIGAMI_PAPER.get()));
        inv.add(new ItemStack(CreateOrigamiModItems.ORIGAMI_PRESS.get()));
        inv.add(new ItemStack(Items.f_42516_, 16));
        // Relies on the three adds landing in hotbar slots 0, 1 and 2 of an empty inventory: the
        // paper is held for these two corner clicks, and then slot 1 holds the press.
        use(a, Direction.UP);
        use(b, Direction.UP);
        mc.select(1);
        // Clicking the top face of 0,63,-3 puts the press one block up, at pressPos.
        use(new BlockPos(0, 63, -3), Direction.UP);
        BlockPos pressPos = new BlockPos(0, 64, -3);
        System.out.println("Press placed: " + level.m_8055_(pressPos));
        level.m_7731_(pressPos.m_121945_(Direction.SOUTH), CreativeMotorBlock.BLOCK.m_49966_(), 3);
        OrigamiPressBlockEntity press = (OrigamiPressBlockEntity) level.m_7702_(pressPos);
        mc.tick();
        System.out.println("Creative motor beside it; press speed " + press.getSpeed() + " RPM");
        use(pressPos, Direction.NORTH);
        // Menu index 33 is hotbar slot 2 (the 16 paper) and 31 is hotbar slot 0 (the filled
        // origami paper); shift-moving sends each one to the press input that accepts it.
        mc.quickMove(33);
        mc.quickMove(31);
        mc.tick();
        mc.renderFrame(0);
        flush();
        // Clicks 5 pixels inside the 18 × 18 area at 165,85 that the press screen highlights and
        // treats as its confirm button.
        mc.clickScreen(121 + 44 + 5, 70 + 15 + 5, 0);
        flush();
        OrigamiPressBlockEntity.MachineState last = null;
        for (int t = 0; t < 200; t++) {
            mc.tick();
            if (press.getMachineState() != last) System.out.println("Tick " + t + ": press " + (last = press.getMachineState()));
            // Waits for the same point Game.fold waits for: the state is DONE, an origami is in
            // output slot 2, and corner a has already been removed from the world.
            if (last == OrigamiPressBlockEntity.MachineState.DONE && !press.getInventory().m_8020_(2).m_41619_()
                    && level.m_8055_(a).m_60795_()) {
                ItemStack origami = press.getInventory().m_8020_(2);
                System.out.println("Origami in the output: " + describe(origami) + ", Pos1 " + origami.m_41783_().m_128469_("Pos1")
                        + ", Pos2 " + origami.m_41783_().m_128469_("Pos2") + ", " + origami.m_41783_().m_128437_("Blocks", 10).size() + " blocks");
                flush();
                // Shift-moving menu index 2 takes the origami into the player inventory, and an
                // empty output lets the press fall back to IDLE.
                mc.quickMove(2);
            }
            // Stops once the press reads IDLE on any tick after the first, or after 200 ticks.
            if (last == OrigamiPressBlockEntity.MachineState.IDLE && t > 0) break;
        }
        flush();
        System.out.println("Region now: " + level.m_8055_(a) + ", " + level.m_8055_(b));

        System.out.println("\n-- Print it elsewhere --");
        mc.closeContainer();
        // Selects the last of hotbar slots 0–8 that holds an origami; if none does, the selection
        // stays as it was.
        for (int i = 0; i < 9; i++) if (inv.items[i].m_41720_() instanceof OrigamiItem) mc.select(i);
        System.out.println("Holding " + describe(mc.f_91074_.m_21205_()) + ": " + mc.f_91074_.m_21205_().getTooltipLines(TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList());
        // Aiming while holding the origami deploys its hologram, and the next useItemOn locks it
        // in place.
        mc.aim(new BlockPos(-2, 63, -7), Direction.UP);
        frame("Deployed, aiming at -2,63,-7");
        mc.useItemOn();
        frame("Locked");
        // Robot sends real key events so that Alt and Ctrl read as held. Each Alt + scroll(-1)
        // steps the mode forward, here three steps from Move XZ to Rotate, and Ctrl + scroll(1)
        // turns the structure 90° clockwise.
        Robot robot = new Robot();
        key(robot, KeyEvent.VK_ALT, true);
        for (int i = 0; i < 3; i++) mc.scroll(-1);
        key(robot, KeyEvent.VK_ALT, false);
        key(robot, KeyEvent.VK_CONTROL, true);
        mc.scroll(1);
        key(robot, KeyEvent.VK_CONTROL, false);
        frame("Alt+scroll to Rotate, Ctrl+scroll once");
        // One more forward step goes from Rotate to Print, where a right-click places the
        // structure.
        key(robot, KeyEvent.VK_ALT, true);
        mc.scroll(-1);
        key(robot, KeyEvent.VK_ALT, false);
        frame("Alt+scroll to Print");
        mc.useItemOn();
        flush();
        mc.tick();
        flush();
        // Scans 24 positions around the aimed spot (x -4..-2, y 64..65, z -9..-6) and prints each
        // one that is not air.
        for (int x = -4; x <= -2; x++) for (int y = 64; y <= 65; y++) for (int z = -9; z <= -6; z++)
            if (!level.m_8055_(new BlockPos(x, y, z)).m_60795_()) System.out.println("Standing: " + level.m_8055_(new BlockPos(x, y, z)) + " at " + x + "," + y + "," + z);
        System.out.println("Hand now: " + describe(mc.f_91074_.m_21205_()));
        System.exit(0);
    }

    /**
     * Presses or releases a key, waits 50 ms for the event to arrive, then ticks so that the next
     * scroll comes after a tick with the new key state.
     */
    static void key(Robot robot, int key, boolean down) throws InterruptedException {
        if (down) robot.keyPress(key); else robot.keyRelease(key);
        Thread.sleep(50);
        mc.tick();
    }

    /**
     * Renders one frame from a cleared log and prints only its text, outline and block lines;
     * clearing the log again keeps the next flush from repeating them.
     */
    static void frame(String what) {
        mc.tick();
        Minecraft.LOG.clear();
        mc.renderFrame(0);
        System.out.println(what + ":");
        Minecraft.LOG.stream().filter(l -> l.matches("(text|outline|block) .*")).forEach(l -> System.out.println("  | " + l));
        Minecraft.LOG.clear();
    }

    static void use(BlockPos pos, Direction face) {
        mc.aim(pos, face);
        mc.useItemOn();
        flush();
    }

    static void flush() {
        Minecraft.LOG.forEach(l -> System.out.println("  | " + l));
        Minecraft.LOG.clear();
    }

    /**
     * Returns "empty" for an empty stack; an origami gets its variant number appended to the hover
     * name.
     */
    static String describe(ItemStack stack) {
        if (stack.m_41619_()) return "empty";
        String name = stack.getHoverName().getString();
        return stack.m_41720_() instanceof OrigamiItem ? name + " variant " + OrigamiItem.getVariant(stack) : name;
    }
}
