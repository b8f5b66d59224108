/*
 * Listener pair, onShow and onDismiss, both taking no arguments and returning nothing.
 */
package p9;

public interface DialogListener {

    void onShow();
    void onDismiss();
}
