/*
 * Loads, holds and renders manually built native ads from one loader, sending tracking events and
 * status callbacks along the way. Creating the object records an init event, sets up the loader
 * for the placement's ad unit and starts the first load. A successful load keeps the ad in
 * loadedAd, and renderLoadedAd binds it to a view from createAdView and moves it to showedAd,
 * destroying any ad shown before. A failed load is tracked, reported to the listener and retried
 * after a growing delay, while an expired ad is dropped and loaded again. The owner calls
 * destroyAds when finished.
 */
package app.ads.rewarded

import android.content.Context
import android.view.View
import adlistener.AdStatusListener
import scheduler.DelayScheduler
import ad.AdLogger
import li.StatisticsTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdMaxClick
import com.torbedor.read.kt.statistic.model.AdMaxInitAd
import com.torbedor.read.kt.statistic.model.AdMaxLoad
import com.torbedor.read.kt.statistic.model.AdMaxLoadFailure
import com.torbedor.read.kt.statistic.model.AdMaxLoadTime
import com.torbedor.read.kt.statistic.model.AdMaxLoaded
import com.torbedor.read.kt.statistic.model.AdMaxRevenue
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 *  手动渲染的原生广告，可多次加载与渲染，销毁时必须手动调用 destroyAds
 */

class NativeAd(
    val context: Context,
    var nativeView: MaxNativeAdView? = null,
    val placement: String?
) : MaxNativeAdListener(), MaxAdRevenueListener {
    // 日志标签
    private val logTag = "adType:底通,插页,书架，开屏"
    /**
     * Holds the function returned by the delay scheduler for the pending retry; destroyAds invokes
     * it and then clears it.
     */
    private var retryJob: (() -> Unit)? = null
    /**
     * Counts failures that scheduled a retry and sets the backoff exponent; no shown code lowers
     * it again.
     */
    private var retryCount = 0
    /**
     * Zero means no load is being timed; recordLoadTime subtracts this from the current time.
     */
    private var loadStartTime: Long = 0L
    /**
     * The ad currently rendered into a view, kept so it can be destroyed when it is replaced or
     * when destroyAds runs.
     */
    var showedAd: MaxAd? = null
    /**
     * An ad that finished loading but has not been rendered yet; renderLoadedAd hands it over to
     * showedAd.
     */
    private var loadedAd: MaxAd? = null
    private val nativeAdLoader: MaxNativeAdLoader
    var listener: AdStatusListener? = null

    /**
     * The loader is fully set up with placement and both listeners before loadAd runs, so
     * callbacks from the first request reach this object.
     */
    init {
        StatisticsTracker.track(
            AdMaxInitAd(
                adUnit = adUnitKey(),
                adType = "native_manual"
            )
        )
        // The application context is passed so the loader does not hold on to the context this
        // object was built with.
        nativeAdLoader = MaxNativeAdLoader(adUnitKey(), context.applicationContext)
        nativeAdLoader.setPlacement(placement)
        nativeAdLoader.setNativeAdListener(this)
        nativeAdLoader.setRevenueListener(this)
        loadAd()
    }

    private fun scheduleRetry() {
        retryCount++
        // 指数退避：2^n 秒，最多 64 秒
        val delayMs = TimeUnit.SECONDS.toMillis(2.0.pow(minOf(6, retryCount).toDouble()).toLong())
        retryJob = DelayScheduler().schedule(delayMs) {
            loadAd()
        }
    }

    private fun resetLoadStartTime() {
        loadStartTime = 0L
    }

    private fun markLoadStartTime() {
        // A second loadAd before any callback keeps the earlier start, so the measured time covers
        // the whole wait.
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    private fun destroyShowedAd() {
        showedAd?.let { ad ->
            nativeAdLoader.destroy(ad)
            showedAd = null
            AdLogger.log(logTag, "MaxNativeManual destroyShowedAd")
        }
    }

    private fun destroyLoadedAd() {
        loadedAd?.let { ad ->
            nativeAdLoader.destroy(ad)
            loadedAd = null
            AdLogger.log(logTag, "MaxNativeManual destroyLoadedAd")
        }
    }

    fun adUnitKey(): String {
        // Only the placement string "开屏" uses the app-open ad unit; every other placement, null
        // included, uses the general native unit.
        return if (placement == "开屏") {
            APP.getString(R.string.applovin_max_app_open_native_manual_ad_key)
        } else {
            APP.getString(R.string.applovin_max_native_manual_ad_key)
        }
    }

    fun hasLoadedAd(): Boolean {
        return loadedAd != null
    }

    fun hasShowedAd(): Boolean {
        return showedAd != null
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        StatisticsTracker.track(
            AdMaxRevenue(
                adUnit = adUnitKey(),
                adType = "native_manual",
                adPlacement = ad?.placement,
                maxAd = ad
            )
        )
        AdLogger.log(logTag, "MaxNativeManual onAdRevenuePaid ${ad?.placement} ")
    }

    override fun onNativeAdClicked(nativeAd: MaxAd) {
        StatisticsTracker.track(
            AdMaxClick(
                adUnit = adUnitKey(),
                adType = "native_manual",
                adPlacement = nativeAd.placement,
                maxAd = nativeAd
            )
        )
        listener?.onStatusChange(adUnitKey(), nativeAdLoader.placement, "clicked", nativeAd)
        AdLogger.log(logTag, "MaxNativeManual onNativeAdClicked ${nativeAd.placement}")
    }

    /**
     * The expired ad is destroyed before a fresh load starts; a shown ad is left as it is.
     */
    override fun onNativeAdExpired(ad: MaxAd?) {
        AdLogger.log(logTag, "MaxNativeManual onNativeAdExpired ${ad?.placement}")
        destroyLoadedAd()
        loadAd()
    }

    /**
     * Notifies the delegate that the native ad has failed to load.
     *
     * @param adUnitId The ad unit identifier for the request that failed.
     * @param error    An error object containing details about the error that occurred.
     */
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError?) {
        AdLogger.log(
            logTag,
            "MaxNativeManual onNativeAdLoadFailed adUnitId = $adUnitId, error = $error, ${error?.mediatedNetworkErrorMessage}"
        )
        StatisticsTracker.track(
            AdMaxLoadFailure(
                adUnit = adUnitKey(),
                adType = "native_manual",
                adPlacement = nativeAdLoader.placement,
                error = error
            )
        )
        // Logs the elapsed time and clears the start time, so the retried request starts a new
        // measurement.
        recordLoadTime(false)
        listener?.onStatusChange(
            adUnitKey = adUnitKey(),
            placement = nativeAdLoader.placement,
            event = "load_fail",
            ad = null
        )
        scheduleRetry()
    }

    /**
     * Notifies the delegate that the native ad has loaded.
     *
     * @param nativeAdView View containing ad assets. Can be {@code null} depending on ad format. This view can be safely ignored
     *                     since you will be building your own native ad view using the returned {@link com.applovin.mediation.nativeAds.MaxNativeAd}
     * @param nativeAd     An instance of {@link com.applovin.mediation.MaxAd}.
     */
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
        AdLogger.log(
            logTag,
            "MaxNativeManual onNativeAdLoaded placement = ${nativeAd.placement}, title = ${nativeAd.nativeAd?.title}, optionView = ${nativeAd.nativeAd?.optionsView} ratio=${nativeAd.nativeAd?.mediaContentAspectRatio}, ad = $nativeAd "
        )
        StatisticsTracker.track(
            AdMaxLoaded(
                adUnit = adUnitKey(),
                adType = "native_manual",
                adPlacement = nativeAd.placement,
                maxAd = nativeAd
            )
        )
        // Passing the ad lets the time event carry its network name and network placement.
        recordLoadTime(true, nativeAd)
        // Any earlier ad that was never shown is destroyed first so it is not lost when loadedAd
        // is overwritten.
        destroyLoadedAd()
        loadedAd = nativeAd
        listener?.onStatusChange(
            adUnitKey = adUnitKey(),
            placement = nativeAdLoader.placement,
            event = "loaded",
            ad = nativeAd
        )
        // When a view was supplied at construction the new ad is rendered straight away; otherwise
        // it waits for the caller to call renderLoadedAd.
        nativeView?.let { renderLoadedAd(it) }
    }

    fun isNarrowMedia(): Boolean {
        AdLogger.log(logTag, "native media ratio = ${loadedAd?.nativeAd?.mediaContentAspectRatio}")
        // With no loaded ad the ratio falls back to 0, so this returns true; a 16:9 ad (about
        // 1.78) returns false.
        return (loadedAd?.nativeAd?.mediaContentAspectRatio ?: 0.0F) < 1.0F
    }

    fun getMediaAspectRatio(): Float {
        val ratio = loadedAd?.nativeAd?.mediaContentAspectRatio ?: 0.0F
        // A missing ratio or one of 0 gives 1.0, so callers always get a positive value for
        // sizing; 1.91 is returned as is.
        return if (ratio > 0.0F) ratio else 1.0F
    }

    /**
     * Runs the stored scheduler function, then destroys both the waiting ad and the shown ad.
     */
    fun destroyAds() {
        retryJob?.invoke()
        retryJob = null
        destroyLoadedAd()
        destroyShowedAd()
    }

    fun renderLoadedAd(view: MaxNativeAdView?) {
        // Does nothing when no ad is waiting or the waiting ad is already on screen.
        if (loadedAd != null && showedAd != loadedAd) {
            // The previous ad is destroyed before the new one is rendered, so at most one shown ad
            // is held.
            destroyShowedAd()
            loadedAd?.let { ad ->
                nativeAdLoader.render(view, ad)
                showedAd = loadedAd
                // After rendering, hasLoadedAd is false until the loader reports another loaded
                // ad.
                loadedAd = null
            }
        }
    }

    /**
     * Maps fixed view IDs from the given layout onto the ad's asset slots; the layout must contain
     * these IDs for the assets to show.
     */
    fun createAdView(view: View): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(view)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setAdvertiserTextViewId(R.id.advertiser_text_view)
            .setIconImageViewId(R.id.icon_image_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()
        return MaxNativeAdView(binder, context)
    }



    /**
     * 说明：广告加载耗时埋点。
     * 成功或失败回调后都会通过 resetLoadStartTime() 清空开始时间。
     */
    private fun recordLoadTime(
        isSuccess: Boolean,
        ad: MaxAd? = null,
    ) {
        StatisticsTracker.track(
            AdMaxLoadTime(
                adUnit = adUnitKey(),
                adType = "native_manual",
                adPlacement = ad?.placement ?: nativeAdLoader.placement,
                millTime = System.currentTimeMillis() - loadStartTime,
                isSuccess = isSuccess,
                networkInfo = if (ad == null) " none" else "${ad.networkName}__${ad.networkPlacement}"
            )
        )
        resetLoadStartTime()
    }
    fun loadAd() {
        // In the dev flavour either test flag skips the real request and reports a failure after
        // 3000 ms, which then runs the normal retry path.
        if (Util.isDevFlavour()) {
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000L) { onNativeAdLoadFailed(adUnitKey(), null) }
                return
            }
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000L) { onNativeAdLoadFailed(adUnitKey(), null) }
                return
            }
        }
        StatisticsTracker.track(
            AdMaxLoad(
                adUnit = adUnitKey(),
                adType = "native_manual",
                adPlacement = nativeAdLoader.placement
            ),

            )
        // The start time is taken before the request, so time spent in the loader call is counted.
        markLoadStartTime()
        nativeAdLoader.loadAd()
        AdLogger.log(logTag, "MaxNativeManual 请求广告 ${nativeAdLoader.placement}")
    }
}
