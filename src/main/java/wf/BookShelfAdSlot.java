/*
 * Shows the bookshelf native ad in a BookShelfAdView and reports progress to an AdNotifier. showAd
 * checks the shelf setting, then either binds and renders a ready ad at once or leaves
 * needRenderNative set, so that a later loaded status in onStatusChange renders it. Both paths
 * then request the next ad. The native ad is looked up from AdManager on every use, and the slot
 * stays registered with AdManager from construction until releaseAd.
 */
package wf;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.torbedor.read.kt.ad.view.placement.BookShelfAdView;
import com.torbedor.read.kt.statistic.model.AdShowBookShelfAd;

import java.util.Objects;

import li.StatisticsTracker;

import ad.AdLogger;
import pf.AdStatus;

import rf.AdViewHelper;

import app.ads.rewarded.NativeAd;

import vf.AdNotifier;
import vf.AdStatusListener;

import xf.AdManager;

import yf.AdConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * desc   : 书架广告
 */
public final class BookShelfAdSlot implements AdStatusListener {

    public @Nullable AdNotifier listener;
    public @Nullable String renderType;
    /**
     * True while a render is pending. The first matching loaded status renders and clears it, so
     * one showAd yields at most one deferred render.
     */
    public boolean needRenderNative;
    public final @Nullable Context context;
    public final @NotNull BookShelfAdView adView;

    public final @NotNull String adTag = "广告位：书架";

    public BookShelfAdSlot(@Nullable Context context) {
        this.context = context;
        // Falls back to the application context so the no-argument constructor can still build the
        // view.
        this.adView = new BookShelfAdView(null != this.context ? this.context : AdManager.INSTANCE.getAppContext());

        AdManager.registerSlot$default(AdManager.INSTANCE, "书架", this, null, 4, null);
    }

    public BookShelfAdSlot() {
        this(null);
    }

    public final void setListener(@Nullable AdNotifier l) {
        listener = l;
    }

    public final @NotNull String getAdTag() {
        return adTag;
    }

    public final void showAd() {
        AdLogger.INSTANCE.log(getAdTag(), " showAd ");
        if (canShow()) {
            // Set before the readiness check, so an ad that is not ready leaves the render to
            // onStatusChange.
            needRenderNative = true;
            NativeAd ad = nativeAd();
            if (null != ad && ad.isReady()) {
                StatisticsTracker.track(new AdShowBookShelfAd());

                AdLogger.INSTANCE.log(getAdTag(), " showAd isReady ");
                // The flag was set just above, so a ready ad is bound and rendered here and the
                // flag cleared. Clearing it stops a later loaded status from rendering again.
                if (needRenderNative) {
                    if (null != listener) {
                        AdNotifier.Companion.notify$default(listener,
                                1,
                                "书架",
                                null, 4, null);
                    }
                    NativeAd renderAd = nativeAd();
                    if (null != renderAd) {
                        renderAd.bindView(adView.getNativeAdView());
                    }

                    renderType = "native_manual";
                    needRenderNative = false;
                    AdLogger.INSTANCE.log(getAdTag(), " showAd render ");
                }
                adView.render("native_manual");
            } else {
                AdLogger.INSTANCE.log(getAdTag(), " showAd not ready ");
                NativeAd loadingAd = nativeAd();
                // The view is reset only when no load is under way; a load in progress is left to
                // render through onStatusChange.
                if (null == loadingAd || !loadingAd.isLoading()) {
                    AdViewHelper.DefaultImpls.reset$default(adView, null, 1, null);
                }
            }
            // Runs on both the ready and the not-ready paths, so after a render the next ad is
            // already requested.
            reloadAd();
        } else {
            // When the setting refuses, the listener gets code 4 and no ad is loaded.
            if (null != listener) {
                AdNotifier.Companion.notify$default(listener, 4, "书架",
                        null, 4, null);
            }
        }
    }

    private NativeAd nativeAd() {
        // Looked up fresh on each call and never cached, so every step sees the ad AdManager holds
        // at that moment.
        return AdManager.INSTANCE.getNativeAd("书架");
    }

    public final void releaseAd() {
        AdLogger.INSTANCE.log(getAdTag(), " release ");
        NativeAd ad = nativeAd();
        if (null != ad) {
            ad.destroy();
        }
        listener = null;

        AdManager.unregisterSlot$default(AdManager.INSTANCE, "书架", this, null, 4, null);
    }

    public final @Nullable AdNotifier getListener() {
        return listener;
    }

    public final @NotNull View getView() {
        return adView.getView();
    }

    public final @Nullable String getRenderType() {
        return renderType;
    }

    public final @Nullable Context getContext() {
        return context;
    }

    public final void reloadAd() {
        AdLogger.INSTANCE.log(getAdTag(), " reload ");
        NativeAd ad = nativeAd();
        if (null != ad) {
            ad.load();
        }
    }

    public final float getEcpm() {
        NativeAd ad = nativeAd();
        // With no ad the eCPM reads as 1, not 0.
        return null == ad ? 1f : ad.getEcpm();
    }

    public final void setRenderType(@Nullable String s) {
        renderType = s;
    }

    public final boolean canShow() {
        AdLogger.INSTANCE.log(getAdTag(), "canShow " + AdConfig.settings.isBookShelfRewardReady());
        return AdConfig.settings.isBookShelfRewardReady();
    }

    @Override
    public void onStatusChange(@NotNull String adUnit,
                               @Nullable String placement,
                               @NotNull String status,
                               @Nullable MaxAd ad) {
        AdLogger.INSTANCE.log(getAdTag(), " onStatusChange status:" + status + " needRenderNative " + needRenderNative);

        // Every status is forwarded before the ad-unit check, so the listener also hears about
        // other units. On a deferred render it gets the mapped code before code 1.
        notifyResult(AdStatus.toCode(status));
        NativeAd currentAd = nativeAd();
        if (null != currentAd
                && Objects.equals(adUnit, currentAd.getAdUnitId())) {
            // Only a loaded status can finish a render deferred by showAd; with none pending, a
            // loaded ad waits for the next showAd.
            if (Objects.equals(status, "loaded")) {
                // 需要渲染native广告
                if (needRenderNative) {
                    // 通知native广告准备完毕
                    if (null != listener) {
                        AdNotifier.Companion.notify$default(listener, 1,
                                "书架", null, 4, null);
                    }

                    NativeAd renderAd = nativeAd();
                    if (null != renderAd) {
                        renderAd.bindView(adView.getNativeAdView());
                    }

                    renderType = "native_manual";
                    needRenderNative = false;
                    adView.render("native_manual");
                    reloadAd();
                }
            }
        }
    }

    private void notifyResult(int status) {
        AdLogger.INSTANCE.log(getAdTag(), " notify " + status);
        if (null != listener) {
            AdNotifier.Companion.notify$default(listener, status, "书架", null, 4, null);
        }
    }
}
