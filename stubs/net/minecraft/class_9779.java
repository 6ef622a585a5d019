// Stand-in for Minecraft's RenderTickCounter: empty, the mod does not read it.
package net.minecraft;

public final class class_9779 {
}
