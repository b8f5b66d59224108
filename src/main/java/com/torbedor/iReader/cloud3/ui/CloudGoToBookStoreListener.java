/*
 * Click handler that closes the cloud shelf and returns RESULT_OK with the extra "isGoToBookStore"
 * set to true for the screen that started it.
 */
package com.torbedor.iReader.cloud3.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CloudGoToBookStoreListener implements View.OnClickListener {
    final ActivityCloud cloud;

    CloudGoToBookStoreListener(ActivityCloud activityCloud) {
        this.cloud = activityCloud;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("isGoToBookStore", true);
        cloud.setResult(Activity.RESULT_OK, intent);
        cloud.finish();
    }
}
