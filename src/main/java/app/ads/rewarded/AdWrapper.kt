/*
 * Wraps an AppLovin MAX MREC ad view. Construction builds the view, sizes it from dimension
 * resources, turns auto refresh off and starts the first load. The SDK then calls back into this
 * object, which is both view and revenue listener; each callback logs, sends a statistics event
 * and forwards a status string to the optional AdStatusListener. Failed loads or displays schedule
 * another loadAd through DelayScheduler with growing delays, and a successful load clears the
 * retry counter. Callers read isAdLoaded and getView, call startAutoRefresh when the ad should
 * cycle, and call destroy when done.
 */
package app.ads.rewarded

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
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

import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.math.pow

import ad.AdLogger

import adlistener.AdStatusListener

import li.StatisticsTracker

import scheduler.DelayScheduler

class AdWrapper(
    val appContext: Context,
    val placement: String? = null,
) :
    MaxAdViewAdListener,
    MaxAdRevenueListener {
    private val logTag = "adType:插页 开屏"

    /**
     * Last ad passed to onAdLoaded; destroy clears it.
     */
    var loadedAd: MaxAd? = null
    var listener: AdStatusListener? = null

    /**
     * Tells whether a load succeeded since construction, the last failure or destroy; onAdLoaded
     * reads its old value before setting it, to decide whether to stop auto refresh.
     */
    private var adLoaded: Boolean = false

    private var retryTask: (() -> Unit)? = null
    private var retryCount = 0

    /**
     * Start of the current load attempt in epoch millis, where 0 means unset; markRetryStartTime
     * and recordLoadTime bracket each attempt.
     */
    private var retryStartTime: Long = 0L

    private fun scheduleRetry() {
        AdLogger.log(logTag, "MaxMrec retryLoad")
        // Exponential backoff, exponent capped at 6
        val exponent = min(6, ++retryCount)
        val delay = 2.0.pow(exponent.toDouble()).toLong()
        val millis = TimeUnit.SECONDS.toMillis(delay)

        // Only the latest scheduled task is kept; a new retry replaces the reference to the
        // earlier one.
        retryTask = DelayScheduler().schedule(millis) {
            loadAd()
        }
    }

    private fun markRetryStartTime() {
        // Only the first call after a reset records a time, so a repeated loadAd before a result
        // does not move the start forward.
        if (retryStartTime == 0L) {
            retryStartTime = System.currentTimeMillis()
        }
    }

    private fun resetRetryStartTime() {
        retryStartTime = 0L
    }

    /**
     * Assigned once in the init block, which Kotlin runs before any outside caller can reach the
     * methods that use it.
     */
    val adView: MaxAdView

    fun startAutoRefresh() {
        AdLogger.log(logTag, "MaxMrec 开始自动刷新 ")
        adView.startAutoRefresh()
    }

    fun isAdLoaded(): Boolean {
        return adLoaded
    }

    fun setAdLoaded(loaded: Boolean) {
        adLoaded = loaded
    }

    fun getView(): View {
        return adView
    }

    override fun onAdClicked(ad: MaxAd?) {
        AdLogger.log(logTag, "MaxMrec 点击 ad = $ad")
        StatisticsTracker.track(AdMaxClick(adKey(), "mrec", adView.placement, ad))
        listener?.onStatusChange(adKey(), adView.placement, "clicked", ad)
    }

    override fun onAdCollapsed(ad: MaxAd?) {
        AdLogger.log(logTag, "MaxMrec onAdCollapsed ad = $ad")
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdLogger.log(logTag, "MaxMrec onAdDisplayFailed ad = $ad, error = $error")
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        AdLogger.log(logTag, "MaxMrec onAdDisplayed ad = $ad")
        StatisticsTracker.track(AdMaxShowed(adKey(), "mrec", adView.placement, ad))
        listener?.onStatusChange(adKey(), adView.placement, "displayed", ad)
    }

    override fun onAdExpanded(ad: MaxAd?) {
        AdLogger.log(logTag, "MaxMrec onAdExpanded ad = $ad")
    }

    override fun onAdHidden(ad: MaxAd?) {
        AdLogger.log(logTag, "MaxMrec onAdHidden ad = $ad")
        StatisticsTracker.track(AdMaxHide(adKey(), "mrec", "阅读器插页", ad))
        listener?.onStatusChange(adKey(), adView.placement, "hide", ad)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        StatisticsTracker.track(AdMaxLoadFailure(adKey(), "mrec", placement, error))
        recordLoadTime(false)
        AdLogger.log(logTag, "MaxMrec 加载失败 unit = $adUnitId, error = $error")
        // Cleared so that the next successful load counts as a first load and stops auto refresh
        // again.
        adLoaded = false
        // 回调客户端错误
        listener?.onStatusChange(adKey(), adView.placement, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        loadedAd = ad
        AdLogger.log(logTag, "MaxMrec 加载成功 placement:$placement ad = $ad")
        StatisticsTracker.track(AdMaxLoaded(adKey(), "mrec", placement, ad))

        recordLoadTime(true, ad)

        // Auto refresh is stopped only on the first success after construction, a failure or
        // destroy, so a cycle begun with startAutoRefresh is not cut off by its own later loads.
        if (!adLoaded) {
            stopAutoRefresh()
        }

        adLoaded = true
        retryTask?.invoke()
        // With the count back at 0, the next failure waits 2 seconds again.
        retryCount = 0
        // 回调客户端
        listener?.onStatusChange(adKey(), adView.placement, "loaded", ad)
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        AdLogger.log(logTag, "MaxMrec onAdRevenuePaid")
        // Falls back to the constructor placement when the view reports none.
        StatisticsTracker.track(AdMaxRevenue(adKey(), "mrec", adView.placement ?: placement, ad))
    }

    /**
     * Runs after the property initializers above it, so logTag and the retry fields are already
     * set when loadAd is called here.
     */
    init {
        StatisticsTracker.track(AdMaxInitAd(adKey(), "mrec"))
        adView = MaxAdView(adKey(), MaxAdFormat.MREC, appContext.applicationContext)
        adView.placement = placement
        adView.setListener(this)
        adView.setRevenueListener(this)
        val resources = appContext.resources
        // getDimension returns pixels as a float, which is truncated here; null resources give a 0
        // by 0 layout.
        val width = resources?.getDimension(R.dimen.applovin_max_mrec_w)?.toInt() ?: 0
        val height = resources?.getDimension(R.dimen.applovin_max_mrec_h)?.toInt() ?: 0

        adView.layoutParams = FrameLayout.LayoutParams(width, height)

        // Auto refresh stays off until startAutoRefresh is called.
        stopAutoRefresh()
        loadAd()
    }

    fun adKey(): String {

        // The placement value 开屏 selects the app-open key resource; any other placement, null
        // included, uses the regular MREC key.
        val keyId = if (placement == "开屏") {
            R.string.applovin_max_app_open_mrec_ad_key
        } else {
            R.string.applovin_max_mrec_ad_key
        }

        return APP.getString(keyId)
    }

    fun stopAutoRefresh() {
        AdLogger.log(logTag, "MaxMrec 停止自动刷新 ")
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView.stopAutoRefresh()
    }

    fun loadAd() {

        // In the dev flavour, either test flag fakes a failure after 3 seconds without calling the
        // SDK, which drives the retry and load_fail path.
        if (Util.isDevFlavour()) {
            if (SPHelper.getInstance()
                    .getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)
            ) {
                APP.runDelayed(3000) { onAdLoadFailed(adKey(), null) }
                return
            } else if (SPHelper.getInstance()
                    .getBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", false)
            ) {
                APP.runDelayed(3000) { onAdLoadFailed(adKey(), null) }
                return
            }
        }

        AdLogger.log(logTag, "MaxMrec 开始加载 ")
        markRetryStartTime()
        StatisticsTracker.track(AdMaxLoad(adKey(), "mrec", placement))
        adView.loadAd()
    }

    fun destroy() {
        AdLogger.log(logTag, "MaxMrec 销毁  ")
        adLoaded = false
        retryTask?.invoke()
        retryTask = null
        SpecialsBridge.maxAdViewDestroy(adView)
        loadedAd = null
    }

    /**
     * Reports the time elapsed since markRetryStartTime for the attempt that just ended, plus the
     * ad's network name and placement when an ad exists, then resets the start so that the next
     * loadAd begins a new measurement.
     */
    private fun recordLoadTime(result: Boolean, ad: MaxAd? = null) {
        val model = AdMaxLoadTime(
            adKey(),
            "mrec",
            adView.placement ?: "阅读器插页",
            System.currentTimeMillis() - retryStartTime,
            result,
            if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement
        )
        StatisticsTracker.track(model)
        resetRetryStartTime()
    }
}
