/*
 * Drives the client side of placing a stored origami structure, keeping all placement state in
 * static fields that the HUD and the hologram renderer read. Each client tick it checks the held
 * item and re-parses the structure when the stack changes, then tracks left Alt, moves the anchor
 * to follow the crosshair in the deploy phase and redraws the outline box. tryConfirmPlacement
 * moves from deploy to adjust; in adjust it repositions the anchor or sends a placement packet to
 * the server. Scroll and key events change the mode, anchor or rotation and keep Alt combinations
 * from reaching the hotbar.
 */
package net.lansaza.createorigami.client;

import com.simibubi.create.CreateClient;

import net.lansaza.createorigami.CreateOrigamiMod;
import net.lansaza.createorigami.item.OrigamiItem;
import net.lansaza.createorigami.network.PlaceOrigamiPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Core two-phase placement logic.
 *
 * Phase DEPLOY  →  crosshair controls the anchor; right-click locks it.
 * Phase ADJUST  →  LAlt+scroll cycles modes; Ctrl+scroll controls selected mode;
 *                   Position mode uses right-click to set anchor; Print mode
 *                   uses right-click to place; LAlt+number intercepted to prevent hotbar change.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OrigamiPlacementHandler {

    /**
     * These fields form the shared placement state. deactivate resets all of them except the
     * anchor, and a change of held stack resets most of them.
     */
    private static PlacementPhase phase = PlacementPhase.DEPLOY;
    private static PlacementMode mode = PlacementMode.MOVE_XZ;
    private static BlockPos anchor = BlockPos.f_121853_;
    private static Rotation rotation = Rotation.NONE;
    private static OrigamiPlacementState placementState = null;
    /**
     * A copy of the last seen held stack, compared on each tick to detect a different item or
     * changed NBT.
     */
    private static ItemStack lastStack = ItemStack.f_41583_;
    private static boolean active = false;
    /**
     * Left Alt is sampled once per tick, so the scroll and key handlers see the value from the
     * latest tick rather than the live key state.
     */
    private static boolean altHeld = false;

    /* ── Tick: track held item + update anchor during DEPLOY ─────────────── */

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the end of the tick is handled, so the work is done once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            deactivate();
            return;
        }

        ItemStack held = mc.f_91074_.m_21205_();
        if (!(held.m_41720_() instanceof OrigamiItem)) {
            deactivate();
            return;
        }

        // When the held stack differs from the remembered copy, the structure is parsed again and
        // the anchor, rotation, phase and mode return to their defaults, so switching items
        // restarts placement.
        if (!ItemStack.m_150942_(held, lastStack)) {
            lastStack = held.m_41777_();
            placementState = OrigamiPlacementState.fromStack(held);
            anchor = BlockPos.f_121853_;
            rotation = Rotation.NONE;
            phase = PlacementPhase.DEPLOY;
            mode = PlacementMode.MOVE_XZ;
        }

        // fromStack returns null for a stack without a non-empty block list, and such an item
        // leaves placement inactive.
        if (placementState == null) {
            deactivate();
            return;
        }

        active = true;

        // Track Alt key state for event interception
        long window = mc.m_91268_().m_85439_();
        altHeld = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_ALT) == GLFW.GLFW_PRESS;

        if (phase == PlacementPhase.DEPLOY) {
            updateDeployAnchor(mc);
        }

        drawBoundingBox();
    }

    private static void updateDeployAnchor(Minecraft mc) {
        HitResult hit = mc.f_91077_;
        if (!(hit instanceof BlockHitResult bhr)) return;

        // The anchor is the minimum corner of the footprint. It starts at the block next to the
        // hit face and is shifted back by half the rotated size, so the crosshair lands near the
        // centre. Example: a 5×3 footprint with that neighbour at (10, 64, 20) gives halves of 2
        // and 1 and an anchor of (8, 64, 19).
        BlockPos surface = bhr.m_82425_().m_121945_(bhr.m_82434_());
        int halfX = placementState.rotatedSizeX(rotation) / 2;
        int halfZ = placementState.rotatedSizeZ(rotation) / 2;
        anchor = surface.m_7918_(-halfX, 0, -halfZ);
    }

    private static void drawBoundingBox() {
        if (placementState == null) return;
        int sx = placementState.rotatedSizeX(rotation);
        int sy = placementState.sizeY;
        int sz = placementState.rotatedSizeZ(rotation);
        // The box spans from the anchor corner to the anchor plus the rotated sizes, covering the
        // footprint that the rotated blocks occupy.
        AABB box = new AABB(anchor, anchor.m_7918_(sx, sy, sz));

        int color = switch (phase) {
            case DEPLOY -> 0xFFFF88;
            case ADJUST -> switch (mode) {
                case MOVE_XZ -> 0x00DDFF;
                case MOVE_Y -> 0x00FF88;
                case POSITION -> 0xFF8800;
                case ROTATE -> 0xFF44FF;
                case PRINT -> 0xFF4444;
            };
        };

        // The box is shown under one fixed key and is sent again on every tick while placement is
        // active.
        CreateClient.OUTLINER
                .showAABB("origami_hologram_bbox", box)
                .colored(color)
                .lineWidth(1.5f / 16.0f);
    }

    /* ── Right-click: advance from DEPLOY to ADJUST ──────────────────────── */

    public static boolean tryConfirmPlacement(ItemStack stack) {
        // A false result means the click was not handled here. True is returned in both phases,
        // even when no action was taken.
        if (!active || placementState == null) return false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return false;

        return switch (phase) {
            case DEPLOY -> {
                phase = PlacementPhase.ADJUST;
                mode = PlacementMode.MOVE_XZ;
                yield true;
            }
            case ADJUST -> {
                // Position mode repeats the deploy centring at the block under the crosshair. A
                // click that hits no block leaves the anchor unchanged but still counts as
                // handled.
                if (mode == PlacementMode.POSITION) {
                    HitResult hit = mc.f_91077_;
                    if (hit instanceof BlockHitResult bhr) {
                        BlockPos surface = bhr.m_82425_().m_121945_(bhr.m_82434_());
                        int halfX = placementState.rotatedSizeX(rotation) / 2;
                        int halfZ = placementState.rotatedSizeZ(rotation) / 2;
                        anchor = surface.m_7918_(-halfX, 0, -halfZ);
                    }
                    yield true;
                }
                if (mode == PlacementMode.PRINT) {
                    // deactivate then clears local state, but the held item is still an origami.
                    // Unless the stack changed or is gone, the next tick re-parses it and starts
                    // again in the deploy phase.
                    CreateOrigamiMod.PACKET_HANDLER.sendToServer(
                            new PlaceOrigamiPacket(anchor, rotation.ordinal())
                    );
                    deactivate();
                    yield true;
                }
                yield true;
            }
            default -> false;
        };
    }

    /* ── Scroll: Alt+scroll = change mode; Ctrl+scroll = act within mode ── */

    @SubscribeEvent
    public static void onScroll(InputEvent.MouseScrollingEvent event) {
        if (!active || placementState == null) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        long window = mc.m_91268_().m_85439_();
        boolean ctrl = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_CONTROL) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_CONTROL) == GLFW.GLFW_PRESS;
        // Any positive delta becomes +1, and any other delta, zero included, becomes -1.
        int dir = event.getScrollDelta() > 0 ? 1 : -1;

        if (altHeld) {
            // LAlt + scroll → cycle placement mode (cancel to avoid slot change)
            event.setCanceled(true);
            PlacementMode[] modes = PlacementMode.values();
            // Mode cycling works in either phase and steps against dir. From MOVE_XZ (ordinal 0)
            // with dir = 1, (0 - 1 + 5) % 5 = 4 selects the last mode. Adding the length keeps the
            // index non-negative.
            mode = modes[(mode.ordinal() - dir + modes.length) % modes.length];
            return;
        }

        if (phase == PlacementPhase.ADJUST && ctrl) {
            event.setCanceled(true);
            switch (mode) {
                // Moves the anchor one block along the horizontal direction the player faces,
                // forward or back according to dir.
                case MOVE_XZ -> anchor = anchor.m_5484_(mc.f_91074_.m_6350_(), dir);
                case MOVE_Y -> anchor = anchor.m_6630_(dir);
                case ROTATE -> {
                    Rotation[] rots = Rotation.values();
                    // Rotation steps with dir, unlike mode cycling, and wraps with the same
                    // modulo.
                    rotation = rots[(rotation.ordinal() + dir + rots.length) % rots.length];
                }
                case POSITION, PRINT -> { }
            }
        }
    }

    /* ── Alt + number key: cancel hotbar slot change ─────────────────────── */

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (!active || !altHeld) return;
        int key = event.getKey();
        // Only the 1–9 keys are intercepted, so other shortcuts still work while Alt is held. The key
        // event cannot be cancelled, so its hotbar click is taken before the next tick selects a slot.
        if (key >= GLFW.GLFW_KEY_1 && key <= GLFW.GLFW_KEY_9) {
            // The loop keeps calling the hotbar mapping for that slot until it returns false,
            // draining every queued click.
            while (Minecraft.m_91087_().f_91066_.f_92056_[key - GLFW.GLFW_KEY_1].m_90859_()) { }
        }
    }

    /**
     * The anchor is deliberately left as it is; it returns to the origin only when the next stack
     * is parsed.
     */
    private static void deactivate() {
        active = false;
        placementState = null;
        lastStack = ItemStack.f_41583_;
        phase = PlacementPhase.DEPLOY;
        mode = PlacementMode.MOVE_XZ;
        rotation = Rotation.NONE;
        altHeld = false;
    }

    /* ── Accessors ───────────────────────────────────────────────────────── */

    public static boolean isActive() {
        // The HUD reads this to decide whether to draw anything.
        return active;
    }

    public static PlacementPhase getPhase() {
        return phase;
    }

    public static PlacementMode getMode() {
        return mode;
    }

    public static BlockPos getAnchor() {
        return anchor;
    }

    public static Rotation getRotation() {
        return rotation;
    }

    public static OrigamiPlacementState getPlacementState() {
        // The hologram renderer reads this live object, which deactivate sets to null.
        return placementState;
    }
}
