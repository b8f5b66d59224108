/*
 * Callback interface with argument-free start and stop notifications.
 */
package callback;

public interface ReadingCallback {

    void onStart();
    void onStop();
}
