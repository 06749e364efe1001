// Stand-in for Minecraft 1.21.1's ButtonWidget (class_4185): a labelled button at a place, pressed by
// the game's "click" command.
package net.minecraft;

public class class_4185 implements class_364, class_4068, class_6379 {
    /** Stand-in for ButtonWidget.PressAction. */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    private final class_2561 message;
    private final class_4241 onPress;
    private final int x, y, width, height;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public String label() {
        return message.getString();
    }

    /**
     * Runs the action whenever called; the game's button reacts to a click only while it is active
     * and visible, and plays a click sound.
     */
    public void press() {
        onPress.onPress(this);
    }

    @Override
    public String toString() {
        return "button \"" + label() + "\" at " + x + "," + y + " size " + width + "x" + height;
    }

    /** Stand-in for ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
