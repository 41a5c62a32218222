// Stand-in for Minecraft 1.20.1's Camera: at the client player's eyes.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 m_90583_() {
        Player p = Minecraft.m_91087_().f_91074_;
        return new Vec3(p.x, p.y + 1.62, p.z);
    }
}
