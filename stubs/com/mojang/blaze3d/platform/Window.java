// Stand-in for Minecraft 1.20.1's Window: a real GLFW window (no client API), 854x480 at GUI scale 2.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class Window {
    private final long handle;

    public Window() {
        GLFW.glfwInit();
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(854, 480, "Minecraft 1.20.1", 0, 0);
        GLFW.glfwFocusWindow(handle);
    }

    public long m_85439_() { return handle; }
    public int m_85445_() { return 427; }
    public int m_85446_() { return 240; }
}
