/*
 * Callback with one no-argument onAction method that returns nothing.
 */
package v9;

public interface SimpleActionCallback {
    void onAction();
}
