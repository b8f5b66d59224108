/*
 * Runs off the activity's own flow to initialise reward ads, then notifies the home activity's
 * handler.
 */
package com.torbedor.iReader.home;

import com.torbedor.iReader.ad.RewardAdLoader;

class AdLoadTask implements Runnable {
    final HomeActivity activity;

    AdLoadTask(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        RewardAdLoader.initAds();
        // The handler may be absent, so the message is skipped then.
        if (activity.mHandler != null) {
            activity.mHandler.sendEmptyMessage(1111115);
        }
    }
}
