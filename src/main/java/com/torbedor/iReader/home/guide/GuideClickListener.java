/*
 * Click handler that moves the given new-user guide to its next step on each click.
 */
package com.torbedor.iReader.home.guide;

import android.view.View;

// 点击引导提示进入下一步
class GuideClickListener implements View.OnClickListener {

    final NewUserGuide guide;

    GuideClickListener(NewUserGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        guide.advanceStep();
    }
}
