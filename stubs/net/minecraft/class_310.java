// Stand-in for Minecraft's MinecraftClient: the player, options, text renderer, effect icons, window and open screen.
package net.minecraft;

/**
 * method_1507 skips what Minecraft's setScreen also does, such as calling removed() on the screen
 * it replaces.
 */
public final class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_1041 window;
    private final class_4074 statusEffectSprites = new class_4074();

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return this.window;
    }

    public class_4074 method_18505() {
        return this.statusEffectSprites;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22789 = this.window.method_4486();
            screen.field_22790 = this.window.method_4502();
            screen.method_25426();
        }
    }
}
