// Stand-in for Minecraft's OrderedText: empty, the stand-in draw context takes class_2561.
package net.minecraft;

public final class class_5481 {
}
