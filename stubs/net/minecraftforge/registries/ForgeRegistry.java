// Stand-in for Forge 47's ForgeRegistry: entries by id, in the order they came.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements HolderGetter<T> {
    public final String name;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public ForgeRegistry(String name) { this.name = name; }

    /**
     * Overwrites a repeated id silently; Forge rejects an id taken by a different object.
     */
    public void register(ResourceLocation id, T value) { byId.put(id, value); ids.put(value, id); }
    @Override public T getValue(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return ids.get(value); }
    public Map<ResourceLocation, T> entries() { return byId; }
}
