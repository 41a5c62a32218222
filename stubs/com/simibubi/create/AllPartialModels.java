// Stand-in for Create 0.5.1's AllPartialModels: partial models by id.
package com.simibubi.create;

import net.minecraft.resources.ResourceLocation;

public class AllPartialModels {
    public static final ResourceLocation SHAFT_HALF = new ResourceLocation("create", "block/shaft_half");
}
