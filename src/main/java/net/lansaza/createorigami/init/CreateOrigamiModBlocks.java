/*
 * Registers one block, the origami press, in the create_origami namespace through a deferred
 * register.
 */
package net.lansaza.createorigami.init;

import net.lansaza.createorigami.block.OrigamiPressBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateOrigamiModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "create_origami");
	/**
	 * Construction is deferred to the supplier; the properties start from the base factory with a
	 * single 3.5 value plus one extra flag.
	 */
	public static final RegistryObject<OrigamiPressBlock> ORIGAMI_PRESS =
			REGISTRY.register("origami_press", () ->
					new OrigamiPressBlock(BlockBehaviour.Properties.m_284310_()
							.m_60978_(3.5f)
							.m_60999_()));
}
