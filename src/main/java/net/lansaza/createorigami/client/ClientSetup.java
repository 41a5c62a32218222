/*
 * Wires the mod's client-only hooks during Forge's client setup event. The press block entity gets
 * its renderer registered directly. The item model predicate and the menu-to-screen pairing are
 * queued with enqueueWork, so they run on the main thread after the parallel setup phase.
 */
package net.lansaza.createorigami.client;

import net.lansaza.createorigami.init.CreateOrigamiModBlockEntities;
import net.lansaza.createorigami.init.CreateOrigamiModItems;
import net.lansaza.createorigami.init.CreateOrigamiModMenuTypes;
import net.lansaza.createorigami.item.OrigamiItem;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribed on the mod bus and only for the client distribution, so these client classes are not
 * loaded by this subscriber on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "create_origami", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Register block entity renderer for the Origami Press
        BlockEntityRenderers.m_173590_(
                CreateOrigamiModBlockEntities.ORIGAMI_PRESS.get(),
                OrigamiPressRenderer::new
        );

        // Register the OrigamiItem model predicate
        event.enqueueWork(() ->
                OrigamiItem.registerModelPredicate(CreateOrigamiModItems.ORIGAMI.get())
        );

        // Register the OrigamiPressMenu ↔ OrigamiPressScreen pairing
        event.enqueueWork(() ->
                MenuScreens.m_96206_(
                        CreateOrigamiModMenuTypes.ORIGAMI_PRESS.get(),
                        OrigamiPressScreen::new
                )
        );

    }
}
