/*
 * Rewarded slot for the reading page at the read placement, showable only when the manager has an
 * ad ready.
 */
package wf;

import org.jetbrains.annotations.NotNull;

import ad.AdLogger;
import pf.AdStatus;

import app.ads.rewarded.RewardedAdManager;

import vf.AdNotifier;

import adconfig.AdConfigRepository;

/**
 * desc   : 阅读页广告类
 */
public final class ReadPageAdSlot extends BaseAdSlot {

    @Override
    public boolean canShow() {
        RewardedAdManager rewardedAdManager = getManager();
        // False when no manager exists, as well as when the ad is not ready.
        return null != rewardedAdManager && rewardedAdManager.isAdReady();
    }

    public final void onRewardClick() {
        showRewardAd();
    }

    @Override
    public void release() {
        AdLogger.INSTANCE.log(getSlotName(), " release ");
        setListener(null);

        unregisterSlot();
    }

    /**
     * 通知广告状态
     */
    @Override
    public void notifyResult(int status) {
        AdLogger.INSTANCE.log(getSlotName(), " notify " + status);
        AdNotifier listener = getListener();
        if (null != listener) {
            listener.onAction(status, getPlacement(), null);
        }
        // Unlike the base version, the listener stays attached after a terminal code, so it keeps
        // receiving later results until release.
        if (AdStatus.isTerminal(status)) {
            AdConfigRepository.Companion.clearFreeRewardState();
        }
    }

    @Override
    public @NotNull String getPlacement() {
        return "read";
    }
}
