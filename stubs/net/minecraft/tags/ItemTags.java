// Stand-in for Minecraft 1.20.1's ItemTags (with Forge's create): item tags by id; forge:paper holds paper.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ItemTags {
    private static final Map<ResourceLocation, TagKey<Item>> TAGS = new HashMap<>();

    public static TagKey<Item> create(ResourceLocation id) {
        return TAGS.computeIfAbsent(id, k -> new TagKey<>(k, k.toString().equals("forge:paper") ? Set.of(Items.f_42516_) : Set.of()));
    }
}
