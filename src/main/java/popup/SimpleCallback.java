/*
 * A callback carrying a single notification with no arguments.
 */
package popup;

public interface SimpleCallback {
    void onEvent();
}
