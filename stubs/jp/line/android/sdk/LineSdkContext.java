// Stand-in for the LINE SDK (jp.line; sign-in is not rebuilt here): every login ends cancelled.
package jp.line.android.sdk;

import jp.line.android.sdk.login.LineAuthManager;

public final class LineSdkContext {
    private final LineAuthManager authManager = new LineAuthManager();

    LineSdkContext() {
    }

    public LineAuthManager getAuthManager() {
        return authManager;
    }
}
