// Stand-in for Minecraft 1.20.1's HolderGetter: looks registry entries up by id.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface HolderGetter<T> {
    T getValue(ResourceLocation id);
}
