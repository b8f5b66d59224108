/*
 * Callback with a single no-argument onAction method that returns nothing.
 */
package v9;

public interface ActionCallback {
    void onAction();
}
