// Stand-in for Minecraft's Text: a literal string, or a translation key kept as it is.
package net.minecraft;

public final class class_2561 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public String getString() {
        return this.string;
    }

    public class_5481 method_30937() {
        return new class_5481();
    }
}
