// Stand-in for Forge 47's RenderLevelStageEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    /**
     * Only one stage exists here, while Forge defines many stages as constants of a class rather
     * than an enum.
     */
    public enum Stage { AFTER_TRANSLUCENT_BLOCKS }

    private final Stage stage;
    private final PoseStack poseStack;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack) { this.stage = stage; this.poseStack = poseStack; }

    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return poseStack; }
}
