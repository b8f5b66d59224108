/*
 * Click handler that marks step 1 of AuthorActivity done, the same step AuthorHandler marks when
 * its timed message arrives.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class AuthorActivityClickListener implements View.OnClickListener {
    final AuthorActivity activity;

    AuthorActivityClickListener(AuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AuthorActivity.markStepDone(this.activity, 1);
    }
}
