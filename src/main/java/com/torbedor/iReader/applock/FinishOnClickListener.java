/*
 * Click listener that simply closes the forget-password activity it was given.
 */
package com.torbedor.iReader.applock;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final ActivityForgetPassword activity;

    FinishOnClickListener(ActivityForgetPassword paramActivityForgetPassword) {
        this.activity = paramActivityForgetPassword;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
