/*
 * Callback for a Google API pending result on the account settings screen. Whatever status
 * arrives, it builds the Google sign-in Intent from the activity's API client and starts it for a
 * result. The status is cast but not inspected, so success and failure both lead to the sign-in
 * screen.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import signin.SignInApis;

class GoogleResolutionCallback implements ResultCallback {

	final ActivityAccountSetting activity;

	GoogleResolutionCallback(ActivityAccountSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		// The cast throws ClassCastException if the Result is not a Status.
		this.handleStatus((Status) result);
	}

	public void handleStatus(Status data) {
		final Intent signInIntent = SignInApis.googleSignIn.getSignInIntent(activity.googleApiClient);
		// 1002: request code for the Google sign-in result
		activity.startActivityForResult(signInIntent, 1002);
	}
}
