/*
 * Listener for login outcomes: two success forms and an error number.
 */
package app.account;

public interface LoginResultListener {
    void onLoginSuccess(LoginResponse response);
    void onLoginSuccess(LoginData data);
    void onLoginError(int errno);
}
