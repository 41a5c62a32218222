/*
 * Mod entry point: the constructor registers the mod's blocks, items, block entities, menu types
 * and creative tab on the mod event bus. It then registers two messages on one network channel,
 * ConfirmPressPacket under id 0 and PlaceOrigamiPacket under id 1.
 */
package net.lansaza.createorigami;

import net.lansaza.createorigami.init.CreateOrigamiModBlockEntities;
import net.lansaza.createorigami.init.CreateOrigamiModBlocks;
import net.lansaza.createorigami.init.CreateOrigamiModCreativeTabs;
import net.lansaza.createorigami.init.CreateOrigamiModItems;
import net.lansaza.createorigami.init.CreateOrigamiModMenuTypes;
import net.lansaza.createorigami.network.ConfirmPressPacket;
import net.lansaza.createorigami.network.PlaceOrigamiPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("create_origami")
public class CreateOrigamiMod {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both version checks compare against "1" with equals, so client and server use this channel
     * only when each side reports that same string.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("create_origami", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public CreateOrigamiMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        CreateOrigamiModBlocks.REGISTRY.register(bus);
        CreateOrigamiModItems.REGISTRY.register(bus);
        CreateOrigamiModBlockEntities.REGISTRY.register(bus);
        CreateOrigamiModMenuTypes.REGISTRY.register(bus);
        CreateOrigamiModCreativeTabs.register(bus);

        // Ids must stay unique on the channel; each message class supplies its own encode, decode
        // and handle methods.
        PACKET_HANDLER.registerMessage(0, ConfirmPressPacket.class,
                ConfirmPressPacket::encode, ConfirmPressPacket::decode, ConfirmPressPacket::handle);
        PACKET_HANDLER.registerMessage(1, PlaceOrigamiPacket.class,
                PlaceOrigamiPacket::encode, PlaceOrigamiPacket::decode, PlaceOrigamiPacket::handle);
    }
}
