/*
 * Receives the Facebook SDK login result for the account settings screen and turns it into the
 * app's own token object. On success, the access token's user id, token string and expiry are
 * copied into an AuthToken2 tagged "facebook" and passed to
 * ActivityAccountSetting.handlePlatformToken. Cancel and error are forwarded to the activity's
 * cancel and token-send methods.
 */
package com.torbedor.iReader.setting.ui;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import login.thirdparty.AuthToken2;

class FacebookLoginCallback implements FacebookCallback {

	final ActivityAccountSetting activity;

	FacebookLoginCallback(final ActivityAccountSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		this.handleLoginResult((LoginResult) data);
	}

	public void handleLoginResult(LoginResult data) {
		// A null result is ignored, so nothing reaches the activity.
		if (data == null) {
			return;
		}
		final AccessToken token = data.getAccessToken();
		final AuthToken2 authToken = new AuthToken2("facebook");
		authToken.uid = token.getUserId();
		authToken.accessToken = token.getToken();
		// The expiry is stored as epoch milliseconds taken from the Date.
		authToken.expiresIn = token.getExpires().getTime();
		ActivityAccountSetting.handlePlatformToken(activity, authToken);
	}

	@Override
	public void onCancel() {
		activity.cancelPlatformLogin();
	}

	@Override
	public void onError(FacebookException exception) {
		// The exception message takes the same sendPlatformToken path that GoogleTokenThread uses
		// for its "get token fail" message.
		activity.sendPlatformToken(exception.getMessage());
	}
}
