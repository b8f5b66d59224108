/*
 * Bridges a third-party sign-in to a ThirdBindRequest: login registers listener with
 * ThirdPartyLogin, and a result code of 1 forwards uid, access token and expiry to
 * request.startBind. Other result codes are ignored.
 */
package app.account;

import android.content.Context;

import com.torbedor.iReader.tools.LOG;

import login.thirdparty.AuthCallback;
import login.thirdparty.AuthToken2;
import login.thirdparty.ThirdPartyLogin;

public class AuthorLoginHelper {

    public ThirdBindRequest request;

    public AuthorLoginHelper(ThirdBindRequest request) {
        this.request = request;
    }

    /**
     * A field, so the same callback instance is registered on each login call.
     */
    public AuthCallback listener = new AuthCallback() {
        @Override
        public void onResult(String authorType, int iAuthor, AuthToken2 authInfo, String errorTxt) {
            AuthorLoginHelper.this.onAuthResult(authorType, iAuthor, authInfo, errorTxt);
        }
    };

    public void login(Context context, String authorType) {
        ThirdPartyLogin.registerCallback(context, authorType, listener);
    }

    private void onAuthResult(String authorType, int iAuthor, AuthToken2 authInfo, String errorTxt) {
        // One specific platform name maps to auth mode 2, every other to 0.
        int type = authorType.equals("weixin") ? 2 : 0;
        switch (iAuthor) {
            case 1:
                // 登录成功
                String uid = authInfo.uid;
                String aToken = authInfo.accessToken;
                // expiresIn is sent as its decimal string.
                String expires = String.valueOf(authInfo.expiresIn);
                LOG.I("Author", "authorType:" + authorType + " uid:" + uid
                        + " expires:" + expires);
                // With no request attached, a successful sign-in is only logged.
                if (request != null) {
                    // The third-party token carries no nick or avatar, so the request keeps its
                    // defaults for both.
                    request.startBind(authorType, type, uid, aToken, expires);
                }
                break;
        }
    }
}
