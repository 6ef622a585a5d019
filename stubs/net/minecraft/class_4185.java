// Stand-in for Minecraft's ButtonWidget: a label, bounds and a press action, made by its builder.
package net.minecraft;

/**
 * method_25405 tests only the bounds, while Minecraft's also requires the widget to be active and
 * visible. A builder whose method_46434 is never called gives 0 by 0 bounds here, where
 * Minecraft's defaults to 150 by 20.
 */
public final class class_4185 {
    private final class_4241 onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;

    private class_4185(class_7840 builder) {
        this.message = builder.message;
        this.onPress = builder.onPress;
        this.x = builder.x;
        this.y = builder.y;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return this.message;
    }

    public void method_25306() {
        this.onPress.onPress(this);
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    @Override
    public String toString() {
        return String.format("[%s] %d,%d %dx%d", this.message.getString(), this.x, this.y, this.width, this.height);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static final class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
