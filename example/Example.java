// One play session of the mod in the stand-in game; prints what the player sees.
import net.lansaza.createorigami.init.CreateOrigamiModCreativeTabs;
import net.lansaza.createorigami.item.OrigamiItem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class Example {
    public static void main(String[] args) {
        Minecraft.start();

        CreativeModeTab tab = CreateOrigamiModCreativeTabs.ORIGAMI_TAB.get();
        System.out.println("Creative tab: " + tab.getDisplayName().getString()
                + " (icon: " + describe(tab.getIconItem()) + ")");
        for (ItemStack stack : tab.getDisplayItems()) System.out.println("  " + describe(stack));
        System.exit(0);
    }

    private static String describe(ItemStack stack) {
        String name = stack.getHoverName().getString();
        return stack.m_41720_() instanceof OrigamiItem ? name + " variant " + OrigamiItem.getVariant(stack) : name;
    }
}
