// Stand-in for Minecraft 1.20.1's TagKey: a named set of entries.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<Object> members) {
    public boolean contains(Object entry) { return members.contains(entry); }
}
