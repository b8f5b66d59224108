/*
 * Outcome callback with separate success and failure methods, neither carrying data.
 */
package callback;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
