/*
 * Builds a column of 220-wide buttons that edit a shared CompactFxConfig in place. Each handler
 * changes one setting, rebuilds its label from the same string the button was created with, and
 * calls save(), so every click is persisted at once. The rows start a quarter of the way down the
 * screen and step 24 pixels each, which leaves a 4-pixel gap between the 20-pixel buttons.
 */
package dev.dorrarex;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class CompactFxSettingsScreen extends class_437 {
    /**
     * Stored by reference, so changes made here land on the very object the caller passed in.
     */
    private final CompactFxConfig config;

    public CompactFxSettingsScreen(CompactFxConfig config) {
        super(class_2561.method_43471("screen.grimpotionstatus.title"));
        this.config = config;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 4;
        int w = 220;
        int h = 20;
        int gap = 24;

        this.method_37063(class_4185.method_46430(class_2561.method_43470(enabledText()), button -> {
            config.enabled = !config.enabled;
            button.method_25355(class_2561.method_43470(enabledText()));
            config.save();
        }).method_46434(centerX - w / 2, y, w, h).method_46431());
        y += gap;

        // Cycles Top Right, Top Left, Bottom Right, Bottom Left, then back to Top Right. The four
        // branches cover every combination of the two flags, so any loaded pair has a successor.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Anchor: " + anchorText()), button -> {
            if (config.anchorRight && !config.anchorBottom) {
                config.anchorRight = false; config.anchorBottom = false;
            } else if (!config.anchorRight && !config.anchorBottom) {
                config.anchorRight = true; config.anchorBottom = true;
            } else if (config.anchorRight && config.anchorBottom) {
                config.anchorRight = false; config.anchorBottom = true;
            } else {
                config.anchorRight = true; config.anchorBottom = false;
            }
            button.method_25355(class_2561.method_43470("Anchor: " + anchorText()));
            config.save();
        }).method_46434(centerX - w / 2, y, w, h).method_46431());
        y += gap;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("X Offset: " + config.xOffset), button -> {
            // Steps by 8 and wraps below 256, giving 0, 8, …, 248, 0. A larger value loaded from
            // file, such as 4000, jumps to 4008 % 256 = 168 on the first click.
            config.xOffset = (config.xOffset + 8) % 256;
            button.method_25355(class_2561.method_43470("X Offset: " + config.xOffset));
            config.save();
        }).method_46434(centerX - w / 2, y, w, h).method_46431());
        y += gap;

        // Same 8-step wrap below 256 as the X offset.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Y Offset: " + config.yOffset), button -> {
            config.yOffset = (config.yOffset + 8) % 256;
            button.method_25355(class_2561.method_43470("Y Offset: " + config.yOffset));
            config.save();
        }).method_46434(centerX - w / 2, y, w, h).method_46431());
        y += gap;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("HUD Size: " + sizeText()), button -> {
            // Cycles 0.8, 1.0, 1.2, 1.4, 1.6 and back to 0.8. The thresholds sit halfway between
            // steps, so a loaded off-grid value snaps into the cycle: 0.7 goes to 1.0 and 1.8
            // wraps to 0.8.
            if (config.hudScale < 0.95F) {
                config.hudScale = 1.0F;
            } else if (config.hudScale < 1.15F) {
                config.hudScale = 1.2F;
            } else if (config.hudScale < 1.35F) {
                config.hudScale = 1.4F;
            } else if (config.hudScale < 1.55F) {
                config.hudScale = 1.6F;
            } else {
                config.hudScale = 0.8F;
            }
            button.method_25355(class_2561.method_43470("HUD Size: " + sizeText()));
            config.save();
        }).method_46434(centerX - w / 2, y, w, h).method_46431());
        y += gap;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Show Amplifier: " + bool(config.showAmplifier)), button -> {
            config.showAmplifier = !config.showAmplifier;
            button.method_25355(class_2561.method_43470("Show Amplifier: " + bool(config.showAmplifier)));
            config.save();
        }).method_46434(centerX - w / 2, y, w, h).method_46431());
        y += gap;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Show Duration: " + bool(config.showDuration)), button -> {
            config.showDuration = !config.showDuration;
            button.method_25355(class_2561.method_43470("Show Duration: " + bool(config.showDuration)));
            config.save();
        }).method_46434(centerX - w / 2, y, w, h).method_46431());
        y += gap;

        // The Done button sits 10 pixels below the last row but is kept at least 32 pixels above
        // the bottom edge when the rows run long. Its handler calls the close method overridden
        // below.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.method_25419())
                .method_46434(centerX - 50, Math.min(this.field_22790 - 32, y + 10), 100, h)
                .method_46431());
    }

    private String enabledText() {
        return "Enabled: " + bool(config.enabled);
    }

    private String sizeText() {
        // One decimal place, so a scale of 1.2 shows as x1.2.
        return String.format("x%.1f", config.hudScale);
    }

    private static String bool(boolean value) {
        return value ? "ON" : "OFF";
    }

    /**
     * Reads back the same flag pairs the anchor cycle writes; the final fallthrough is right false
     * with bottom true.
     */
    private String anchorText() {
        if (config.anchorRight && !config.anchorBottom) return "Top Right";
        if (!config.anchorRight && !config.anchorBottom) return "Top Left";
        if (config.anchorRight && config.anchorBottom) return "Bottom Right";
        return "Bottom Left";
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(null);
    }
}
