// Stand-in for Minecraft's StatusEffect: only its colour.
package net.minecraft;

public final class class_1291 {
    private final int color;

    public class_1291(int color) {
        this.color = color;
    }

    public int method_5556() {
        return this.color;
    }
}
