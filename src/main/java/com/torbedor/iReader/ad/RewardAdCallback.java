/*
 * Listener for a preload started by RewardAdLoader.loadRewardAd. It records success in
 * RewardAdLoader.loaded and reports the outcome to a LoadStatusListener, retrying failed loads a
 * limited number of times.
 */
package com.torbedor.iReader.ad;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;

final class RewardAdCallback implements RewardedVideoAdListener {
    final AdManager.LoadStatusListener listener;

    RewardAdCallback(AdManager.LoadStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        BEvent.gaEvent("", "success",null,null);
        RewardAdLoader.loaded = true;
        listener.onLoadStatus(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        BEvent.gaEvent("", "open_1",null,null);
    }

    @Override
    public void onRewardedVideoStarted() {
        BEvent.gaEvent("", "start_1",null,null);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        BEvent.gaEvent("", "close_1",null,null);
        AdManager.showRewardAd(APP.getCurrActivity());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        BEvent.gaEvent("", "fail",""+errorCode,null);

        RewardAdLoader.loaded = false;
        // A no-fill error is reported at once without a retry, since there is no ad to fetch.
        if(errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            listener.onLoadStatus(false);
            return;
        }

        // retryCount is shared across loads and grows after each failure that is not a no-fill.
        // While it is 0 or 1 a reload is issued, so starting from 0 a load gets at most two
        // retries before the listener is told that it failed.
        if (RewardAdLoader.retryCount < 2 && RewardAdLoader.rewardAd != null) {
            RewardAdLoader.rewardAd.loadAd(RewardAdLoader.adUnitId, new AdRequest.Builder().build());
        } else {
            listener.onLoadStatus(false);
        }
        RewardAdLoader.retryCount += 1;
    }
}
