// Stand-in for Minecraft's GameOptions: only whether the HUD is hidden (F1).
package net.minecraft;

public final class class_315 {
    public boolean field_1842;
}
