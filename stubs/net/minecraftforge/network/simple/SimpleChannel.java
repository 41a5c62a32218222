// Stand-in for Forge 47's SimpleChannel: a packet to the server is encoded, decoded back and handled there.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Object[]> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The id is ignored; Forge writes it as the packet discriminator.
        messages.put(type, new Object[]{encoder, decoder, handler});
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Object[] m = messages.get(message.getClass());
        if (m == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        ((BiConsumer<M, FriendlyByteBuf>) m[0]).accept(message, buf);
        Minecraft.log("packet " + name + " " + message.getClass().getSimpleName() + " " + buf.writerIndex() + " bytes to server");
        M decoded = ((Function<FriendlyByteBuf, M>) m[1]).apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(Minecraft.m_91087_().server);
        ((BiConsumer<M, Supplier<NetworkEvent.Context>>) m[2]).accept(decoded, () -> ctx);
    }
}
