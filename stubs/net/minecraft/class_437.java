// Stand-in for Minecraft's Screen: a title and its buttons, sized and started by class_310.method_1507.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * method_37063 only records a child; Minecraft's also registers it for drawing and selection.
 */
public class class_437 {
    private final class_2561 title;
    private final List<class_4185> children = new ArrayList<>();
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T widget) {
        this.children.add(widget);
        return widget;
    }

    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    public class_2561 method_25440() {
        return this.title;
    }

    public List<class_4185> method_25396() {
        return this.children;
    }
}
