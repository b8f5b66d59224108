package com.torbedor.iReader.ad;

import com.google.android.gms.ads.AdRequest;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;

final class RewardAdCallback implements p.c_2 {
    final AdManager.LoadStatusListener listener;

    RewardAdCallback(AdManager.LoadStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        BEvent.gaEvent("", "success",null,null);
        RewardAdLoader.loaded = true;
        listener.onLoadStatus(true);
    }

    @Override
    public void b() {
        BEvent.gaEvent("", "open_1",null,null);
    }

    @Override
    public void c() {
        BEvent.gaEvent("", "start_1",null,null);
    }

    @Override
    public void d() {
        BEvent.gaEvent("", "close_1",null,null);
        AdManager.showRewardAd(APP.getCurrActivity());
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void a(p.a_2 reward) {
    }

    @Override
    public void a(int errorCode) {
        BEvent.gaEvent("", "fail",""+errorCode,null);

        RewardAdLoader.loaded = false;
        if(errorCode == 3) {
            listener.onLoadStatus(false);
            return;
        }

        if (RewardAdLoader.retryCount < 2 && RewardAdLoader.rewardAd != null) {
            RewardAdLoader.rewardAd.a(RewardAdLoader.adUnitId, new AdRequest.Builder().build());
        }
        RewardAdLoader.retryCount += 1;
    }
}
