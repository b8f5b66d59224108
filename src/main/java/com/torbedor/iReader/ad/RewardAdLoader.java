/*
 * Owns the shared rewarded video ad and its loaded flag. loadRewardAd creates the ad for an
 * activity and starts a load that reports through RewardAdCallback. postRewardRequest later posts
 * an AdLoadTask to a Handler, which shows or loads the ad there.
 */
package com.torbedor.iReader.ad;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.torbedor.iReader.app.APP;

public class RewardAdLoader {
    static RewardedVideoAd rewardAd;
    public static boolean loaded;
    private static String appId = "";
    static String adUnitId = "";
    static int retryCount;

    /**
     * 初始化广告SDK
     */
    public static void initAds() {
        MobileAds.initialize(APP.getAppContext(), appId);
    }

    public static void loadRewardAd(Activity activity, AdManager.LoadStatusListener listener) {
        // Cleared first so that the flag reflects only the load started here.
        loaded = false;
        rewardAd = MobileAds.getRewardedVideoAdInstance(activity);
        try {
            rewardAd.loadAd(adUnitId, new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        rewardAd.setRewardedVideoAdListener(new RewardAdCallback(listener));
    }

    public static void postRewardRequest(Handler handler, int type, String data) {
        if (handler == null) {
            return;
        }

        if (rewardAd == null) {
            rewardAd = MobileAds.getRewardedVideoAdInstance(APP.getCurrActivity());
        }

        // The current loaded value becomes the task's silent flag: true shows the ready ad at
        // once, and false loads it behind a progress dialog.
        handler.post(new AdLoadTask(loaded, type, data, handler));
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
