/*
 * Places the structure stored on the held origami item at an anchor, with a client-chosen
 * rotation. The handler checks reach and that the main-hand item is an OrigamiItem. It clamps the
 * rotation and consumes one item only when placeStructure succeeds. placeStructure reads the
 * item's block list, works out the footprint, and checks every target before setting any block
 * state or block entity data. It reports results as action-bar messages.
 */
package net.lansaza.createorigami.network;

import java.util.function.Supplier;

import net.lansaza.createorigami.client.OrigamiPlacementState;
import net.lansaza.createorigami.item.OrigamiItem;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

public class PlaceOrigamiPacket {

    private final BlockPos anchor;
    private final int rotationOrdinal;

    public PlaceOrigamiPacket(BlockPos anchor, int rotationOrdinal) {
        this.anchor = anchor;
        this.rotationOrdinal = rotationOrdinal;
    }

    public static void encode(PlaceOrigamiPacket pkt, FriendlyByteBuf buf) {
        buf.m_130064_(pkt.anchor);
        buf.writeInt(pkt.rotationOrdinal);
    }

    public static PlaceOrigamiPacket decode(FriendlyByteBuf buf) {
        return new PlaceOrigamiPacket(buf.m_130135_(), buf.readInt());
    }

    public static void handle(PlaceOrigamiPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!isWithinReach(player, pkt.anchor)) return;

            ItemStack held = player.m_21205_();
            if (!(held.m_41720_() instanceof OrigamiItem)) return;

            // Clamped so any int maps onto the four Rotation values: 7 becomes 3, and -2 becomes
            // 0.
            Rotation rotation = Rotation.values()[Math.max(0, Math.min(3, pkt.rotationOrdinal))];
            // A false result leaves the stack untouched, so missing data or a blocked target costs
            // the player nothing.
            if (placeStructure(held, player.m_9236_(), pkt.anchor, player, rotation)) held.m_41774_(1);
        });
        ctx.get().setPacketHandled(true);
    }

    private static boolean isWithinReach(ServerPlayer player, BlockPos pos) {
        if (!player.m_9236_().m_46749_(pos)) return false;
        // Distance is squared, so 64.0 means at most 8 blocks from the anchor block's centre.
        return player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
    }

    private static boolean placeStructure(ItemStack stack, Level world, BlockPos origin, Player player, Rotation rotation) {
        CompoundTag nbt = stack.m_41784_();
        if (!nbt.m_128425_("Blocks", 9)) {
            player.m_5661_(
                    Component.m_237115_("item.create_origami.origami.no_data").m_130940_(ChatFormatting.RED), true);
            return false;
        }

        ListTag blockList = nbt.m_128437_("Blocks", 10);

        // Structure bounds from the stored relative positions, used to rotate each position.
        int maxX = 0, maxZ = 0;
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag entry = blockList.m_128728_(i);
            CompoundTag rel = entry.m_128469_("RelPos");
            maxX = Math.max(maxX, rel.m_128451_("x"));
            maxZ = Math.max(maxZ, rel.m_128451_("z"));
        }
        // maxX and maxZ start at 0, so negative offsets never shrink the size. For example, x
        // offsets 0, 1 and 2 give sizeX 3, and an empty list gives a size of 1 by 1.
        int sizeX = maxX + 1;
        int sizeZ = maxZ + 1;

        // Nothing is placed unless the player may build at every target and each holds a replaceable block.
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag rel = blockList.m_128728_(i).m_128469_("RelPos");
            // The same rotated offset is computed in the placing loop, so the targets checked here
            // are the targets placed there.
            int[] rotated = OrigamiPlacementState.rotateRelPos(rel.m_128451_("x"), rel.m_128451_("z"), sizeX, sizeZ, rotation);
            BlockPos target = origin.m_7918_(rotated[0], rel.m_128451_("y"), rotated[1]);
            if (!world.m_7966_(player, target) || !world.m_8055_(target).m_247087_()) {
                player.m_5661_(
                        Component.m_237115_("item.create_origami.origami.blocked").m_130940_(ChatFormatting.RED), true);
                return false;
            }
        }

        // Entries that share a rotated position are all set, the last one winning, and each still
        // counts toward placed. An empty list passes the checks and places 0 blocks, yet returns
        // true.
        int placed = 0;
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag entry = blockList.m_128728_(i);
            CompoundTag relPos = entry.m_128469_("RelPos");
            int rx = relPos.m_128451_("x");
            int ry = relPos.m_128451_("y");
            int rz = relPos.m_128451_("z");

            int[] rotated = OrigamiPlacementState.rotateRelPos(rx, rz, sizeX, sizeZ, rotation);
            BlockPos target = origin.m_7918_(rotated[0], ry, rotated[1]);

            BlockState state = NbtUtils.m_247651_(world.m_246945_(Registries.f_256747_), entry.m_128469_("State"))
                    .m_60717_(rotation);
            world.m_7731_(target, state, 3);

            if (entry.m_128425_("TileNBT", 10)) {
                BlockEntity be = world.m_7702_(target);
                if (be != null) {
                    // A copy is edited so the item's stored tag is unchanged. Its x, y and z are
                    // overwritten with the target, so the block entity loads with its new
                    // position.
                    CompoundTag beTag = entry.m_128469_("TileNBT").m_6426_();
                    beTag.m_128405_("x", target.m_123341_());
                    beTag.m_128405_("y", target.m_123342_());
                    beTag.m_128405_("z", target.m_123343_());
                    // Data is applied only if the placed state produced a block entity; setChanged
                    // then marks it for saving.
                    be.m_142466_(beTag);
                    be.m_6596_();
                }
            }
            placed++;
        }

        player.m_5661_(
                Component.m_237110_("item.create_origami.origami.placed", placed).m_130940_(ChatFormatting.GREEN),
                true);
        return true;
    }
}
