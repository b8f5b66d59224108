package app.account;

/**
 * Callback pair for a request: onStart when it begins, then onResult with a success flag and an
 * integer status.
 */
public interface StatusCallback {
    void onStart();
    void onResult(boolean success, int status);
}
