/*
 * Holds the client's HUD settings as public fields and stores them as pretty-printed JSON in the
 * loader's config directory. load() reads the file and answers every failure by writing defaults
 * back. Both load() and save() call clamp(), so numeric fields are forced into range before they
 * are used or written.
 */
package dev.dorrarex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class CompactFxConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("grimpotionstatus.json");

    public boolean enabled = true;
    public int xOffset = 8;
    public int yOffset = 8;
    public int rowSpacing = 2;
    public boolean anchorRight = true;
    public boolean anchorBottom = false;
    public boolean showAmplifier = true;
    public boolean showDuration = true;
    public int maxEffects = 4;
    public float hudScale = 1.0F;

    /**
     * A missing file, input that Gson reads as null (such as an empty file), an unreadable file or
     * malformed JSON each yields a fresh default instance. That instance is also saved, which
     * replaces the bad file.
     */
    public static CompactFxConfig load() {
        if (!Files.exists(CONFIG_PATH)) {
            CompactFxConfig created = new CompactFxConfig();
            created.save();
            return created;
        }

        try {
            // Gson builds the object through the implicit no-arg constructor, so keys absent from
            // the file keep the field defaults declared above.
            CompactFxConfig loaded = GSON.fromJson(Files.readString(CONFIG_PATH), CompactFxConfig.class);
            if (loaded == null) {
                CompactFxConfig fallback = new CompactFxConfig();
                fallback.save();
                return fallback;
            }
            loaded.clamp();
            return loaded;
        } catch (IOException | JsonSyntaxException ex) {
            CompactFxConfig fallback = new CompactFxConfig();
            fallback.save();
            return fallback;
        }
    }

    public void save() {
        clamp();
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(this));
        } catch (IOException ignored) {
            // Save failures are silently ignored.
        }
    }

    /**
     * Booleans are left alone. For example, hudScale 2.5 becomes 1.8, maxEffects 0 becomes 1 and a
     * negative xOffset becomes 0.
     */
    public void clamp() {
        this.xOffset = Math.max(0, Math.min(4000, this.xOffset));
        this.yOffset = Math.max(0, Math.min(4000, this.yOffset));
        this.rowSpacing = Math.max(0, Math.min(12, this.rowSpacing));
        this.maxEffects = Math.max(1, Math.min(4, this.maxEffects));
        this.hudScale = Math.max(0.7F, Math.min(1.8F, this.hudScale));
    }
}
