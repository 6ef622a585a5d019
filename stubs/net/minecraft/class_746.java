// Stand-in for Minecraft's ClientPlayerEntity: only its active status effects.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public final class class_746 {
    private final List<class_1293> effects;

    public class_746(List<class_1293> effects) {
        this.effects = effects;
    }

    public Collection<class_1293> method_6026() {
        return this.effects;
    }
}
