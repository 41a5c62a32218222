// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12490_ = new SoundEvent(new ResourceLocation("ui.button.click"));
    public static final SoundEvent f_11713_ = new SoundEvent(new ResourceLocation("block.layer.removed"));
}
