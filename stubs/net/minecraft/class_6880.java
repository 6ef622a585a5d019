// Stand-in for Minecraft's RegistryEntry: holds its value directly.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
