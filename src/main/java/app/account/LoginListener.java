package app.account;

/**
 * Told when a login or bind request starts, then receives its outcome or its cancellation.
 */
public interface LoginListener {
    void onStart();
    void onResult(boolean isSuccess, int resultCode, String resultMsg, boolean isChange, boolean isPwdSuperEasy);
    void onCancel();
}
