/*
 * Draws a compact stack of status-effect tiles on the HUD for the local player, each with an icon,
 * an optional level and an optional remaining time. render() picks, orders and positions the
 * effects from the config, and drawEffectTile() paints each row. Text and sprite drawing methods
 * are found by reflection at runtime and cached in static fields. Any failed lookup or call
 * degrades quietly: text is skipped and icons fall back to a colored square.
 */
package dev.dorrarex;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5481;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class DorraRexRenderer {
    private static final int BASE_TILE_WIDTH = 126;
    private static final int BASE_TILE_HEIGHT = 16;

    private static final int BG = 0x88202020;
    private static final int BORDER = 0xAA000000;
    /**
     * Cached text-drawing method plus a flag recording that the search already ran, so a failed
     * search is not repeated every frame.
     */
    private static Method drawTextMethod;
    private static boolean triedResolveDrawText;
    /**
     * Getter for the sprite manager on class_310, cached with its own tried flag like the text
     * method.
     */
    private static Method getStatusEffectSpriteManagerMethod;
    private static boolean triedResolveSpriteManager;
    /**
     * Per-type sprite lookup; only a found method is cached, and there is no tried flag.
     */
    private static Method getSpriteMethod;

    private DorraRexRenderer() {
    }

    public static void render(class_332 context, class_310 client, CompactFxConfig config) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1690.field_1842) {
            return;
        }

        List<class_1293> effects = new ArrayList<>(player.method_6026());
        if (effects.isEmpty()) {
            return;
        }

        // Longest remaining time comes first. Negative durations map to Integer.MAX_VALUE so they
        // rank ahead of every finite one. Ties keep their list order because List.sort is stable.
        effects.sort(Comparator.<class_1293>comparingInt(e -> e.method_5584() < 0 ? Integer.MAX_VALUE : e.method_5584()).reversed());
        // Capped at 4 here as well as in clamp(), so a public field set past 4 still shows at most
        // four rows.
        int maxEffects = Math.min(4, config.maxEffects);
        if (effects.size() > maxEffects) {
            effects = effects.subList(0, maxEffects);
        }

        float scale = config.hudScale;
        // Scaled sizes have floors. At scale 0.7 the width is round(88.2) = 88, lifted to 96; at
        // 1.6 a tile is 202 wide and 26 tall. Row spacing never drops below 1 pixel, even when
        // configured as 0.
        int tileWidth = Math.max(96, Math.round(BASE_TILE_WIDTH * scale));
        int tileHeight = Math.max(14, Math.round(BASE_TILE_HEIGHT * scale));
        int rowSpacing = Math.max(1, Math.round(config.rowSpacing * scale));

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int x = config.anchorRight
                ? screenWidth - tileWidth - config.xOffset
                : config.xOffset;
        // Bottom anchoring reserves one tile plus spacing per row, then rows run downward from
        // that point. For example, height 240, three 16-pixel rows with spacing 2 and yOffset 8
        // give y = 240 - 54 - 8 = 178.
        int y = config.anchorBottom
                ? screenHeight - (tileHeight + rowSpacing) * effects.size() - config.yOffset
                : config.yOffset;

        for (int i = 0; i < effects.size(); i++) {
            class_1293 effect = effects.get(i);
            int tileY = y + (i * (tileHeight + rowSpacing));
            drawEffectTile(context, client, effect, x, tileY, tileWidth, tileHeight, config);
        }
    }

    private static void drawEffectTile(
            class_332 context,
            class_310 client,
            class_1293 effect,
            int x,
            int y,
            int tileWidth,
            int tileHeight,
            CompactFxConfig config
    ) {
        context.method_25294(x, y, x + tileWidth, y + tileHeight, BG);
        drawBorder(context, x, y, tileWidth, tileHeight, BORDER);

        // The icon is 4 pixels shorter than the tile but at least 10, and is centered vertically.
        // At height 16 it is 12 pixels tall at y + 2, and the text sits at y + 4.
        int iconSize = Math.max(10, tileHeight - 4);
        int iconX = x + 2;
        int iconY = y + (tileHeight - iconSize) / 2;
        drawEffectIcon(context, client, effect, iconX, iconY, iconSize);

        int textY = y + Math.max(2, (tileHeight - 8) / 2);
        int durationWidth = 0;
        if (config.showDuration) {
            String duration = formatDuration(effect.method_5584());
            durationWidth = client.field_1772.method_1727(duration);
            // The duration is right-aligned 3 pixels inside the edge. Its measured width is kept
            // so the level can be placed to its left.
            drawTextCompat(context, client, class_2561.method_43470(duration), x + tileWidth - durationWidth - 3, textY, 0xFFE8E8E8);
        }
        if (config.showAmplifier) {
            // Adds one to the value from method_5578, so 0 is written as I.
            String level = roman(effect.method_5578() + 1);
            // The inset is 7 pixels when the duration is shown (the 3-pixel margin plus a 4-pixel
            // gap), otherwise the same 3-pixel margin the duration uses.
            int levelX = x + tileWidth - durationWidth - client.field_1772.method_1727(level) - (config.showDuration ? 7 : 3);
            drawTextCompat(context, client, class_2561.method_43470(level), levelX, textY, 0xFFE8E8E8);
        }
    }

    /**
     * Draws four one-pixel strips. The side strips stop one pixel short of each end, so each
     * corner is covered only by the top or bottom strip.
     */
    private static void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + 1, color);
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        context.method_25294(x, y + 1, x + 1, y + height - 1, color);
        context.method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    private static String formatDuration(int ticks) {
        if (ticks < 0) {
            return "--:--";
        }
        // At 20 ticks per second, 1240 ticks is 62 seconds, shown as 1:02; zero ticks shows as
        // 0:00.
        int totalSeconds = Math.max(0, class_3532.method_15375(ticks / 20.0F));
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Uses Roman numerals for 1 through 10 only; any other value, including 0 or 11, is printed as
     * a plain number.
     */
    private static String roman(int level) {
        return switch (level) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            case 7 -> "VII";
            case 8 -> "VIII";
            case 9 -> "IX";
            case 10 -> "X";
            default -> Integer.toString(level);
        };
    }

    private static void drawEffectIcon(class_332 context, class_310 client, class_1293 effect, int x, int y, int size) {
        if (drawVanillaEffectIcon(context, client, effect, x, y, size)) {
            return;
        }

        // ORs in a full alpha byte so the RGB int from method_5556 draws opaque.
        int fallback = 0xFF000000 | effect.method_5579().comp_349().method_5556();
        context.method_25294(x, y, x + size, y + size, fallback);
        drawBorder(context, x, y, size, size, 0xCC000000);
    }

    private static void drawTextCompat(class_332 context, class_310 client, class_2561 text, int x, int y, int color) {
        Method method = resolveDrawTextMethod();
        if (method == null) {
            return;
        }

        try {
            // Parameter 1 is the text slot matched by resolveDrawTextMethod, so the argument is
            // converted to whichever of the three accepted types that method takes.
            Class<?> textParamType = method.getParameterTypes()[1];
            Object textArg;
            if (textParamType == String.class) {
                textArg = text.getString();
            } else if (textParamType == class_5481.class) {
                textArg = text.method_30937();
            } else {
                textArg = text;
            }

            // The six-parameter form gets false as its trailing boolean.
            if (method.getParameterCount() == 6) {
                method.invoke(context, client.field_1772, textArg, x, y, color, false);
            } else {
                method.invoke(context, client.field_1772, textArg, x, y, color);
            }
        } catch (ReflectiveOperationException ignored) {
            // The text is skipped if the reflective call fails.
        }
    }

    private static Method resolveDrawTextMethod() {
        // The tried flag makes the scan run once per session; a null result is returned from then
        // on.
        if (triedResolveDrawText) {
            return drawTextMethod;
        }
        triedResolveDrawText = true;

        for (Method method : class_332.class.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 6 && params.length != 5) {
                continue;
            }
            // Accepts methods shaped (class_327, text, int, int, int[, boolean]) that return int,
            // where text is class_2561, String or class_5481. The first such method that
            // getMethods yields is kept.
            if (params[0] != class_327.class || params[2] != int.class || params[3] != int.class || params[4] != int.class
                    || method.getReturnType() != int.class) {
                continue;
            }
            if (params.length == 6 && params[5] != boolean.class) {
                continue;
            }

            Class<?> textType = params[1];
            if (textType == class_2561.class || textType == String.class || textType == class_5481.class) {
                drawTextMethod = method;
                break;
            }
        }
        return drawTextMethod;
    }

    private static boolean drawVanillaEffectIcon(class_332 context, class_310 client, class_1293 effect, int x, int y, int size) {
        Object manager = resolveStatusEffectSpriteManager(client);
        if (manager == null) {
            return false;
        }
        Method spriteGetter = resolveGetSpriteMethod(manager);
        if (spriteGetter == null) {
            return false;
        }

        try {
            Object sprite;
            // Tries the object from method_5579 first. If that invoke fails, it retries with that
            // object's comp_349() value, so the getter can take either argument.
            try {
                sprite = spriteGetter.invoke(manager, effect.method_5579());
            } catch (ReflectiveOperationException | IllegalArgumentException firstTryFailed) {
                sprite = spriteGetter.invoke(manager, effect.method_5579().comp_349());
            }

            if (sprite == null) {
                return false;
            }

            for (Method method : class_332.class.getMethods()) {
                if (!method.getName().equals("drawSprite") && !method.getName().startsWith("method_")) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                // Matches five int parameters followed by one the sprite is an instance of, with
                // an optional seventh parameter that receives -1. The ints are passed as x, y, 0,
                // size, size.
                if ((params.length != 6 && params.length != 7) || params[0] != int.class || params[1] != int.class
                        || params[2] != int.class || params[3] != int.class || params[4] != int.class
                        || !params[5].isInstance(sprite)) {
                    continue;
                }

                if (params.length == 6) {
                    method.invoke(context, x, y, 0, size, size, sprite);
                } else {
                    method.invoke(context, x, y, 0, size, size, sprite, -1);
                }
                // Stops after the first successful call. Any false return from this method sends
                // drawEffectIcon to the colored square.
                return true;
            }
        } catch (ReflectiveOperationException | IllegalArgumentException ignored) {
            return false;
        }

        return false;
    }

    private static Object resolveStatusEffectSpriteManager(class_310 client) {
        // A finished search that found nothing returns null at once. A found getter is still
        // invoked on every call.
        if (triedResolveSpriteManager && getStatusEffectSpriteManagerMethod == null) {
            return null;
        }

        if (!triedResolveSpriteManager) {
            triedResolveSpriteManager = true;
            for (Method method : class_310.class.getMethods()) {
                if (method.getParameterCount() != 0) {
                    continue;
                }
                String returnType = method.getReturnType().getName();
                if (!returnType.contains("StatusEffectSpriteManager") && !returnType.endsWith("class_4074")) {
                    continue;
                }
                getStatusEffectSpriteManagerMethod = method;
                break;
            }
        }

        if (getStatusEffectSpriteManagerMethod == null) {
            return null;
        }

        try {
            return getStatusEffectSpriteManagerMethod.invoke(client);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    private static Method resolveGetSpriteMethod(Object manager) {
        // Only a found method is cached; when none matches, the scan repeats on each call.
        if (getSpriteMethod != null) {
            return getSpriteMethod;
        }

        for (Method method : manager.getClass().getMethods()) {
            if (method.getParameterCount() != 1) {
                continue;
            }
            String methodName = method.getName();
            // Takes the first one-parameter public method with a matching name. Whether it accepts
            // the effect argument is tested only by the invoke attempts in drawVanillaEffectIcon.
            if (methodName.equals("getSprite") || methodName.startsWith("method_")) {
                getSpriteMethod = method;
                break;
            }
        }
        return getSpriteMethod;
    }
}
