// Stand-in for Create 0.5.1's Outliner: boxes shown by key; one not shown again within a client tick goes.
package com.simibubi.create.foundation.outliner;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.phys.AABB;

public class Outliner {
    public final Map<Object, OutlineParams> outlines = new LinkedHashMap<>();

    public OutlineParams showAABB(Object slot, AABB box) {
        // Fresh params replace any under the key; Create keeps the existing outline's params and
        // only moves its box.
        OutlineParams params = new OutlineParams(box);
        outlines.put(slot, params);
        return params;
    }

    public void tickOutlines() {
        outlines.values().removeIf(p -> !p.shown);
        outlines.values().forEach(p -> p.shown = false);
    }

    public static class OutlineParams {
        public final AABB box;
        public int colour = 0xFFFFFF;
        public float lineWidth = 1 / 32f;
        private boolean shown = true;

        OutlineParams(AABB box) { this.box = box; }

        public OutlineParams colored(int colour) { this.colour = colour; return this; }
        public OutlineParams lineWidth(float width) { lineWidth = width; return this; }
        @Override public String toString() { return box + " #" + String.format("%06X", colour) + " width " + lineWidth; }
    }
}
