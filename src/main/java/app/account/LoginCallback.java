/*
 * Callback contract for a login: start, cancel, and a result with code and message.
 */
package app.account;

/**
 * 登录 回调
 */
public interface LoginCallback {
    void onStart();
    void onCancel();
    void onResult(int code, String msg);
}
