/*
 * Background thread that turns a Google sign-in account into an AuthToken2 tagged "google_plus".
 * It saves the token with AuthPrefs under the activity's current platform and hands it to
 * ActivityAccountSetting.handlePlatformToken. If the value read into idToken is empty, the
 * activity is told through sendPlatformToken instead.
 */
package com.torbedor.iReader.setting.ui;

import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import login.thirdparty.AuthPrefs;
import login.thirdparty.AuthToken2;

class GoogleTokenThread extends Thread {

	final ActivityAccountSetting setting;
	final GoogleSignInAccount account;

	GoogleTokenThread(ActivityAccountSetting setting, String name,
					  final GoogleSignInAccount account) {
		super(name);
		this.setting = setting;
		this.account = account;
	}

	@Override
	public void run() {
		try {
			String strUid = account.b();
			String idToken = account.c();
			// TextUtils.isEmpty treats both null and "" as empty, so either case sends "get token
			// fail".
			if (!TextUtils.isEmpty(idToken)) {
				AuthToken2 authToken = new AuthToken2("google_plus");
				authToken.uid = strUid;
				authToken.accessToken = idToken;
				// The token is saved before it is handed off, so it is already stored when the
				// activity processes it.
				AuthPrefs.save(
						setting.getApplicationContext(),
						setting.currentPlatform,
						authToken);
				ActivityAccountSetting.handlePlatformToken(setting, authToken);
			} else {
				setting.sendPlatformToken("get token fail");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
