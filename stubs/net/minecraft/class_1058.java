// Stand-in for Minecraft's Sprite: the icon of one status effect.
package net.minecraft;

public record class_1058(class_1291 effect) {
}
