/*
 * Drives the settings screen through its buttons, which the tests address in the order the screen
 * adds them: enabled, anchor, X offset, Y offset, HUD size, amplifier, duration, then Done. Before
 * each test the game is reset to default settings, and the screen is opened on the mod's own
 * config object, so button changes show up directly in that object. press() then checks both the
 * new label and that the file on disk already holds the same values.
 */
package dev.dorrarex;

import static dev.dorrarex.TestGame.CLIENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_4185;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

final class CompactFxSettingsScreenTest {
    private static final Gson GSON = new Gson();
    private CompactFxConfig config;
    private List<class_4185> buttons;

    @BeforeEach
    void open() throws ReflectiveOperationException {
        TestGame.reset(new class_746(new ArrayList<>()));
        this.config = DorraRexClient.getConfig();
        CLIENT.method_1507(new CompactFxSettingsScreen(this.config));
        this.buttons = CLIENT.field_1755.method_25396();
    }

    // Presses a button; its label must read as given, and the saved file must hold the settings.
    private void press(int button, String label) throws Exception {
        this.buttons.get(button).method_25306();
        assertEquals(label, this.buttons.get(button).method_25369().getString());
        String saved = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("grimpotionstatus.json"));
        assertEquals(GSON.toJson(this.config), GSON.toJson(GSON.fromJson(saved, CompactFxConfig.class)));
    }

    @Test
    void eachButtonChangesItsSettingLabelAndFile() throws Exception {
        press(0, "Enabled: OFF");
        assertEquals(false, this.config.enabled);
        // Starting from Top Right, four presses cycle through every corner and back.
        for (String anchor : List.of("Top Left", "Bottom Right", "Bottom Left", "Top Right")) {
            press(1, "Anchor: " + anchor);
            assertEquals(anchor, (this.config.anchorBottom ? "Bottom " : "Top ") + (this.config.anchorRight ? "Right" : "Left"));
        }
        // Thirty-one presses, expected to step by 8 from 16 and wrap from 248 to 0 rather than
        // show 256.
        for (int offset = 16; offset <= 256; offset += 8) {
            press(2, "X Offset: " + offset % 256);
        }
        assertEquals(0, this.config.xOffset);
        press(3, "Y Offset: 16");
        assertEquals(16, this.config.yOffset);
        // Size is expected to step by 0.2 up to 1.6, wrap to 0.8, and come back to 1.0.
        for (float size : new float[] {1.2F, 1.4F, 1.6F, 0.8F, 1.0F}) {
            press(4, String.format("HUD Size: x%.1f", size));
            assertEquals(size, this.config.hudScale);
        }
        press(5, "Show Amplifier: OFF");
        press(6, "Show Duration: OFF");
        assertEquals(List.of(false, false), List.of(this.config.showAmplifier, this.config.showDuration));
    }

    @Test
    void doneClosesTheScreen() {
        this.buttons.get(7).method_25306();
        assertNull(CLIENT.field_1755);
    }
}
