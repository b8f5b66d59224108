/*
 * Refreshes the TXT reader's menu bar when a reading guide is dismissed, but only for guide steps
 * 3 and 12; other steps do nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.guide.ReadCenterGuide;

/** TXT 阅读器引导结束后刷新 */
class TxtGuideStepCallback implements ReadCenterGuide.DismissCallback
{
    /** 视图层 */
    final Activity_BookBrowser_TXT activity;

    TxtGuideStepCallback(Activity_BookBrowser_TXT view)
    {
        this.activity = view;
    }

    @Override
    public void onDismissed(int guideStep)
    {
        if(guideStep == 3 || guideStep == 12)
        {
            activity.refreshMenuBar();
        }
    }
}
