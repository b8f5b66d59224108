// Stand-in for the LINE SDK (jp.line; sign-in is not rebuilt here): every login ends cancelled.
package jp.line.android.sdk.login;

import android.app.Activity;

public final class LineAuthManager {
    public LineAuthManager() {
    }

    public LineLoginFuture login(Activity activity) {
        return new LineLoginFuture();
    }

    /** No one is logged in here. */
    public void logout() {
    }
}
