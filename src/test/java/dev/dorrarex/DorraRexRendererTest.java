/*
 * Checks what the mod's HUD callback draws in one frame, read back from the recording draw
 * context. Tiles are picked out by their background colour, icons by their 12-pixel size at x 722,
 * and texts by having a string. Each test starts from a player with five effects and default
 * settings. The expected coordinates come from the 854 by 480 window and the 6-pixel characters of
 * the text renderer.
 */
package dev.dorrarex;

import static dev.dorrarex.TestGame.effect;
import static dev.dorrarex.TestGame.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332.Draw;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

final class DorraRexRendererTest {
    private CompactFxConfig config;

    @BeforeEach
    void world() throws ReflectiveOperationException {
        // Ticks 400, 1800 and 6000 read 0:20, 1:30 and 5:00, and -1 reads --:--. The 100-tick
        // effect is the shortest and is left out, since only four tiles are drawn.
        TestGame.reset(new class_746(new ArrayList<>(List.of(
                effect(0x111111, 0, 400), effect(0x222222, 1, 1800), effect(0x333333, 0, -1),
                effect(0x444444, 2, 100), effect(0x555555, 0, 6000)))));
        this.config = DorraRexClient.getConfig();
    }

    private static List<Draw> tiles(List<Draw> draws) {
        return draws.stream().filter(draw -> draw.color() == 0x88202020).toList();
    }

    private static List<String> texts(List<Draw> draws) {
        return draws.stream().filter(draw -> draw.text() != null).map(Draw::text).toList();
    }

    @Test
    void drawsFourTilesLongestFirstAtTheTopRight() {
        List<Draw> draws = frame();
        assertEquals(List.of(8, 26, 44, 62), tiles(draws).stream().map(Draw::y1).toList());
        tiles(draws).forEach(tile -> assertEquals(List.of(720, 846, tile.y1() + 16),
                List.of(tile.x1(), tile.x2(), tile.y2())));
        List<Integer> icons = draws.stream().filter(draw -> draw.x1() == 722 && draw.x2() == 734 && draw.y2() - draw.y1() == 12)
                .map(Draw::color).toList();
        // Order is infinite first, then most ticks left.
        assertEquals(List.of(0x333333, 0x555555, 0x222222, 0x111111), icons);
        assertEquals(List.of("--:--", "I", "5:00", "I", "1:30", "II", "0:20", "I"), texts(draws));
        List<Draw> texts = draws.stream().filter(draw -> draw.text() != null).toList();
        for (int i = 0; i < texts.size(); i += 2) {
            Draw duration = texts.get(i);
            Draw level = texts.get(i + 1);
            // The duration ends 3 pixels inside each tile's right edge of 846, and the level sits
            // to its left on the same line.
            assertEquals(843, duration.x2());
            assertEquals(duration.y1(), level.y1());
            assertTrue(level.x2() < duration.x1(), level + " overlaps " + duration);
        }
    }

    @Test
    void bottomAnchorAndLargerScaleMoveAndGrowTheTiles() {
        this.config.anchorBottom = true;
        this.config.hudScale = 1.4F;
        List<Draw> tiles = tiles(frame());
        // At scale 1.4 each scale-1 size is multiplied and rounded down: width 126 to 176, height
        // 16 to 22, row step 18 to 25. The right edge stays at 846 and the last tile ends at 469.
        assertEquals(List.of(372, 397, 422, 447), tiles.stream().map(Draw::y1).toList());
        tiles.forEach(tile -> assertEquals(List.of(670, 846, tile.y1() + 22),
                List.of(tile.x1(), tile.x2(), tile.y2())));
    }

    @Test
    void levelAndDurationFollowTheirSettings() {
        this.config.showAmplifier = false;
        assertEquals(List.of("--:--", "5:00", "1:30", "0:20"), texts(frame()));
        this.config.showAmplifier = true;
        this.config.showDuration = false;
        List<Draw> levels = frame().stream().filter(draw -> draw.text() != null).toList();
        assertEquals(List.of("I", "I", "II", "I"), texts(levels));
        // With durations hidden, the level takes the right-aligned slot at 843.
        levels.forEach(level -> assertEquals(843, level.x2()));
    }

    @Test
    void drawsNothingWhenDisabledHiddenOrWithoutPlayer() throws ReflectiveOperationException {
        this.config.enabled = false;
        assertEquals(List.of(), frame());
        this.config.enabled = true;
        TestGame.CLIENT.field_1690.field_1842 = true;
        assertEquals(List.of(), frame());
        TestGame.reset(null);
        assertEquals(List.of(), frame());
    }
}
