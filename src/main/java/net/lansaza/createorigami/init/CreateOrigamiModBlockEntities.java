/*
 * Registers the origami press block entity type in the create_origami namespace and binds its
 * constructor to the press block alone.
 */
package net.lansaza.createorigami.init;

import net.lansaza.createorigami.block.entity.OrigamiPressBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateOrigamiModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "create_origami");
	/**
	 * The press block is fetched inside the supplier, so it is resolved only when the register
	 * runs; the builder is finished with a null argument.
	 */
	public static final RegistryObject<BlockEntityType<OrigamiPressBlockEntity>> ORIGAMI_PRESS =
			REGISTRY.register("origami_press", () ->
					BlockEntityType.Builder.m_155273_(OrigamiPressBlockEntity::new,
							CreateOrigamiModBlocks.ORIGAMI_PRESS.get()
					).m_58966_(null));
}
