/*
 * Listener told when an account action starts and what its result is.
 */
package app.account;

import com.torbedor.iReader.account.AuthToken;

public interface ActionCallback {
    public void onStart();
    public void onResult(boolean success, int action, AuthToken token, String msg);
}
