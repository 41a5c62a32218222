// Stand-in for Minecraft 1.20.1's LivingEntity: an entity with hands.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level) { super(level, 0, 0, 0); }

    public abstract ItemStack m_21205_();
    public abstract ItemStack m_21206_();
}
