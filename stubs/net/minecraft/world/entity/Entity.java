// Stand-in for Minecraft 1.20.1's Entity: a position and a look in a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class Entity {
    protected final Level level;
    public double x, y, z;
    public float yRot;

    /**
     * The game's Entity takes an entity type and a level, not coordinates.
     */
    public Entity(Level level, double x, double y, double z) { this.level = level; this.x = x; this.y = y; this.z = z; }

    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20275_(double px, double py, double pz) { return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz); }
    public Direction m_6350_() { return Direction.fromYRot(yRot); }
}
