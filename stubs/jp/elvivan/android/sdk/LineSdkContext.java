// Stand-in for the LINE SDK (jp.elvivan; sign-in is not rebuilt here): every login ends cancelled.
package jp.elvivan.android.sdk;

import jp.elvivan.android.sdk.login.LineAuthManager;

public final class LineSdkContext {
    private final LineAuthManager authManager = new LineAuthManager();

    LineSdkContext() {
    }

    public LineAuthManager getAuthManager() {
        return authManager;
    }
}
