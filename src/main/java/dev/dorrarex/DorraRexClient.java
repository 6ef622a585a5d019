/*
 * Client entry point that loads the config once into a static field and registers two callbacks
 * that share it. A HUD render hook draws the effect tiles while the enabled flag is set, and an
 * end-of-tick hook opens the settings screen on P. The screen receives this same instance, so its
 * edits reach the render hook on the next frame.
 */
package dev.dorrarex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class DorraRexClient implements ClientModInitializer {
    public static final String MOD_ID = "grimpotionstatus";
    private static CompactFxConfig config;
    private static boolean wasPPressed;

    @Override
    public void onInitializeClient() {
        config = CompactFxConfig.load();

        HudRenderCallback.EVENT.register((class_332 context, class_9779 tickCounter) -> {
            if (!config.enabled) {
                return;
            }
            DorraRexRenderer.render(context, class_310.method_1551(), config);
        });

        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
            // wasPPressed is reset here, so a key still held when these become available counts as
            // a fresh press.
            if (client.field_1724 == null || client.method_22683() == null) {
                wasPPressed = false;
                return;
            }

            boolean isPPressed = GLFW.glfwGetKey(client.method_22683().method_4490(), GLFW.GLFW_KEY_P) == GLFW.GLFW_PRESS;
            // Fires only on the tick the key goes from up to down, so holding P does not reopen
            // the screen each tick.
            if (isPPressed && !wasPPressed && client.field_1755 == null) {
                client.method_1507(new CompactFxSettingsScreen(config));
            }
            wasPPressed = isPPressed;
        });
    }

    public static CompactFxConfig getConfig() {
        return config;
    }
}
