/*
 * Applies a fixed, named skin through the skin activity's applySkin when the attached view is
 * tapped.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

class SkinTextureClickListener implements View.OnClickListener {
    final ActivitySkin activity;

    SkinTextureClickListener(ActivitySkin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applySkin("经典木纹");
    }
}
