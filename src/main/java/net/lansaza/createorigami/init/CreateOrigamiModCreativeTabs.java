/*
 * Defines one creative tab that holds the origami paper, the press block and one origami stack for
 * each texture variant. A separate method attaches the tab's deferred register to a given event
 * bus. The icon and the entry list are built in suppliers, so the items they reference are looked
 * up only when the tab needs them.
 */
package net.lansaza.createorigami.init;

import net.lansaza.createorigami.item.OrigamiItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreateOrigamiModCreativeTabs {
	public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_,"create_origami");
	public static final RegistryObject<CreativeModeTab> ORIGAMI_TAB = CREATIVE_MODE_TABS.register("origami_tab",
			() -> CreativeModeTab.builder()
					.m_257941_(Component.m_237115_("itemGroup.create_origami.origami_tab"))
					.m_257737_(() -> {
						// The icon uses variant 1, not the variant 0 that getVariant returns for a
						// stack with no tag.
						ItemStack icon = new ItemStack(CreateOrigamiModItems.ORIGAMI.get());
						icon.m_41784_().m_128405_(OrigamiItem.TAG_VARIANT, 1);
						return icon;
					})
					.m_257501_((parameters, tabData) -> {
						tabData.m_246326_(CreateOrigamiModItems.ORIGAMI_PAPER.get());
						tabData.m_246326_(CreateOrigamiModBlocks.ORIGAMI_PRESS.get());
						// One entry per texture variant
						for (int v = 0; v < OrigamiItem.VARIANT_COUNT; v++) {
							ItemStack stack = new ItemStack(CreateOrigamiModItems.ORIGAMI.get());
							stack.m_41784_().m_128405_(OrigamiItem.TAG_VARIANT, v);
							tabData.m_246342_(stack);
						}
					}).m_257652_());

	/**
	 * The tab exists only after this is called with an event bus.
	 */
	public static void register(IEventBus eventBus){
		CREATIVE_MODE_TABS.register(eventBus);
	}
}
