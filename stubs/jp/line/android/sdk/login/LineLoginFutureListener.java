// Stand-in for the LINE SDK (jp.line; sign-in is not rebuilt here): every login ends cancelled.
package jp.line.android.sdk.login;

public interface LineLoginFutureListener {
    void loginComplete(LineLoginFuture future);
}
