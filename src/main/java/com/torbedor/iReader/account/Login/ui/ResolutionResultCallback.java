/*
 * Opens the Google sign-in screen once a Status result arrives, whatever that status holds. The
 * activity receives the outcome in onActivityResult under request code 1002, so its handler must
 * check for that value.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * 结果回调。
 * <p>
 * 收到结果后启动 Google 登录界面。
 * </p>
 *
 */
class ResolutionResultCallback implements ResultCallback<Status> {

    final LoginBaseActivity activity;

    ResolutionResultCallback(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Status status) {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(activity.googleApiClient);
        activity.startActivityForResult(intent, 1002);
    }
}
