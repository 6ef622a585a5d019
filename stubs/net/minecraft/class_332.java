// Stand-in for Minecraft's DrawContext: records each fill, sprite and text in the order drawn, instead of rendering.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    public final List<Draw> draws = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.draws.add(new Draw(null, x1, y1, x2, y2, color));
    }

    // A sprite is recorded as a fill in its effect's colour with no alpha.
    public void method_25298(int x, int y, int z, int width, int height, class_1058 sprite) {
        this.draws.add(new Draw(null, x, y, x + width, y + height, sprite.effect().method_5556()));
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        int right = x + renderer.method_1727(text.getString());
        this.draws.add(new Draw(text.getString(), x, y, right, y + 9, color));
        return right;
    }

    public record Draw(String text, int x1, int y1, int x2, int y2, int color) {
        @Override
        public String toString() {
            String what = this.text == null ? "fill" : "text \"" + this.text + "\"";
            return String.format("%s %d,%d %d,%d #%08X", what, this.x1, this.y1, this.x2, this.y2, this.color);
        }
    }
}
