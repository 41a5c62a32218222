// Stand-in for Minecraft 1.20.1's CreativeModeTab: a titled tab with an icon and its entries.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return builder.title; }
    public ItemStack getIconItem() { return builder.icon.get(); }
    public List<ItemStack> getDisplayItems() {
        Output out = new Output();
        // The game passes display parameters and caches the built list, but this stub passes null
        // and rebuilds the list on each call.
        builder.generator.accept(null, out);
        return out.items;
    }

    public interface DisplayItemsGenerator { void accept(Object parameters, Output output); }

    public static class Output {
        final List<ItemStack> items = new ArrayList<>();

        public void m_246326_(ItemLike item) { items.add(new ItemStack(item)); }
        public void m_246342_(ItemStack stack) { items.add(stack); }
    }

    public static class Builder {
        Component title;
        Supplier<ItemStack> icon;
        DisplayItemsGenerator generator;

        public Builder m_257941_(Component c) { title = c; return this; }
        public Builder m_257737_(Supplier<ItemStack> s) { icon = s; return this; }
        public Builder m_257501_(DisplayItemsGenerator g) { generator = g; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
