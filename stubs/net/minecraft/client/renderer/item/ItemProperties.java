// Stand-in for Minecraft 1.20.1's ItemProperties: item model properties, and the item model a stack is drawn with.
package net.minecraft.client.renderer.item;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();
    private static final Map<ResourceLocation, JsonObject> MODELS = new HashMap<>();

    public interface ClampedItemPropertyFunction {
        float unclampedCall(ItemStack stack, Level level, LivingEntity entity, int seed);
    }

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, function);
    }

    public static ClampedItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        // Finds only per-item properties, where Minecraft also finds generic ones such as damage.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }

    /** The item's models/item json; of its overrides, the last whose predicates the stack's property values all reach. */
    public static String model(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        String model = id.getNamespace() + ":item/" + id.m_135815_();
        JsonObject json = MODELS.computeIfAbsent(id, ItemProperties::readModel);
        if (json == null || !json.has("overrides")) return model;
        for (JsonElement e : json.getAsJsonArray("overrides")) {
            boolean matches = true;
            for (var p : e.getAsJsonObject().getAsJsonObject("predicate").entrySet()) {
                ClampedItemPropertyFunction f = getProperty(stack.m_41720_(), new ResourceLocation(p.getKey()));
                // A property the item lacks reads as 0, so a predicate of 0 still matches, where
                // Minecraft gives negative infinity; level and entity are null here.
                float value = f == null ? 0 : Math.max(0, Math.min(1, f.unclampedCall(stack, null, null, 0)));
                matches &= value >= p.getValue().getAsFloat();
            }
            if (matches) model = e.getAsJsonObject().get("model").getAsString();
        }
        return model;
    }

    private static JsonObject readModel(ResourceLocation id) {
        var in = ItemProperties.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/models/item/" + id.m_135815_() + ".json");
        return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
