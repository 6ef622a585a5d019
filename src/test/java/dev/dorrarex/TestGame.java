package dev.dorrarex;

import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1041;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

// Plays the game's part for the tests: one client with a real window, the mod started once per test JVM.
final class TestGame {
    /**
     * One window for the whole test JVM; the renderer tests' coordinates depend on its 854 by 480
     * size.
     */
    static final class_310 CLIENT = new class_310(new class_1041(854, 480, "grimpotionstatus test"));

    static {
        // Runs once per JVM: events keep every registered listener, so starting the mod again
        // would run each listener twice per tick and frame.
        new DorraRexClient().onInitializeClient();
    }

    private TestGame() {
    }

    // A fresh world: this player, no open screen, the HUD shown and the mod's settings at their defaults.
    static void reset(class_746 player) throws ReflectiveOperationException {
        CLIENT.field_1724 = player;
        CLIENT.field_1755 = null;
        CLIENT.field_1690.field_1842 = false;
        CompactFxConfig defaults = new CompactFxConfig();
        // Copied in place because the mod keeps the same config object the tests read and change;
        // only public fields are reset.
        for (Field field : CompactFxConfig.class.getFields()) {
            field.set(DorraRexClient.getConfig(), field.get(defaults));
        }
    }

    static void tick() {
        // Polling first lets the tick see the latest key state.
        GLFW.glfwPollEvents();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    static List<class_332.Draw> frame() {
        // A fresh context per call holds only this frame's draws.
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context.draws;
    }

    static class_1293 effect(int color, int amplifier, int ticks) {
        return new class_1293(new class_6880<>(new class_1291(color)), ticks, amplifier);
    }
}
