// Stand-in for Minecraft 1.20.1's ServerLevel: the server's view of the world (single player: no spawn protection).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public MinecraftServer m_7654_() { return server; }
    @Override public boolean m_7966_(Player player, BlockPos pos) { return m_6857_().m_61937_(pos); }
}
