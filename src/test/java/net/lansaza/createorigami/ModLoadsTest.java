/*
 * Checks that loading the mod registers each block, item, block entity and menu under the
 * create_origami namespace and fills the creative tab in a fixed order. It also checks that the
 * client-side renderer, the screen factory and the origami "variant" item property are hooked up.
 */
package net.lansaza.createorigami;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.lansaza.createorigami.block.OrigamiPressBlock;
import net.lansaza.createorigami.client.OrigamiPressRenderer;
import net.lansaza.createorigami.init.CreateOrigamiModBlockEntities;
import net.lansaza.createorigami.init.CreateOrigamiModCreativeTabs;
import net.lansaza.createorigami.init.CreateOrigamiModItems;
import net.lansaza.createorigami.init.CreateOrigamiModMenuTypes;
import net.lansaza.createorigami.item.OrigamiItem;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadsTest {
    /**
     * Builds an id in the mod's namespace for the registry lookups.
     */
    static ResourceLocation id(String path) { return new ResourceLocation("create_origami", path); }

    @Test
    void theModLoadsItsRegistriesTabAndClientSetup() {
        assertNotNull(Game.mc);
        assertTrue(ForgeRegistries.BLOCKS.getValue(id("origami_press")) instanceof OrigamiPressBlock);
        assertTrue(ForgeRegistries.ITEMS.getValue(id("origami_press")) instanceof BlockItem);
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("origami_press")));
        assertNotNull(ForgeRegistries.MENU_TYPES.getValue(id("origami_press")));
        assertTrue(ForgeRegistries.ITEMS.getValue(id("origami")) instanceof OrigamiItem);
        assertNotNull(ForgeRegistries.ITEMS.getValue(id("origami_paper")));

        var tab = CreateOrigamiModCreativeTabs.ORIGAMI_TAB.get();
        assertEquals("Create Origami", tab.getDisplayName().getString());
        // The tab icon is an origami of variant 1.
        assertEquals(1, OrigamiItem.getVariant(tab.getIconItem()));
        List<ItemStack> items = tab.getDisplayItems();
        // The expected tab order is paper, press, then seven origami stacks.
        assertEquals(List.of("origami_paper", "origami_press", "origami", "origami", "origami", "origami", "origami", "origami", "origami"),
                items.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList());
        // Index v + 2 holds variant v, so the seven origami cover variants 0 to 6 in order.
        for (int v = 0; v < 7; v++) assertEquals(v, OrigamiItem.getVariant(items.get(v + 2)));

        assertTrue((Object) BlockEntityRenderers.get(CreateOrigamiModBlockEntities.ORIGAMI_PRESS.get()) instanceof OrigamiPressRenderer);
        assertNotNull(MenuScreens.FACTORIES.get(CreateOrigamiModMenuTypes.ORIGAMI_PRESS.get()));
        ItemStack three = new ItemStack(CreateOrigamiModItems.ORIGAMI.get());
        // Writes variant 3 straight into the tag to feed the item property.
        three.m_41784_().m_128405_(OrigamiItem.TAG_VARIANT, 3);
        // The property reports the variant divided by ten, so 3 gives 0.3.
        assertEquals(0.3f, ItemProperties.getProperty(CreateOrigamiModItems.ORIGAMI.get(), id("variant")).unclampedCall(three, null, null, 0));
    }
}
