/*
 * Tests the P key that opens the settings screen. key() presses or releases P through
 * java.awt.Robot and polls GLFW until the window reports the same state. It then runs one client
 * tick so the mod's tick listener sees it. releaseP runs after every test, so P is never left down
 * for the next one.
 */
package dev.dorrarex;

import static dev.dorrarex.TestGame.CLIENT;
import static dev.dorrarex.TestGame.tick;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import net.minecraft.class_437;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// The P key is pressed for real on the game's window, through the X server.
final class DorraRexClientTest {
    private static Robot robot;

    private static void key(boolean down) throws Exception {
        if (robot == null) {
            robot = new Robot();
        }
        if (down) {
            robot.keyPress(KeyEvent.VK_P);
        } else {
            robot.keyRelease(KeyEvent.VK_P);
        }
        long window = CLIENT.method_22683().method_4490();
        // Up to 200 polls 10 ms apart, about two seconds, for the key event to arrive before
        // failing.
        for (int i = 0; i < 200; i++) {
            GLFW.glfwPollEvents();
            if ((GLFW.glfwGetKey(window, GLFW.GLFW_KEY_P) == GLFW.GLFW_PRESS) == down) {
                tick();
                return;
            }
            Thread.sleep(10);
        }
        fail("the window never saw P " + (down ? "pressed" : "released"));
    }

    @AfterEach
    void releaseP() throws Exception {
        key(false);
    }

    @Test
    void pOpensTheSettingsScreenInAWorld() throws Exception {
        TestGame.reset(new class_746(new ArrayList<>()));
        key(true);
        assertInstanceOf(CompactFxSettingsScreen.class, CLIENT.field_1755);
    }

    @Test
    void pHeldOrPressedAgainOpensNoSecondScreen() throws Exception {
        TestGame.reset(new class_746(new ArrayList<>()));
        key(true);
        class_437 screen = CLIENT.field_1755;
        // A tick with P still held must not replace the open screen, and neither may a second
        // press.
        tick();
        key(false);
        key(true);
        assertSame(screen, CLIENT.field_1755);
        // Closing the screen while P is held and then ticking again must leave no screen open.
        screen.method_25419();
        tick();
        assertNull(CLIENT.field_1755, "a held P reopened the screen");
    }

    @Test
    void pOpensNothingWithoutAPlayer() throws Exception {
        TestGame.reset(null);
        key(true);
        assertNull(CLIENT.field_1755);
    }
}
