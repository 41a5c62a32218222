// Stand-in for Create 0.5.1's SuperByteBuffer: a model with its turns, drawn as one line of the draw log.
package com.simibubi.create.foundation.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class SuperByteBuffer {
    private final ResourceLocation model;
    private final StringBuilder turns = new StringBuilder();
    private int light;

    public SuperByteBuffer(ResourceLocation model) { this.model = model; }

    public SuperByteBuffer rotateCentered(Direction axis, float radians) {
        turns.append(" turn ").append(axis).append(' ').append(String.format("%.2f", radians));
        return this;
    }
    public SuperByteBuffer light(int light) { this.light = light; return this; }
    public void renderInto(PoseStack pose, VertexConsumer buffer) {
        // Only logs the model, pose and turns, while Create's writes the transformed vertices into
        // the buffer.
        Minecraft.log("model " + model + " at " + pose.at(0, 0, 0) + turns + " light " + light);
    }
}
