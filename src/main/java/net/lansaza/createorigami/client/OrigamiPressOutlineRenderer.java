/*
 * On the end phase of each client tick, draws Create outliner boxes for origami paper. Held paper
 * in the SELECTING state gets a one-block box at its first position, and FILLED paper gets a box
 * spanning its stored Pos1 and Pos2. Each press block entity within a 32-block cube of the player
 * also gets a box for FILLED paper in its inventory slot 1. The hand and machine paths share
 * getRegionAABB.
 */
package net.lansaza.createorigami.client;

import com.simibubi.create.CreateClient;

import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.lansaza.createorigami.item.OrigamiPaperItem;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OrigamiPressOutlineRenderer {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires for both START and END, so this filter makes the outlines update
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // Both helpers dereference these two fields without checking, so the method returns before
        // calling them.
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // 1. Show hand-held origami paper region outline
        renderHandItemOutline(mc);

        // 2. Show filled paper regions in machines nearby
        renderMachineOutlines(mc);
    }

    // --- Hand item outline ---

    private static void renderHandItemOutline(Minecraft mc) {
        // Both stacks use the same two fixed keys, so paper in both slots targets the same outline
        // entries.
        for (ItemStack hand : new ItemStack[]{mc.f_91074_.m_21205_(), mc.f_91074_.m_21206_()}) {
            if (!(hand.m_41720_() instanceof OrigamiPaperItem)) continue;
            OrigamiPaperItem.PaperState state = OrigamiPaperItem.getState(hand);

            if (state == OrigamiPaperItem.PaperState.SELECTING) {
                BlockPos p1 = OrigamiPaperItem.getPos1(hand);
                if (p1 != null) {
                    // This box covers exactly the single block at p1.
                    AABB box = new AABB(p1);
                    CreateClient.OUTLINER.showAABB("origami_hand_p1", box)
                        .colored(0xFFAA00)
                        .lineWidth(1 / 16f);
                }
            } else if (state == OrigamiPaperItem.PaperState.FILLED) {
                AABB box = getRegionAABB(hand);
                if (box != null) {
                    CreateClient.OUTLINER.showAABB("origami_hand_filled", box)
                        .colored(0x00AAFF)
                        .lineWidth(1 / 16f);
                }
            }
        }
    }

    // --- Nearby machine filled paper outlines ---

    private static void renderMachineOutlines(Minecraft mc) {
        // Scan every block position within range of the player for presses
        BlockPos playerPos = mc.f_91074_.m_20183_();
        // A range of 32 scans a 65×65×65 cube every tick, which is 274,625 positions.
        int range = 32;

        for (BlockPos pos : BlockPos.m_121940_(
            playerPos.m_7918_(-range, -range, -range),
            playerPos.m_7918_(range, range, range))) {

            if (!(mc.f_91073_.m_7702_(pos) instanceof OrigamiPressBlockEntity press)) continue;
            ItemStack slot1 = press.getInventory().m_8020_(1);
            // The key comes from the packed position, so each press keeps its own outline entry.
            String key = "origami_machine_" + pos.m_121878_();
            if (!slot1.m_41619_() && slot1.m_41720_() instanceof OrigamiPaperItem
                    && OrigamiPaperItem.getState(slot1) == OrigamiPaperItem.PaperState.FILLED) {
                AABB box = getRegionAABB(slot1);
                if (box != null) {
                    CreateClient.OUTLINER.showAABB(key, box)
                        .colored(0x00FF44)
                        .lineWidth(1 / 16f);
                }
            }
        }
    }

    // --- Helper ---

    static AABB getRegionAABB(ItemStack stack) {
        CompoundTag nbt = stack.m_41783_();
        // If either corner tag is missing, this returns null and both callers draw nothing.
        if (nbt == null || !nbt.m_128441_("Pos1") || !nbt.m_128441_("Pos2")) return null;
        CompoundTag p1 = nbt.m_128469_("Pos1");
        CompoundTag p2 = nbt.m_128469_("Pos2");
        double minX = Math.min(p1.m_128451_("x"), p2.m_128451_("x"));
        double minY = Math.min(p1.m_128451_("y"), p2.m_128451_("y"));
        double minZ = Math.min(p1.m_128451_("z"), p2.m_128451_("z"));
        // The +1 makes the box cover the far blocks fully. For example, Pos1 (5,64,2) and Pos2
        // (3,60,7) give a min of (3,60,2) and a max of (6,65,8).
        double maxX = Math.max(p1.m_128451_("x"), p2.m_128451_("x")) + 1;
        double maxY = Math.max(p1.m_128451_("y"), p2.m_128451_("y")) + 1;
        double maxZ = Math.max(p1.m_128451_("z"), p2.m_128451_("z")) + 1;
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
