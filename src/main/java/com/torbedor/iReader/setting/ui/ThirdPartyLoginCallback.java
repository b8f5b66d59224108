/*
 * Social login callback for the account settings screen. Account info becomes an AuthToken2 tagged
 * "facebook" that carries the result's uid and token, with no expiry set, and goes to
 * ActivityAccountSetting.handlePlatformToken. Failure messages and cancellation are forwarded to
 * the activity.
 */
package com.torbedor.iReader.setting.ui;

import social.InstagramAuth.SocialLoginCallback;
import social.SocialLoginResult;

import login.thirdparty.AuthToken2;

class ThirdPartyLoginCallback implements SocialLoginCallback {

	final ActivityAccountSetting activity;

	ThirdPartyLoginCallback(ActivityAccountSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onAccountInfo(final SocialLoginResult loginResult) {
		// A null result is dropped without notifying the activity, so neither success nor failure
		// is reported.
		if (loginResult == null) {
			return;
		}
		final AuthToken2 authToken = new AuthToken2("facebook");
		authToken.uid = loginResult.uid;
		authToken.accessToken = loginResult.token;
		ActivityAccountSetting.handlePlatformToken(activity, authToken);
	}

	@Override
	public void onLoginFailed(final String message) {
		activity.sendPlatformToken(message);
	}

	@Override
	public void onLoginCancel() {
		activity.cancelPlatformLogin();
	}
}
