/*
 * Handles a client's request to confirm an origami press. On the server thread it checks the
 * sender, the position and the distance, then calls requestConfirm on the press block entity found
 * at that position.
 */
package net.lansaza.createorigami.network;

import java.util.function.Supplier;

import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: asks the press at the given position to confirm. */
public class ConfirmPressPacket {
    private final BlockPos pos;

    public ConfirmPressPacket(BlockPos pos) { this.pos = pos; }

    public static void encode(ConfirmPressPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
    }

    public static ConfirmPressPacket decode(FriendlyByteBuf buf) {
        return new ConfirmPressPacket(buf.m_130135_());
    }

    /**
     * The work runs later on the server thread, and the packet is marked handled at once. Distance
     * is squared, so 64.0 allows 8 blocks from the block centre. Anything other than a press at
     * the position is ignored.
     */
    public static void handle(ConfirmPressPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!player.m_9236_().m_46749_(msg.pos)) return;
            if (player.m_20275_(msg.pos.m_123341_() + 0.5D, msg.pos.m_123342_() + 0.5D,
                    msg.pos.m_123343_() + 0.5D) > 64.0D) return;
            BlockEntity be = player.m_9236_().m_7702_(msg.pos);
            if (be instanceof OrigamiPressBlockEntity press) {
                press.requestConfirm();
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
