/*
 * Signals completion without passing any value.
 */
package app.widget2;

public interface VoidCallback {

    void onDone();
}
