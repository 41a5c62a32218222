/*
 * Runs a Create-powered machine that copies the blocks in a region marked on an OrigamiPaperItem
 * into an origami item, then removes those blocks from the world layer by layer. Each server tick
 * first draws paper into a reservoir. Then, while the shaft turns at 1 RPM or more, it advances a
 * state machine. A confirm click in IDLE starts a scan, and the scan's callback picks
 * WAITING_PAPER or FOLDING. FOLDING counts up its progress, rescans and emits the item, and DONE
 * deletes layers before returning to IDLE. Scans snapshot blocks on the server thread, serialize
 * them on one background thread shared by every press, and hand the result back to the server
 * thread, which writes it into the paper's tag.
 */
package net.lansaza.createorigami.block.entity;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

import net.lansaza.createorigami.init.CreateOrigamiModBlockEntities;
import net.lansaza.createorigami.init.CreateOrigamiModItems;
import net.lansaza.createorigami.item.OrigamiItem;
import net.lansaza.createorigami.item.OrigamiPaperItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

public class OrigamiPressBlockEntity extends KineticBlockEntity {

    // ── Thread pool async ────────────────────────────────────────────────────
    private static final ExecutorService SCAN_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        // The worker is named and marked daemon, so it does not keep the JVM running at shutdown;
        // being static and single, it makes scans from all presses queue one after another.
        Thread t = new Thread(r, "origami-scanner");
        t.setDaemon(true);
        return t;
    });

    // ── Machine state ────────────────────────────────────────────────────────
    public enum MachineState {
        /**
         * Saved by ordinal in write, so reordering or inserting values changes what stored data
         * loads as; tick only dispatches IDLE, WAITING_PAPER, FOLDING and DONE.
         */
        IDLE,
        SCANNING,
        WAITING_PAPER,
        FOLDING,
        DONE,
        ERROR
    }

    private MachineState machineState = MachineState.IDLE;

    // ── Inventory (WorldlyContainer pour le support automation par face) ──────
    private final WorldlyContainer inventory = new WorldlyContainer() {
        // Slots 0 and 1 are inputs, for loose paper and for the marked OrigamiPaperItem; slots 2
        // and 3 hold results.
        private final ItemStack[] items = {
            ItemStack.f_41583_, ItemStack.f_41583_,
            ItemStack.f_41583_, ItemStack.f_41583_
        };

        public int m_6643_() { return 4; }
        public boolean m_7983_() {
            for (ItemStack s : items) if (!s.m_41619_()) return false;
            return true;
        }
        public ItemStack m_8020_(int slot) { return items[slot]; }
        public void m_6596_() { OrigamiPressBlockEntity.this.m_6596_(); }
        public void m_6836_(int slot, ItemStack stack) {
            items[slot] = stack;
            // Stores the given stack object itself, trims its count to m_6893_ when larger, then
            // marks the block entity changed.
            if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
            m_6596_();
        }
        public ItemStack m_7407_(int slot, int amount) {
            ItemStack stack = items[slot];
            if (stack.m_41619_()) return ItemStack.f_41583_;
            // When amount covers the whole stack, the stack itself leaves the slot; otherwise
            // m_41620_ splits off amount and the remainder stays.
            if (stack.m_41613_() <= amount) { items[slot] = ItemStack.f_41583_; m_6596_(); return stack; }
            ItemStack split = stack.m_41620_(amount); m_6596_(); return split;
        }
        public ItemStack m_8016_(int slot) {
            ItemStack s = items[slot]; items[slot] = ItemStack.f_41583_; return s;
        }
        public boolean m_6542_(Player player) { return true; }
        public void m_6211_() { for (int i = 0; i < items.length; i++) items[i] = ItemStack.f_41583_; }

        // ── WorldlyContainer ────────────────────────────────────────────────
        @Override
        public int[] m_7071_(Direction side) {
            // DOWN exposes output slots 2 and 3, and every other face exposes input slots 0 and 1;
            // with m_7157_ below, pipes on the top and sides feed inputs while results can be
            // pulled only from the bottom.
            return switch (side) {
                case DOWN  -> new int[]{2, 3};
                default    -> new int[]{0, 1};
            };
        }
        @Override
        public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction side) {
            // Pipes entrants (automation) ne peuvent insérer que via isItemValid
            return m_7013_(slot, stack);
        }
        @Override
        public boolean m_7157_(int slot, ItemStack stack, Direction side) {
            // Sortie: uniquement les slots de sortie (2 et 3)
            return slot == 2 || slot == 3;
        }
        @Override
        public boolean m_7013_(int slot, ItemStack stack) {
            // Slot 0 takes whatever isPaperItem accepts, and slot 1 takes only OrigamiPaperItem
            // stacks; output slots refuse insertion, so tickFolding fills them with m_6836_
            // directly.
            return switch (slot) {
                case 0 -> isPaperItem(stack);
                case 1 -> stack.m_41720_() instanceof OrigamiPaperItem;
                default -> false; // slots de sortie: pas d'insertion manuelle
            };
        }
    };

    // Capabilities pour l'automation — une instance par face
    private final LazyOptional<IItemHandlerModifiable>[] itemHandlers =
        SidedInvWrapper.create(inventory,
            Direction.UP, Direction.DOWN,
            Direction.NORTH, Direction.SOUTH,
            Direction.EAST, Direction.WEST);

    @Override
    public <T> LazyOptional<T> getCapability(
            Capability<T> cap, @Nullable Direction side) {
        // Wrappers are indexed in the order itemHandlers was created; a null side gets the UP
        // wrapper, so sideless queries see the input slots, and when f_58859_ is true the call
        // falls through to super.
        if (!f_58859_ && cap == ForgeCapabilities.ITEM_HANDLER) {
            if (side == null) return itemHandlers[0].cast();
            return switch (side) {
                case UP    -> itemHandlers[0].cast();
                case DOWN  -> itemHandlers[1].cast();
                case NORTH -> itemHandlers[2].cast();
                case SOUTH -> itemHandlers[3].cast();
                case EAST  -> itemHandlers[4].cast();
                case WEST  -> itemHandlers[5].cast();
            };
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        // The six face wrappers are invalidated together with super's capabilities, so holders of
        // these handlers see them become invalid.
        super.invalidateCaps();
        for (var h : itemHandlers) h.invalidate();
    }

    // ── Paper reservoir ──────────────────────────────────────────────────────
    public int paperStored = 0;
    /**
     * Upper bound of the reservoir; absorbPaperFromSlot stops filling once paperStored reaches it.
     */
    public static final int PAPER_MAX = 512;

    private static final int ABSORB_PER_TICK = 1;

    // ── Folding progress ─────────────────────────────────────────────────────
    public int progress    = 0;
    /**
     * Holds 100 while idle and is set to blockCount * 2 when folding starts, so the bar length
     * scales with the structure size.
     */
    public int progressMax = 100;
    /**
     * Entries in the paper's Blocks list after the latest scan; it sets both paper cost,
     * (blockCount + 1) / 2, and folding length.
     */
    private int blockCount = 0;

    // ── Disparition progressive (couche par couche) ───────────────────────────
    private List<List<BlockPos>> layersToDelete = new ArrayList<>();
    /**
     * Index into layersToDelete of the next layer to remove; layerDeleteTimer counts ticks toward
     * LAYER_DELETE_DELAY between removals.
     */
    private int currentLayer     = 0;
    private int layerDeleteTimer = 0;
    private static final int LAYER_DELETE_DELAY = 3;

    // ── Runtime scan flags ───────────────────────────────────────────────────
    private boolean scanning = false;                          // true while async scan runs
    /**
     * Set when a scan is submitted and cleared on the server thread when it finishes; the scanning
     * flag is what actually blocks a second scan.
     */
    @Nullable
    private CompletableFuture<ListTag> scanFuture = null;

    // ── Confirm request (set by the screen button) ───────────────────────────
    private boolean confirmRequested = false;

    // ── ContainerData synced to the menu ─────────────────────────────────────
    // Index 0: paperStored   Index 1: PAPER_MAX
    // Index 2: progress      Index 3: progressMax
    public final ContainerData dataAccess = new ContainerData() {
        // Index 1 always reads PAPER_MAX and its setter ignores writes, because the value is a
        // constant; unknown indices read 0.
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> paperStored;
                case 1 -> PAPER_MAX;
                case 2 -> progress;
                case 3 -> progressMax;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> paperStored   = value;
                case 2 -> progress      = value;
                case 3 -> progressMax   = value;
                default -> {}
            }
        }

        @Override
        public int m_6499_() { return 4; }
    };

    public OrigamiPressBlockEntity(BlockPos pos, BlockState state) {
        super(CreateOrigamiModBlockEntities.ORIGAMI_PRESS.get(), pos, state);
    }

    @Override
    public float getGeneratedSpeed() { return 0; }

    // ── Called from the menu when the player clicks Confirm ──────────────────
    public void requestConfirm() {
        // Only raises a flag: tickIdle consumes it on the next rotating tick in IDLE, and write
        // saves it so a pending click persists with the block entity.
        confirmRequested = true;
        m_6596_();
    }

    // ── Accessors for the menu ────────────────────────────────────────────────
    public WorldlyContainer getInventory()          { return inventory; }
    public MachineState  getMachineState()  { return machineState; }
    public void          setMachineState(MachineState s) { machineState = s; m_6596_(); }

    // ── Paper acceptance test ─────────────────────────────────────────────────
    public static boolean isPaperItem(ItemStack stack) {
        // Accepts Items.f_42516_ or any item in the forge:paper item tag.
        return stack.m_150930_(Items.f_42516_)
            || stack.m_204117_(ItemTags.create(new ResourceLocation("forge", "paper")));
    }

    // ── Server tick ──────────────────────────────────────────────────────────
    @Override
    public void tick() {
        super.tick();
        // Nothing below runs when f_58857_ is null or f_46443_ is true.
        if (f_58857_ == null || f_58857_.f_46443_) return;

        // Always absorb paper regardless of rotation
        absorbPaperFromSlot();

        // Requiert une vitesse de rotation d'au moins 1 RPM pour fonctionner (énergie Create)
        if (Math.abs(getSpeed()) < 1) return;

        // SCANNING and ERROR do nothing here: SCANNING advances from the scan callback, and no
        // tick handler moves the press out of ERROR.
        switch (machineState) {
            case IDLE         -> tickIdle();
            case WAITING_PAPER -> tickWaitingPaper();
            case FOLDING  -> tickFolding();
            case DONE     -> tickDone();
            default        -> {}
        }
    }

    // ── Absorb paper from input slot ─────────────────────────────────────────
    private void absorbPaperFromSlot() {
        // Moves at most ABSORB_PER_TICK sheets per tick, capped by the stack count and the free
        // room; with 511 stored and 10 in slot 0, min(1, min(10, 512 - 511)) = 1 moves, and the
        // next tick stops at the first check.
        if (paperStored >= PAPER_MAX) return;
        ItemStack stack = inventory.m_8020_(0);
        if (stack.m_41619_()) return;
        int canAbsorb = Math.min(ABSORB_PER_TICK,
                        Math.min(stack.m_41613_(), PAPER_MAX - paperStored));
        if (canAbsorb <= 0) return;
        paperStored += canAbsorb;
        // The slot's stack is shrunk in place rather than replaced through m_6836_, so m_6596_ has
        // to be called explicitly afterwards.
        stack.m_41774_(canAbsorb);
        m_6596_();
    }

    // ── IDLE ──────────────────────────────────────────────────────────────────
    private void tickIdle() {
        // The click is consumed before validation: if the paper is missing, of another type, not
        // FILLED or lacking a position, the request is dropped and the player must confirm again.
        if (!confirmRequested) return;
        confirmRequested = false;

        ItemStack paperStack = inventory.m_8020_(1);
        if (paperStack.m_41619_()) return;
        if (!(paperStack.m_41720_() instanceof OrigamiPaperItem)) return;
        if (OrigamiPaperItem.getState(paperStack) != OrigamiPaperItem.PaperState.FILLED) return;

        BlockPos pos1 = OrigamiPaperItem.getPos1(paperStack);
        BlockPos pos2 = OrigamiPaperItem.getPos2(paperStack);
        if (pos1 == null || pos2 == null) return;

        // SCANNING is set first so later ticks skip this branch; the callback runs on the server
        // thread after the scan has written Blocks into paperStack's tag.
        setMachineState(MachineState.SCANNING);
        startAsyncScan(paperStack, pos1, pos2, () -> {
            // Called on the server thread after scan is done
            CompoundTag nbt = paperStack.m_41784_();
            blockCount = nbt.m_128425_("Blocks", 9)
                         ? nbt.m_128437_("Blocks", 10).size() : 0;

            if (blockCount == 0) {
                setMachineState(MachineState.IDLE);
                return;
            }

            // Half a sheet per block, rounded up: 7 blocks need (7 + 1) / 2 = 4 sheets and fold
            // over 7 * 2 = 14 ticks; an empty region returns straight to IDLE.
            int paperNeeded = (blockCount + 1) / 2;
            if (paperStored < paperNeeded) {
                setMachineState(MachineState.WAITING_PAPER);
                return;
            }

            progressMax = blockCount * 2;
            progress    = 0;
            setMachineState(MachineState.FOLDING);
        });
    }

    // ── WAITING_PAPER ─────────────────────────────────────────────────────────
    private void tickWaitingPaper() {
        // Rechecked every rotating tick as absorbPaperFromSlot raises paperStored; paper is not
        // deducted here but when folding completes.
        int paperNeeded = (blockCount + 1) / 2;
        if (paperStored >= paperNeeded) {
            progressMax = blockCount * 2;
            progress    = 0;
            setMachineState(MachineState.FOLDING);
        }
    }

    // ── FOLDING ───────────────────────────────────────────────────────────────
    private void tickFolding() {
        // One step per rotating tick, synced each time; the rest runs only once progress reaches
        // progressMax.
        progress++;
        m_6596_();
        if (progress < progressMax) return;

        // The paper is checked again because it may have been removed while folding; a missing
        // paper or missing position sends the press to ERROR.
        ItemStack paperStack = inventory.m_8020_(1);
        if (paperStack.m_41619_() || !(paperStack.m_41720_() instanceof OrigamiPaperItem)) {
            setMachineState(MachineState.ERROR);
            return;
        }

        BlockPos pos1 = OrigamiPaperItem.getPos1(paperStack);
        BlockPos pos2 = OrigamiPaperItem.getPos2(paperStack);
        if (pos1 == null || pos2 == null) { setMachineState(MachineState.ERROR); return; }

        // Async scan, then deposit result + start deletion
        setMachineState(MachineState.SCANNING);
        // The region is scanned a second time, so the origami records the blocks as they stand
        // when folding ends rather than when it was confirmed.
        startAsyncScan(paperStack, pos1, pos2, () -> {
            // The folded paper was taken out or swapped while the scan ran
            if (inventory.m_8020_(1) != paperStack) { setMachineState(MachineState.ERROR); return; }

            // Consume paper
            int paperNeeded = (blockCount + 1) / 2;
            // Clamped at zero so paperStored cannot go negative.
            paperStored = Math.max(0, paperStored - paperNeeded);

            // Extract layers after scan
            CompoundTag nbt = paperStack.m_41784_();
            // blockCount is refreshed from the new scan after the charge, and buildLayerList reads
            // the same Blocks list to plan the deletion.
            blockCount = nbt.m_128425_("Blocks", 9)
                         ? nbt.m_128437_("Blocks", 10).size() : 0;
            buildLayerList(paperStack);

            // The result is built before slot 1 is cleared because buildOrigamiItem reads its tags
            // from paperStack.
            ItemStack result = buildOrigamiItem(paperStack);
            inventory.m_6836_(1, ItemStack.f_41583_); // consume the folded paper

            // Route result to output slots
            boolean stored = false;
            // Slot 2 is tried first, then slot 3; if both are occupied the result is dropped as an
            // ItemEntity centred one block above the press.
            if (inventory.m_8020_(2).m_41619_()) {
                inventory.m_6836_(2, result); stored = true;
            } else if (inventory.m_8020_(3).m_41619_()) {
                inventory.m_6836_(3, result); stored = true;
            }
            if (!stored) {
                ItemEntity entity =
                    new ItemEntity(
                        f_58857_,
                        m_58899_().m_123341_() + 0.5,
                        m_58899_().m_123342_() + 1.0,
                        m_58899_().m_123343_() + 0.5,
                        result);
                f_58857_.m_7967_(entity);
            }

            // Resets the deletion cursor so tickDone starts from the first, topmost layer.
            currentLayer     = 0;
            layerDeleteTimer = 0;
            setMachineState(MachineState.DONE);
        });
    }

    // ── DONE: drip layer deletion ─────────────────────────────────────────────
    private void tickDone() {
        // Removes one layer every LAYER_DELETE_DELAY ticks; with 3 layers the timer reaches 3 on
        // ticks 3, 6 and 9, so the region is gone after 9 rotating ticks, and deletion pauses
        // whenever rotation drops below 1 RPM.
        if (!layersToDelete.isEmpty() && currentLayer < layersToDelete.size()) {
            layerDeleteTimer++;
            if (layerDeleteTimer < LAYER_DELETE_DELAY) return;
            layerDeleteTimer = 0;
            deleteLayer(layersToDelete.get(currentLayer));
            currentLayer++;
            return;
        }

        // Wait until slots are free (items were extracted)
        if (!inventory.m_8020_(2).m_41619_() || !inventory.m_8020_(3).m_41619_()) return;

        // Reached only once every layer is removed and both output slots are empty; the counters
        // go back to their starting values, including progressMax 100.
        blockCount  = 0;
        progress    = 0;
        progressMax = 100;
        layersToDelete.clear();
        currentLayer = 0;
        setMachineState(MachineState.IDLE);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // ASYNC SCAN
    //
    // Step 1 — MAIN THREAD: snapshot every BlockState + BlockEntity in the region
    //          into a plain Java list.
    // Step 2 — SCAN_EXECUTOR: serialize the snapshot into a ListTag.
    // Step 3 — MAIN THREAD: write result to the paper item, then call onDone.
    // ══════════════════════════════════════════════════════════════════════════

    private record BlockSnapshot(int relX, int relY, int relZ, BlockState state,
                                 @Nullable CompoundTag tileNbt) {}

    /**
     * Walks the inclusive box between the two corners, skipping positions where m_60795_ is true;
     * coordinates are relative to the min corner, so corners (10,64,5) and (8,66,5) give a 3 by 3
     * by 1 box with relative x and y from 0 to 2.
     */
    private List<BlockSnapshot> snapshotRegion(BlockPos pos1, BlockPos pos2) {
        int minX = Math.min(pos1.m_123341_(), pos2.m_123341_());
        int maxX = Math.max(pos1.m_123341_(), pos2.m_123341_());
        int minY = Math.min(pos1.m_123342_(), pos2.m_123342_());
        int maxY = Math.max(pos1.m_123342_(), pos2.m_123342_());
        int minZ = Math.min(pos1.m_123343_(), pos2.m_123343_());
        int maxZ = Math.max(pos1.m_123343_(), pos2.m_123343_());

        List<BlockSnapshot> snapshot = new ArrayList<>();
        for (int x = minX; x <= maxX; x++)
        for (int y = minY; y <= maxY; y++)
        for (int z = minZ; z <= maxZ; z++) {
            BlockPos bp = new BlockPos(x, y, z);
            BlockState state = f_58857_.m_8055_(bp);
            if (state.m_60795_()) continue;

            CompoundTag tileNbt = null;
            BlockEntity be = f_58857_.m_7702_(bp);
            if (be != null) {
                tileNbt = be.m_187480_();
                // The x, y and z keys are removed from the block entity data, so an entry's
                // location comes only from its RelPos.
                tileNbt.m_128473_("x"); tileNbt.m_128473_("y"); tileNbt.m_128473_("z");
            }
            snapshot.add(new BlockSnapshot(x - minX, y - minY, z - minZ, state, tileNbt));
        }
        return snapshot;
    }

    /**
     * Static and given only the snapshot, so the worker thread builds the tag without reading the
     * level or this block entity; each entry holds RelPos, State and, when present, TileNBT.
     */
    private static ListTag buildListTagAsync(List<BlockSnapshot> snapshot) {
        ListTag blockList = new ListTag();
        for (BlockSnapshot snap : snapshot) {
            CompoundTag entry = new CompoundTag();
            CompoundTag relPos = new CompoundTag();
            relPos.m_128405_("x", snap.relX());
            relPos.m_128405_("y", snap.relY());
            relPos.m_128405_("z", snap.relZ());
            entry.m_128365_("RelPos", relPos);
            entry.m_128365_("State", NbtUtils.m_129202_(snap.state()));
            if (snap.tileNbt() != null) entry.m_128365_("TileNBT", snap.tileNbt());
            blockList.add(entry);
        }
        return blockList;
    }

    private void startAsyncScan(ItemStack paperStack, BlockPos pos1, BlockPos pos2, Runnable onDone) {
        // One scan at a time per press; a call made while one is pending returns without ever
        // running onDone.
        if (scanning) return;
        scanning = true;

        // The corners are recomputed so that the Pos1 and Pos2 written later are the min and max
        // corners, which buildLayerList uses as the origin for RelPos.
        int minX = Math.min(pos1.m_123341_(), pos2.m_123341_());
        int maxX = Math.max(pos1.m_123341_(), pos2.m_123341_());
        int minY = Math.min(pos1.m_123342_(), pos2.m_123342_());
        int maxY = Math.max(pos1.m_123342_(), pos2.m_123342_());
        int minZ = Math.min(pos1.m_123343_(), pos2.m_123343_());
        int maxZ = Math.max(pos1.m_123343_(), pos2.m_123343_());

        // Step 1 — snapshot on main thread
        List<BlockSnapshot> snapshot = snapshotRegion(pos1, pos2);

        // Step 2 — serialize async on SCAN_EXECUTOR thread
        scanFuture = CompletableFuture
            .supplyAsync(() -> buildListTagAsync(snapshot), SCAN_EXECUTOR)
            .whenComplete((blockList, err) -> {
                // whenComplete runs on the worker thread, so every state change is posted to the
                // server's executor; if f_58857_ is not a ServerLevel the result is discarded.
                if (!(f_58857_ instanceof ServerLevel serverLevel)) return;
                // Step 3 — write result on server/main thread
                serverLevel.m_7654_().execute(() -> {
                    scanning    = false;
                    scanFuture  = null;

                    // An exception from buildListTagAsync arrives as err and sends the press to
                    // ERROR without touching the paper.
                    if (err != null || blockList == null) {
                        setMachineState(MachineState.ERROR);
                        return;
                    }

                    // Written into the paperStack captured when the scan started, which
                    // tickFolding's callback later compares against slot 1.
                    CompoundTag nbt = paperStack.m_41784_();
                    nbt.m_128365_("Blocks", blockList);
                    CompoundTag p1 = new CompoundTag();
                    p1.m_128405_("x", minX); p1.m_128405_("y", minY); p1.m_128405_("z", minZ);
                    CompoundTag p2 = new CompoundTag();
                    p2.m_128405_("x", maxX); p2.m_128405_("y", maxY); p2.m_128405_("z", maxZ);
                    nbt.m_128365_("Pos1", p1);
                    nbt.m_128365_("Pos2", p2);
                    m_6596_();

                    onDone.run();
                });
            });
    }

    // ── Build layer list (main thread, fast) ──────────────────────────────────
    private void buildLayerList(ItemStack paperStack) {
        // Groups the stored blocks by world Y in a TreeMap ordered high to low, so layers are
        // removed from the top down; with Pos1 at y 64 and RelPos y from 0 to 2, the layers are y
        // 66, 65 and 64. Nothing is planned if Blocks or Pos1 is absent.
        layersToDelete.clear();
        CompoundTag nbt = paperStack.m_41784_();
        if (!nbt.m_128425_("Blocks", 9) || !nbt.m_128441_("Pos1")) return;

        CompoundTag p1tag = nbt.m_128469_("Pos1");
        BlockPos origin = new BlockPos(
            p1tag.m_128451_("x"), p1tag.m_128451_("y"), p1tag.m_128451_("z"));
        ListTag blockList = nbt.m_128437_("Blocks", 10);

        TreeMap<Integer, List<BlockPos>> byY = new TreeMap<>(
            Comparator.reverseOrder());

        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag entry  = blockList.m_128728_(i);
            CompoundTag relPos = entry.m_128469_("RelPos");
            BlockPos target    = origin.m_7918_(
                relPos.m_128451_("x"), relPos.m_128451_("y"), relPos.m_128451_("z"));
            byY.computeIfAbsent(target.m_123342_(), k -> new ArrayList<>()).add(target);
        }

        layersToDelete.addAll(byY.values());
    }

    // ── Delete a layer of blocks (main thread) ────────────────────────────────
    private void deleteLayer(List<BlockPos> layer) {
        if (f_58857_ == null) return;
        // Positions where m_60795_ is already true are skipped with no sound; the rest get
        // m_46747_ and then m_7471_ with false, with a sound pitched at 0.9 plus 0.2 times
        // f_46441_.m_188501_().
        for (BlockPos pos : layer) {
            BlockState existing = f_58857_.m_8055_(pos);
            if (existing.m_60795_()) continue;
            f_58857_.m_46747_(pos);
            f_58857_.m_7471_(pos, false);
            f_58857_.m_5594_(null, pos, SoundEvents.f_11713_, SoundSource.BLOCKS,
                0.6f, 0.9f + f_58857_.f_46441_.m_188501_() * 0.2f);
        }
    }

    // ── Build the Origami item from the folded paper ──────────────────────────
    private ItemStack buildOrigamiItem(ItemStack paperStack) {
        // Copies Blocks, Pos1 and Pos2 only when present in the paper, then passes the level's
        // random to OrigamiItem.assignRandomVariant to pick the model.
        ItemStack result = new ItemStack(CreateOrigamiModItems.ORIGAMI.get());
        CompoundTag src  = paperStack.m_41784_();
        CompoundTag dst  = result.m_41784_();
        if (src.m_128441_("Blocks")) dst.m_128365_("Blocks", src.m_128423_("Blocks").m_6426_());
        if (src.m_128441_("Pos1"))   dst.m_128365_("Pos1",   src.m_128423_("Pos1").m_6426_());
        if (src.m_128441_("Pos2"))   dst.m_128365_("Pos2",   src.m_128423_("Pos2").m_6426_());
        // Assign a random model variant
        OrigamiItem.assignRandomVariant(result, f_58857_.f_46441_);
        return result;
    }

    // ── NBT persistence ───────────────────────────────────────────────────────
    @Override
    protected void write(CompoundTag tag, boolean clientPacket) {
        // Everything is written whatever clientPacket is; layers go into a compound keyed "0", "1"
        // and so on, each a long array of positions packed with BlockPos::m_121878_.
        super.write(tag, clientPacket);
        tag.m_128405_("PaperStored",   paperStored);
        tag.m_128405_("Progress",      progress);
        tag.m_128405_("ProgressMax",   progressMax);
        tag.m_128405_("BlockCount",    blockCount);
        tag.m_128344_("MachineState",  (byte) machineState.ordinal());
        tag.m_128379_("ConfirmRequested", confirmRequested);
        tag.m_128405_("CurrentLayer",  currentLayer);
        tag.m_128405_("LayerDeleteTimer", layerDeleteTimer);
        CompoundTag layersTag = new CompoundTag();
        for (int i = 0; i < layersToDelete.size(); i++)
            layersTag.m_128388_(String.valueOf(i), layersToDelete.get(i).stream().mapToLong(BlockPos::m_121878_).toArray());
        tag.m_128365_("LayersToDelete", layersTag);

        // Only non-empty slots are saved, each tagged with its Slot index as a byte.
        ListTag invTag = new ListTag();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack s = inventory.m_8020_(i);
            if (!s.m_41619_()) {
                CompoundTag st = new CompoundTag();
                st.m_128344_("Slot", (byte) i);
                s.m_41739_(st);
                invTag.add(st);
            }
        }
        tag.m_128365_("Inventory", invTag);
    }

    @Override
    protected void read(CompoundTag tag, boolean clientPacket) {
        super.read(tag, clientPacket);
        paperStored       = tag.m_128451_("PaperStored");
        progress          = tag.m_128451_("Progress");
        progressMax       = tag.m_128451_("ProgressMax");
        blockCount        = tag.m_128451_("BlockCount");
        confirmRequested  = tag.m_128471_("ConfirmRequested");
        currentLayer      = tag.m_128451_("CurrentLayer");
        layerDeleteTimer  = tag.m_128451_("LayerDeleteTimer");
        layersToDelete.clear();
        CompoundTag layersTag = tag.m_128469_("LayersToDelete");
        // Layers are read back for keys "0", "1" and so on until the first missing key, so the
        // written keys must be consecutive.
        for (int i = 0; layersTag.m_128441_(String.valueOf(i)); i++) {
            List<BlockPos> layer = new ArrayList<>();
            for (long p : layersTag.m_128467_(String.valueOf(i))) layer.add(BlockPos.m_122022_(p));
            layersToDelete.add(layer);
        }

        // The byte is masked to the range 0 to 255 and clamped to the last value, so an ordinal
        // past the enum loads as ERROR.
        int ordinal = tag.m_128445_("MachineState") & 0xFF;
        machineState = MachineState.values()[Math.min(ordinal, MachineState.values().length - 1)];

        // A scan cannot resume, since its future and callback are not saved, so SCANNING loads as
        // IDLE with the scan flag and any pending click cleared.
        if (machineState == MachineState.SCANNING) {
            machineState    = MachineState.IDLE;
            scanning        = false;
            confirmRequested = false;
        }

        // Slots are cleared first so any slot missing from the saved list ends up empty; saved
        // indices of 4 or more are ignored.
        inventory.m_6211_();
        ListTag invTag = tag.m_128437_("Inventory", 10);
        for (int i = 0; i < invTag.size(); i++) {
            CompoundTag st = invTag.m_128728_(i);
            int slot = st.m_128445_("Slot") & 0xFF;
            if (slot < inventory.m_6643_()) inventory.m_6836_(slot, ItemStack.m_41712_(st));
        }
    }
}
