// Stand-in for Minecraft 1.20.1's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    /**
     * The game's ServerPlayer is built from the server, a level and a game profile, not an item
     * array.
     */
    public ServerPlayer(ServerLevel level, ItemStack[] items) { super(level, items); }
}
