// Stand-in for Minecraft 1.20.1's PoseStack: keeps translation and scale through push and pop.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<double[]> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new double[]{0, 0, 0, 1, 1, 1}); }

    public void m_85836_() { stack.push(stack.peek().clone()); }
    public void m_85849_() { stack.pop(); }
    public void m_85837_(double x, double y, double z) {
        double[] t = stack.peek();
        t[0] += t[3] * x; t[1] += t[4] * y; t[2] += t[5] * z;
    }
    public void m_252880_(float x, float y, float z) { m_85837_(x, y, z); }
    public void m_85841_(float x, float y, float z) {
        double[] t = stack.peek();
        t[3] *= x; t[4] *= y; t[5] *= z;
    }

    /** Where a point lands, for the draw log; the scale follows when it is not 1. */
    public String at(double x, double y) {
        double[] t = stack.peek();
        return num(t[0] + t[3] * x) + "," + num(t[1] + t[4] * y) + (t[3] == 1 ? "" : " scale " + num(t[3]));
    }
    public String at(double x, double y, double z) { return at(x, y) + "," + num(stack.peek()[2] + stack.peek()[5] * z); }

    private static String num(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v); }
}
