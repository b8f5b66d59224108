/*
 * Base for rewarded-ad slots: a subclass supplies the placement and a canShow rule, and this class
 * shows the rewarded ad there and relays the outcome. Statuses reach onStatusChange, are kept only
 * for the manager's ad key, and are mapped to int codes for notifyResult. notifyResult tells the
 * AdNotifier and, on a terminal code, clears free-reward state and drops the listener. The
 * constructor registers the slot and release undoes that.
 */
package wf;

import com.applovin.mediation.MaxAd;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.AdLogger;
import pf.AdStatus;

import app.ads.rewarded.RewardedAdManager;

import vf.AdNotifier;
import adlistener.AdStatusListener;

import ralsavio.RalsaVio;

import adconfig.AdConfigRepository;

public abstract class BaseAdSlot implements AdStatusListener {

    public final @NotNull String slotName = "底通,插页,订单";

    public @Nullable AdNotifier listener;

    /**
     * Asks RalsaVio to set up the rewarded manager if none exists, then registers. registerSlot
     * calls the abstract getPlacement before the subclass is constructed, so overrides must not
     * rely on instance fields.
     */
    public BaseAdSlot() {
        if (null == getManager()) {
            RalsaVio.INSTANCE.initRewardAd();
        }
        registerSlot();
    }

    public final void setListener(@Nullable AdNotifier listener) {
        this.listener = listener;
    }

    public final @Nullable AdNotifier getListener() {
        return listener;
    }

    public void registerSlot() {
        RalsaVio.INSTANCE.registerAdStatusListener(getPlacement(), this, null);
    }

    public void unregisterSlot() {
        RalsaVio.INSTANCE.unregisterAdStatusListener(getPlacement(), this, null);
    }

    /**
     * 展示激励视频广告
     */
    public final void showRewardAd() {
        AdLogger.INSTANCE.log(getSlotName(), "激励视频 show");
        RewardedAdManager rewardedAdManager = getManager();
        if (null != rewardedAdManager) {
            // The manager shows the ad at this slot's placement; the result is reported later
            // through onStatusChange.
            rewardedAdManager.showAd(getPlacement());
        } else {
            // Without a manager nothing can show, so code 3 is reported at once; subclasses treat
            // that code as a show failure.
            notifyResult(3);
        }
    }

    /**
     * 通知广告状态
     */
    public void notifyResult(int status) {
        AdLogger.INSTANCE.log(getSlotName(), " notify " + status);
        if (null != listener) {
            listener.onAction(status, getPlacement(), null);
        }
        if (AdStatus.isTerminal(status)) {
            AdConfigRepository.Companion.clearFreeRewardState();
            // A listener therefore receives at most one terminal code per setListener call.
            listener = null;
        }
    }

    public @NotNull String getSlotName() {
        return slotName;
    }

    public abstract boolean canShow();

    public void release() {
        AdLogger.INSTANCE.log(getSlotName(), " release ");
        listener = null;

        unregisterSlot();
    }

    public abstract @NotNull String getPlacement();

    public final @Nullable RewardedAdManager getManager() {
        return RalsaVio.INSTANCE.getRewardedAdManager();
    }

    @Override
    public void onStatusChange(@NotNull String adUnit,
                               @Nullable String placement,
                               @NotNull String status,
                               @Nullable MaxAd ad) {
        AdLogger.INSTANCE.log(getSlotName(), getClass().getName() + " adUnit = " + adUnit + ", placement = " + placement + ", status = " + status + ", ad = " + ad);

        // 激励视频广告被点击，按默认值重置结束时间
        if (Objects.equals(status, "clicked")) {
            // Runs for any clicked status, before the ad-key check below and whatever its result.
            AdConfigRepository.Companion.recordFreeRewardEndTime("阅读器插页");
        }

        RewardedAdManager rewardedAdManager = getManager();
        // With no manager the key is null while adUnit is non-null, so nothing is forwarded.
        if (Objects.equals(adUnit, rewardedAdManager != null ? rewardedAdManager.adKey()
                : null)) {
            notifyResult(AdStatus.toCode(status));
        }
    }
}
