// Stand-in for Minecraft 1.20.1's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public Block m_60734_() { return block; }
    public Map<Property<?>, Comparable<?>> values() { return values; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) { return (T) values.get(p); }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V v) {
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(p, v);
        return new BlockState(block, copy);
    }
    public boolean m_60795_() { return block == Blocks.AIR; }
    /** Of the stand-in's blocks only air can be replaced. */
    public boolean m_247087_() { return m_60795_(); }
    public BlockState m_60717_(Rotation r) { return block.rotate(this, r); }

    /**
     * States are equal here whenever they have the same block and values, while Minecraft keeps
     * one shared instance for each combination and compares states by identity.
     */
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() {
        String props = values.entrySet().stream().map(e -> e.getKey().name + "=" + e.getValue().toString().toLowerCase())
                .collect(Collectors.joining(","));
        return ForgeRegistries.BLOCKS.getKey(block) + (props.isEmpty() ? "" : "[" + props + "]");
    }
}
