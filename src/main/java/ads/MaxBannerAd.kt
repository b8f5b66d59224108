/*
 * Wraps an AppLovin MAX banner view for a bottom placement in the reader. The constructor builds
 * and sizes the view, pauses auto refresh and starts the first load. Results come back through the
 * MAX listener callbacks, which record statistics events, pass status strings to the optional
 * AdStatusListener and, when a load or display fails, schedule another load with a growing delay.
 * loadStartTime spans a request and its outcome so the load duration can be reported. Callers add
 * getView() to a layout and call destroy() when finished.
 */
package ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import adlistener.AdStatusListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.safedk.android.internal.special.SpecialsBridge
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdMaxClick
import com.torbedor.read.kt.statistic.model.AdMaxHide
import com.torbedor.read.kt.statistic.model.AdMaxInitAd
import com.torbedor.read.kt.statistic.model.AdMaxLoad
import com.torbedor.read.kt.statistic.model.AdMaxLoadFailure
import com.torbedor.read.kt.statistic.model.AdMaxLoadTime
import com.torbedor.read.kt.statistic.model.AdMaxLoaded
import com.torbedor.read.kt.statistic.model.AdMaxRevenue
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import ad.AdLogger
import li.StatisticsTracker
import scheduler.DelayScheduler
import java.util.concurrent.TimeUnit
import kotlin.math.min

