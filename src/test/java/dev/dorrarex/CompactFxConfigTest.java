/*
 * Tests how CompactFxConfig.load() handles a missing, out-of-range, malformed or empty settings
 * file. Each test prepares or deletes the file itself. It then compares the loaded config, and
 * what is left on disk, with a fresh config. Both sides are serialized by Gson, so values are
 * compared field by field.
 */
package dev.dorrarex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

final class CompactFxConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("grimpotionstatus.json");
    private static final Gson GSON = new Gson();
    private static final String DEFAULTS = GSON.toJson(new CompactFxConfig());

    /**
     * Reparses and reserializes the saved file, so only field values count, not its layout or
     * whitespace.
     */
    private static String saved() throws IOException {
        return GSON.toJson(GSON.fromJson(Files.readString(FILE), CompactFxConfig.class));
    }

    @Test
    void missingFileYieldsTheDefaultsAndWritesThem() throws IOException {
        Files.deleteIfExists(FILE);
        assertEquals(DEFAULTS, GSON.toJson(CompactFxConfig.load()));
        assertEquals(DEFAULTS, saved());
    }

    @Test
    void outOfRangeValuesLoadClamped() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"xOffset\": 5000, \"yOffset\": -3, \"rowSpacing\": 40, \"maxEffects\": 9, \"hudScale\": 3}");
        CompactFxConfig config = CompactFxConfig.load();
        // Each field is clamped to its own bound: xOffset 5000 becomes 4000, yOffset -3 becomes 0,
        // rowSpacing 40 becomes 12, maxEffects 9 becomes 4 and hudScale 3 becomes 1.8.
        assertEquals(List.of(4000, 0, 12, 4, 1.8F), List.of(config.xOffset, config.yOffset, config.rowSpacing, config.maxEffects, config.hudScale));
    }

    @Test
    void malformedOrEmptyFileYieldsTheDefaultsAndIsRewritten() throws IOException {
        for (String content : List.of("{ not json", "")) {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, content);
            assertEquals(DEFAULTS, GSON.toJson(CompactFxConfig.load()), content);
            assertEquals(DEFAULTS, saved(), content);
        }
    }
}
