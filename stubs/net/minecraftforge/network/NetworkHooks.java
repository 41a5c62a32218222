// Stand-in for Forge 47's NetworkHooks: opens a menu on the server and its screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextId;

    /**
     * This stub builds the client menu and screen at once in the same process; Forge sends the
     * extra data to the client in a packet.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extra) {
        int id = ++nextId;
        AbstractContainerMenu menu = provider.m_7208_(id, player.getInventory(), player);
        player.containerMenu = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extra.accept(buf);
        Minecraft mc = Minecraft.m_91087_();
        AbstractContainerMenu clientMenu = menu.getType().create(id, mc.f_91074_.getInventory(), buf);
        mc.setScreen(MenuScreens.create(clientMenu, mc.f_91074_.getInventory(), provider.m_5446_()));
    }
}
