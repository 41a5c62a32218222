/*
 * Registers the origami press menu type through Forge's menu-type factory, which builds menus with
 * a window id, the player inventory and a data buffer.
 */
package net.lansaza.createorigami.init;

import net.lansaza.createorigami.container.OrigamiPressMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateOrigamiModMenuTypes {

    public static final DeferredRegister<MenuType<?>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "create_origami");

    /**
     * The method reference resolves to the buffer constructor, which reads the press position and
     * finds the block entity before setting up slots.
     */
    public static final RegistryObject<MenuType<OrigamiPressMenu>> ORIGAMI_PRESS =
            REGISTRY.register("origami_press", () -> IForgeMenuType.create(OrigamiPressMenu::new));

}
