package net.lansaza.createorigami.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Rotation;

/**
 * Parses the "Blocks" ListTag from an OrigamiItem into a list of Entry records.
 */
public class OrigamiPlacementState {

    /**
     * Key names for the item NBT. The writer of the "Blocks" list has to use the same keys.
     */
    public static final String TAG_BLOCKS = "Blocks";
    public static final String TAG_RELATIVE = "RelPos";
    public static final String TAG_BLOCKSTATE = "State";
    public static final String TAG_TILE = "TileNBT";

    /**
     * One block entry in the printed structure.
     */
    public record Entry(int rx, int ry, int rz, CompoundTag stateNbt, @Nullable CompoundTag tileNbt) {
    }

    public final List<Entry> blocks;
    public final int sizeX; // bounding box size in X before rotation
    public final int sizeY; // bounding box size in Y (not affected by rotation)
    public final int sizeZ; // bounding box size in Z before rotation

    private OrigamiPlacementState(List<Entry> blocks, int sx, int sy, int sz) {
        this.blocks = blocks;
        this.sizeX = sx;
        this.sizeY = sy;
        this.sizeZ = sz;
    }

    /**
     * Parse the crafted origami's "Blocks" list. Returns null if the item has
     * no stored structure.
     */
    @Nullable
    public static OrigamiPlacementState fromStack(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // 9 is the NBT list type id and 10 is the compound type id, so only a list of compounds is
        // read.
        if (tag == null || !tag.m_128425_(TAG_BLOCKS, 9)) return null;
        ListTag list = tag.m_128437_(TAG_BLOCKS, 10);
        if (list.isEmpty()) return null;

        List<Entry> entries = new ArrayList<>(list.size());
        // Starting the maxima at 0 assumes relative positions are non-negative; negative offsets
        // would fall outside the computed size.
        int maxX = 0, maxY = 0, maxZ = 0;

        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            CompoundTag rel = entry.m_128469_(TAG_RELATIVE);
            int rx = rel.m_128451_("x");
            int ry = rel.m_128451_("y");
            int rz = rel.m_128451_("z");
            maxX = Math.max(maxX, rx);
            maxY = Math.max(maxY, ry);
            maxZ = Math.max(maxZ, rz);
            CompoundTag stateNbt = entry.m_128469_(TAG_BLOCKSTATE);
            CompoundTag tileNbt = entry.m_128425_(TAG_TILE, 10)
                    ? entry.m_128469_(TAG_TILE)
                    : null;
            entries.add(new Entry(rx, ry, rz, stateNbt, tileNbt));
        }
        // Sizes are max index + 1. For example, x offsets 0..3 give sizeX 4.
        return new OrigamiPlacementState(entries, maxX + 1, maxY + 1, maxZ + 1);
    }

    /**
     * Rotate a relative position in the XZ plane by the given rotation.
     * <p>
     * The bounding box for NONE/180 is (sizeX, sizeZ);
     * for 90/270 the X and Z axes are swapped, giving (sizeZ, sizeX).
     *
     * @param rx    relative X offset from anchor corner (0..sizeX-1)
     * @param rz    relative Z offset from anchor corner (0..sizeZ-1)
     * @param sizeX bounding-box size in the X axis (before any rotation)
     * @param sizeZ bounding-box size in the Z axis (before any rotation)
     * @return int[]{rotX, rotZ} offset from anchor corner after rotation
     */
    public static int[] rotateRelPos(int rx, int rz, int sizeX, int sizeZ, Rotation rotation) {
        return switch (rotation) {
            case NONE -> new int[]{rx, rz};
            // CW 90: old (x,z) → new (sizeZ-1-z, x); bounding box becomes (sizeZ, sizeX)
            case CLOCKWISE_90 -> new int[]{sizeZ - 1 - rz, rx};
            // A 180° turn mirrors both axes. For example, with sizeX 4, rx 0 maps to 3.
            case CLOCKWISE_180 -> new int[]{sizeX - 1 - rx, sizeZ - 1 - rz};
            case COUNTERCLOCKWISE_90 -> new int[]{rz, sizeX - 1 - rx};
        };
    }

    /**
     * Effective bounding-box footprint after applying rotation.
     */
    public int rotatedSizeX(Rotation r) {
        return (r == Rotation.CLOCKWISE_90 || r == Rotation.COUNTERCLOCKWISE_90) ? sizeZ : sizeX;
    }

    public int rotatedSizeZ(Rotation r) {
        return (r == Rotation.CLOCKWISE_90 || r == Rotation.COUNTERCLOCKWISE_90) ? sizeX : sizeZ;
    }
}
