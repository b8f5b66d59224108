/*
 * Receives the shown or hidden state from KeyboardWatcher whenever it changes.
 */
package app.reader.session;

public interface KeyboardListener {
    void onKeyboardVisibilityChanged(boolean visible);
}
