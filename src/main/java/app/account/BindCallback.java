/*
 * Callback contract for a bind: start, cancel, and completion with a success flag and code.
 */
package app.account;

/**
 * 绑定 回调
 */
public interface BindCallback {
    void onStart();
    void onCancel();
    void onComplete(boolean success, int code);
}
