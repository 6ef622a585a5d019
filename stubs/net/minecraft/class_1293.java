// Stand-in for Minecraft's StatusEffectInstance: an effect, its ticks left (-1 for infinite) and amplifier.
package net.minecraft;

public final class class_1293 {
    private final class_6880<class_1291> effect;
    private final int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return this.effect;
    }

    public int method_5584() {
        return this.duration;
    }

    public int method_5578() {
        return this.amplifier;
    }
}
