/*
 * Registers the mod's three items in the create_origami namespace: a block item for the press, the
 * origami paper and the origami item.
 */
package net.lansaza.createorigami.init;

import net.lansaza.createorigami.item.OrigamiItem;
import net.lansaza.createorigami.item.OrigamiPaperItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateOrigamiModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "create_origami");

    /**
     * The block item is built inside the supplier, so the press block is looked up only at
     * registration time.
     */
    public static final RegistryObject<Item> ORIGAMI_PRESS =
            REGISTRY.register("origami_press", () -> new BlockItem(CreateOrigamiModBlocks.ORIGAMI_PRESS.get(), new Item.Properties()));
    /**
     * Both items are created through no-argument constructors, and each constructor limits the
     * stack size to 1.
     */
    public static final RegistryObject<Item> ORIGAMI_PAPER =
            REGISTRY.register("origami_paper", OrigamiPaperItem::new);
    public static final RegistryObject<Item> ORIGAMI =
            REGISTRY.register("origami", OrigamiItem::new);

    private static RegistryObject<Item> block(RegistryObject<Block> block) {
        return REGISTRY.register(block.getId().m_135815_(),
                () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
