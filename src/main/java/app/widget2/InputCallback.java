/*
 * Delivers one username string as a result.
 */
package app.widget2;

public interface InputCallback {
    void onResult(String username);
}
