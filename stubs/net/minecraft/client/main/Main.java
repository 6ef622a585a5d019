// Stand-in for the game's launcher and loop: Fabric Loader starts the mod's client entrypoints from
// fabric.mod.json, then the game ticks, draws the HUD and hands clicks to the open screen until the
// window is closed. Draw calls and screens are printed instead of rendered.
// Each argument is one active effect of the player: COLOR:AMPLIFIER:TICKS (hex colour, ticks -1 for infinite).
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1041;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

/**
 * Runs one client tick and one HUD render per loop, then sleeps 50 ms, so ticks and frames come in
 * lockstep at roughly 20 a second. In Minecraft, frames are drawn independently of the tick.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        List<class_1293> effects = new ArrayList<>();
        for (String arg : args) {
            String[] parts = arg.split(":");
            class_1291 effect = new class_1291(Integer.decode(parts[0]));
            effects.add(new class_1293(new class_6880<>(effect), Integer.parseInt(parts[2]), Integer.parseInt(parts[1])));
        }
        class_310 client = new class_310(new class_1041(854, 480, "grimpotionstatus"));
        client.field_1724 = new class_746(effects);

        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonElement mod = JsonParser.parseReader(reader);
            for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Object initializer = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
                ((ClientModInitializer) initializer).onInitializeClient();
            }
        }

        long window = client.method_22683().method_4490();
        // Clicks reach only the first button under the cursor, with raw window coordinates used as
        // GUI coordinates. Minecraft hands the click to the screen after scaling the position by
        // the GUI scale.
        GLFW.glfwSetMouseButtonCallback(window, (handle, button, action, mods) -> {
            if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT || action != GLFW.GLFW_PRESS || client.field_1755 == null) {
                return;
            }
            double[] mouseX = new double[1];
            double[] mouseY = new double[1];
            GLFW.glfwGetCursorPos(handle, mouseX, mouseY);
            for (class_4185 widget : client.field_1755.method_25396()) {
                if (widget.method_25405(mouseX[0], mouseY[0])) {
                    widget.method_25306();
                    break;
                }
            }
        });

        String lastFrame = "";
        String lastScreen = "";
        while (!GLFW.glfwWindowShouldClose(window)) {
            GLFW.glfwPollEvents();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            class_332 context = new class_332();
            HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());

            StringBuilder frame = new StringBuilder("HUD frame:");
            context.draws.forEach(draw -> frame.append("\n  ").append(draw));
            if (!frame.toString().equals(lastFrame)) {
                lastFrame = frame.toString();
                System.out.println(lastFrame);
            }
            String screen = describe(client.field_1755, lastScreen);
            if (!screen.equals(lastScreen)) {
                lastScreen = screen;
                System.out.println(screen);
            }
            Thread.sleep(50);
        }
        GLFW.glfwTerminate();
    }

    private static String describe(class_437 screen, String lastScreen) {
        if (screen == null) {
            return lastScreen.isEmpty() ? "" : "Screen closed";
        }
        StringBuilder text = new StringBuilder("Screen: " + screen.method_25440().getString());
        screen.method_25396().forEach(widget -> text.append("\n  ").append(widget));
        return text.toString();
    }
}
