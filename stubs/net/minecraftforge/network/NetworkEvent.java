// Stand-in for Forge 47's NetworkEvent: its Context, who sent a packet and where its work runs.
package net.minecraftforge.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final MinecraftServer server;
        public Context(MinecraftServer server) { this.server = server; }

        public ServerPlayer getSender() { return server.player; }
        public void enqueueWork(Runnable work) { server.execute(work); }
        public void setPacketHandled(boolean handled) { }
    }
}
