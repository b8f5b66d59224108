/*
 * Callback with two notifications: one for an error and one for hiding.
 */
package store;

public interface ErrorStateListener {
    void onError();

    void onHide();
}
