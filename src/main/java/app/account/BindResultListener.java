/*
 * Listener told when a bind starts and whether it succeeded, with an error number.
 */
package app.account;

public interface BindResultListener {
    void onStart();
    void onResult(boolean success, int errno);
}