class MaxBannerAd(
    val appContext: Context,
    val placement: String
) : MaxAdViewAdListener, MaxAdRevenueListener {

    private val tag = "adType:底通"

    /**
     * Optional; each callback's status string goes here only when a listener is set.
     */
    var listener: AdStatusListener? = null

    private val adView: MaxAdView

    // Cancels the pending retry
    private var loadCallback: (() -> Unit)? = null

    /**
     * Counts scheduled retries and sets the backoff exponent.
     */
    private var retryCount = 0

    var loadedAd: MaxAd? = null

    /**
     * Set to true on a successful load and cleared by destroy.
     */
    var adLoaded = false

    /**
     * Zero means no request is being timed.
     */
    private var loadStartTime = 0L

    init {
        // 埋点
        StatisticsTracker.track(AdMaxInitAd(getAdUnitId(), "banner"))
        // The listeners are attached before loadAd at the end of init, so the first load's
        // callbacks reach this object.
        adView = MaxAdView(getAdUnitId(), appContext.applicationContext)
        adView.setPlacement(placement)
        adView.setListener(this)
        adView.setRevenueListener(this)

        // If resources are null, the height becomes 0 px.
        val heightPx: Int = appContext.resources?.getDimension(R.dimen.applovin_max_banner_h)?.toInt() ?: 0
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
        params.topMargin = Util.dipToPixel(appContext, 10)
        adView.layoutParams = params

        // 停止自动刷新
        stopAutoRefresh()

        loadAd()
    }

    fun getView(): View {
        return adView
    }

    // Retries with exponential backoff, capped at 2^6 seconds
    private fun scheduleRetry() {
        AdLogger.log(tag, "MaxBanner 重试  $retryCount")
        // The counter goes up before the delay is computed, so the first retry waits 2 s. With
        // retryCount 3 the value is 2^3 = 8, which TimeUnit turns into 8000 ms. From the sixth
        // retry on, the wait stays at 64 s.
        retryCount++
        val delayMs = Math.pow(2.0, min(6, retryCount).toDouble()).toLong()
        // Keeps the scheduler's returned function, which onAdLoaded and destroy later invoke.
        loadCallback = DelayScheduler().schedule(TimeUnit.SECONDS.toMillis(delayMs)) { loadAd() }
    }

    private fun startLoadTimer() {
        // A retry does not reset the start time. The next reportLoadTime then measures from the
        // earliest request that has not been reported.
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    private fun resetLoadTimer() {
        loadStartTime = 0L
    }

    fun startAutoRefresh() {
        AdLogger.log(tag, "MaxBanner 开始自动刷新")
        adView.startAutoRefresh()
    }

    override fun onAdClicked(ad: MaxAd?) {
        StatisticsTracker.track(AdMaxClick(getAdUnitId(), "banner", "阅读器吸底", ad))
        AdLogger.log(tag, "MaxBanner onAdClicked $ad ")
        listener?.onStatusChange(getAdUnitId(), adView.placement, "clicked", ad)
    }

    override fun onAdCollapsed(ad: MaxAd?) {
        AdLogger.log(tag, "MaxBanner onAdCollapsed $ad ")
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdLogger.log(tag, "MaxBanner onAdDisplayFailed ad = $ad, error = $error ")
        // Reports a display failure as "load_fail" with no placement or ad, the same way an actual
        // load failure is reported.
        listener?.onStatusChange(getAdUnitId(), null, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        AdLogger.log(tag, "MaxBanner onAdDisplayed $ad ")
        StatisticsTracker.track(AdMaxShowed(getAdUnitId(), "banner", "阅读器吸底", ad))
        listener?.onStatusChange(getAdUnitId(), adView.placement, "displayed", ad)
    }

    override fun onAdExpanded(ad: MaxAd?) {
        AdLogger.log(tag, "MaxBanner onAdExpanded $ad ")
    }

    override fun onAdHidden(ad: MaxAd?) {
        AdLogger.log(tag, "MaxBanner onAdHidden $ad ")
        StatisticsTracker.track(AdMaxHide(getAdUnitId(), "banner", "阅读器吸底", ad))
        listener?.onStatusChange(getAdUnitId(), adView.placement, "hide", ad)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        AdLogger.log(tag, "MaxBanner onAdLoadFailed adUnitId = $adUnitId, error = $error, error.waterfall = ${error?.getWaterfall()}")
        reportLoadTime(false)
        StatisticsTracker.track(AdMaxLoadFailure(getAdUnitId(), "banner", "阅读器吸底", error))
        listener?.onStatusChange(getAdUnitId(), null, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        // 模拟广告加载错误
        if (Util.isDevFlavour() && SPHelper.getInstance()
                .getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)
        ) {
            APP.postDelayed(3_000L) {
                onAdLoadFailed(getAdUnitId(), null)
            }
            return
        }

        loadedAd = ad

        AdLogger.log(tag, "MaxBanner onAdLoaded $ad ")
        StatisticsTracker.track(AdMaxLoaded(getAdUnitId(), "banner", "阅读器吸底", ad))
        reportLoadTime(true, ad)
        adLoaded = true
        // Invokes the stored function from scheduleRetry, if a retry was ever scheduled.
        loadCallback?.invoke()
        listener?.onStatusChange(getAdUnitId(), adView.placement, "loaded", ad)
        // 停止自动刷新
        stopAutoRefresh()
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        StatisticsTracker.track(AdMaxRevenue(getAdUnitId(), "banner", adView.placement, ad))
    }

    fun stopAutoRefresh() {
        AdLogger.log(tag, "MaxBanner 停止自动刷新")
        // 立即暂停自动刷新
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView.stopAutoRefresh()
    }

    fun loadAd() {
        StatisticsTracker.track(AdMaxLoad(getAdUnitId(), "banner", "阅读器吸底"))
        AdLogger.log(tag, "MaxBanner 请求广告")
        startLoadTimer()
        adView.loadAd()
    }

    fun getAdUnitId(): String {
        return APP.getString(R.string.applovin_max_banner_ad_key)
    }

    fun destroy() {
        adLoaded = false
        stopAutoRefresh()
        // Invokes the pending retry function before the view is destroyed.
        loadCallback?.invoke()
        SpecialsBridge.maxAdViewDestroy(adView)
        loadedAd = null
    }

    private fun reportLoadTime(success: Boolean, ad: MaxAd? = null) {
        StatisticsTracker.track(
            AdMaxLoadTime(
                getAdUnitId(),
                "banner",
                adView.placement ?: "阅读器吸底",
                System.currentTimeMillis() - loadStartTime,
                success,
                "${if (ad == null) " none" else "${ad.networkName}__${ad.networkPlacement}"}"
            )
        )
        // Clearing the timer lets the next loadAd start a fresh measurement.
        resetLoadTimer()
    }
}
