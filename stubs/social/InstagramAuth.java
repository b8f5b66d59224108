// Stand-in for the Instagram sign-in client (sign-in services are not rebuilt here): it keeps the app's
// client settings, holds no session, and every authorisation ends in an error, so no account is signed in.
package social;

import android.content.Context;

public class InstagramAuth {
    private final Context context;
    private final String clientId;
    private final String clientSecret;
    private final String callbackUrl;
    private SocialLoginResult session;

    public interface SocialLoginCallback {
        void onSuccess(SocialLoginResult result);

        void onError(String errMsg);

        void onClear();
    }

    public InstagramAuth(Context context, String clientId, String clientSecret, String callbackUrl) {
        this.context = context;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.callbackUrl = callbackUrl;
    }

    public SocialLoginResult getSession() {
        return session;
    }

    public void resetSession() {
        session = null;
    }

    public void release() {
        session = null;
    }

    public void authorize(SocialLoginCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onClear();
        callback.onError("Instagram sign-in is not available");
    }
}
