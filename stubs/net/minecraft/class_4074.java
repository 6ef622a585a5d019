// Stand-in for Minecraft's StatusEffectSpriteManager: hands out each effect's icon.
package net.minecraft;

public final class class_4074 {
    public class_1058 method_18663(class_6880<class_1291> effect) {
        return new class_1058(effect.comp_349());
    }
}
