/*
 * Defines the origami item, a single-stack item whose NBT can carry a block list and a texture
 * variant. Using it on a block on the client passes the stack to a placement handler and reports
 * success, while the other side only consumes the use. The tooltip shows a red empty notice when
 * no block list is present and control hints when one is. Static helpers read and randomize the
 * variant, and a client-only hook exposes it to the item model as a property.
 */
package net.lansaza.createorigami.item;

import java.util.List;

import javax.annotation.Nullable;

import net.lansaza.createorigami.client.OrigamiPlacementHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class OrigamiItem extends Item {

    public static final String TAG_BLOCKS = "Blocks";
    public static final String TAG_POS1   = "Pos1";
    public static final String TAG_POS2   = "Pos2";
    public static final String TAG_VARIANT = "TextureVariant";
    /**
     * Variants run from 0 to 6; assignRandomVariant draws from that range, and the creative tab
     * lists each one.
     */
    public static final int    VARIANT_COUNT = 7;

    public OrigamiItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        // Placement is confirmed only on the client side; the other side returns CONSUME without
        // touching the stack.
        if (ctx.m_43725_().m_5776_()) {
            OrigamiPlacementHandler.tryConfirmPlacement(ctx.m_43722_());
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.CONSUME;
    }

    // ---- Tooltip ----

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level world,
                        List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);

        // The tag can be null on a stack that has never had data written to it.
        CompoundTag nbt = stack.m_41783_();
        // 9 = list tag type
        if (nbt == null || !nbt.m_128425_(TAG_BLOCKS, 9)) {
            tooltip.add(Component.m_237115_("item.create_origami.origami.tooltip.empty")
                    .m_130940_(ChatFormatting.RED));
            return;
        }

        tooltip.add(Component.m_237115_("item.create_origami.origami.tooltip.controls_scroll")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.create_origami.origami.tooltip.controls_rotate")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.create_origami.origami.tooltip.controls_place")
                .m_130940_(ChatFormatting.YELLOW));
    }

    // ---- Static helpers ----

    public static int getVariant(ItemStack stack) {
        CompoundTag nbt = stack.m_41783_();
        // A missing tag or key gives variant 0.
        if (nbt != null && nbt.m_128441_(TAG_VARIANT)) return nbt.m_128451_(TAG_VARIANT);
        return 0;
    }

    public static void assignRandomVariant(ItemStack stack, RandomSource random) {
        // Draws an int from 0 inclusive to VARIANT_COUNT exclusive and creates the tag first if it
        // is missing.
        stack.m_41784_().m_128405_(TAG_VARIANT, random.m_188503_(VARIANT_COUNT));
    }

    /** Registers the "variant" item property used by the item model. */
    @OnlyIn(Dist.CLIENT)
    public static void registerModelPredicate(Item item) {
        // The property value is the variant divided by 10, so variant 3 gives 0.3 and variants 0
        // to 6 map to 0.0 through 0.6.
        ItemProperties.register(item,
                new ResourceLocation("create_origami", "variant"),
                (stack, level, entity, seed) -> getVariant(stack) / 10.0f);
    }
}
