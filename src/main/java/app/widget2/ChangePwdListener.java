package app.widget2;

/**
 * Receives the old and the new password when the user submits a password change.
 */
public interface ChangePwdListener {
    void submit(String oldPwd, String newPwd);
}
