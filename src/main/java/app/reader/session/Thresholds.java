/*
 * Pixel gap above which KeyboardWatcher reports the soft keyboard as shown.
 */
package app.reader.session;

public final class Thresholds {
    public static final int KEYBOARD_MIN_DIFF = 100;
}
