/*
 * Starts a third-party authorization by registering a callback with ThirdPartyLogin for the given
 * type. When a successful result returns, it passes the uid, access token and expiry to the
 * ThirdPartyBindTask given at construction.
 */
package com.torbedor.iReader.account;

import android.content.Context;

import com.torbedor.iReader.tools.LOG;

import login.thirdparty.AuthCallback;
import login.thirdparty.AuthToken2;
import login.thirdparty.ThirdPartyLogin;

public class AuthorManager {

    private ThirdPartyBindTask callback;
    private AuthCallback authorListener = new AuthorListenerAdapter(this);

    public AuthorManager(ThirdPartyBindTask callback) {
        this.callback = callback;
    }

    public void startAuthor(Context activity, String authorType) {
        ThirdPartyLogin.registerCallback(activity, authorType, authorListener);
    }

    final void onAuthorResult(String authorType, int resultType, AuthToken2 token, String errorMsg) {
        // The login type id is 2 for "weixin" and 0 for any other authorization type.
        int loginTypeId = 0;
        if (authorType.equals("weixin")) {
            loginTypeId = 2;
        }

        // Only result type 1 is handled; any other result, including its errorMsg, is dropped
        // without notice.
        if (resultType == 1) {
            String uid = token.uid;
            String aToken = token.accessToken;
            // expiresIn is handed to bind as a decimal string.
            String expires = String.valueOf(token.expiresIn);
            LOG.I("Author", "authorType:" + authorType + " uid:" + uid + " expires:" + expires);
            // With a null bind task, a successful result is only logged.
            if (callback != null) {
                callback.bind(authorType, loginTypeId, uid, aToken, expires);
            }
        }
    }
}
