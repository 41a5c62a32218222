// Stand-in for Minecraft 1.20.1's VertexConsumer: where drawn geometry goes.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer { }
