/*
 * Retry button handler that reloads the sign page's data through loadSignInfo each time it is
 * clicked.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

class SignRetryClickListener implements View.OnClickListener {
    final ActivitySign sign;

    SignRetryClickListener(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void onClick(View view) {
        sign.loadSignInfo();
    }
}
