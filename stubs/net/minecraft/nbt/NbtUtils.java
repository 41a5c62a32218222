// Stand-in for Minecraft 1.20.1's NbtUtils: block states to and from {Name, Properties}.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
        if (!state.values().isEmpty()) {
            CompoundTag props = new CompoundTag();
            // Writes each value's toString lowercased, where Minecraft writes the property's
            // serialized name.
            state.values().forEach((p, v) -> props.m_128359_(p.name, v.toString().toLowerCase()));
            tag.m_128365_("Properties", props);
        }
        return tag;
    }

    /** Unknown blocks read as air; a name that is no valid id is refused. */
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        Block block = blocks.getValue(new ResourceLocation(tag.m_128461_("Name")));
        if (block == null) return Blocks.AIR.m_49966_();
        BlockState state = block.m_49966_();
        CompoundTag props = tag.m_128469_("Properties");
        for (Property<?> p : state.values().keySet()) state = with(state, p, props.m_128461_(p.name));
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> p, String name) {
        // Matches by toString ignoring case, where Minecraft parses each property's serialized
        // name exactly.
        for (T v : p.values) if (v.toString().equalsIgnoreCase(name)) return state.m_61124_(p, v);
        return state;
    }
}
