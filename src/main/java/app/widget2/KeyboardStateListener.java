/*
 * Receives keyboard show, hide and height-change notifications, with no arguments.
 */
package app.widget2;

public interface KeyboardStateListener {
    void onKeyboardShow();
    void onKeyboardHide();
    void onKeyboardHeightChanged();
}
