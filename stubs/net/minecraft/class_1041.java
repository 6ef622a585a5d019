// Stand-in for Minecraft's Window: a real GLFW window of a fixed size, at GUI scale 1.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Opens a GLFW window without an OpenGL context, unlike Minecraft's Window, which creates one for
 * rendering.
 */
public final class class_1041 {
    private final long handle;
    private final int width;
    private final int height;

    public class_1041(int width, int height, String title) {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: is there a display?");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        this.handle = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        if (this.handle == 0L) {
            throw new IllegalStateException("GLFW could not open a window");
        }
        this.width = width;
        this.height = height;
    }

    public long method_4490() {
        return this.handle;
    }

    public int method_4486() {
        return this.width;
    }

    public int method_4502() {
        return this.height;
    }
}
