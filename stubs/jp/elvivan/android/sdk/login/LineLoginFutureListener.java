// Stand-in for the LINE SDK (jp.elvivan; sign-in is not rebuilt here): every login ends cancelled.
package jp.elvivan.android.sdk.login;

public interface LineLoginFutureListener {
    void loginComplete(LineLoginFuture future);
}
