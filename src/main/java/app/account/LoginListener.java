package app.account;

/**
 * Receives the outcome of a login or bind request, or its cancellation.
 */
public interface LoginListener {
    void onResult(boolean isSuccess, int resultCode, String resultMsg, boolean isChange, boolean isPwdSuperEasy);
    void onCancel();
}
