/*
 * Wraps one interstitial ad unit: it loads on construction, reloads after each hide, and retries
 * failed loads and shows with growing delays. Callers use loadIfNeeded with a timeout to mean
 * "show as soon as it loads, unless the timeout fires first". They use showOrDefer to show an ad
 * that is ready now, or else start a load. A pending timeout handle is the shared flag that makes
 * onAdLoaded show the ad right away. Every stage is reported to StatisticsTracker and to the
 * optional listener, tagged with the placement saved at request time.
 */
package app.ads.rewarded

import adlistener.AdStatusListener
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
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
import com.torbedor.read.kt.statistic.model.AdMaxShowFailure
import com.torbedor.read.kt.statistic.model.AdMaxShowTime
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import ad.AdLogger
import scheduler.DelayScheduler
import li.StatisticsTracker
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class InterstitialAd(val activity: Activity) : MaxAdListener, MaxAdRevenueListener {
    /**
     * Tag passed as the first argument of every AdLogger call in this class.
     */
    private val path: String = "adType:插页,开屏"
    private val interstitialAd: MaxInterstitialAd
    // 超时定时器
    private var timeoutTask: (() -> Unit)? = null
    /**
     * Assigned after construction, so the load started in init reaches the listener only if it is
     * set before that load's callback fires.
     */
    var listener: AdStatusListener? = null
    // 请求时传入的广告位，回调时回传
    private var pendingPlacement: String? = null

    private val scheduler = DelayScheduler()
    /**
     * Handle returned by scheduler.schedule for the latest retry; it is invoked on a successful
     * load and before a show, and is never reset to null.
     */
    private var retryTask: (() -> Unit)? = null
    private var loadStartTime = 0L  // 开始load时间戳
    private var showStartTime = 0L  // 开始展示时间戳
    /**
     * Drives the backoff in scheduleRetry; reset to 0 only by a successful load.
     */
    private var retryCount = 0
    /**
     * Blocks a second loadIfNeeded request while a load is already in progress; both load
     * callbacks clear it.
     */
    private var isLoading = false

    init {
        // 广告初始化
        StatisticsTracker.report(AdMaxInitAd(adUnitKey(), "interstitial"))

        // 广告创建
        interstitialAd = MaxInterstitialAd(adUnitKey(), activity)
        interstitialAd.setListener(this)
        interstitialAd.setRevenueListener(this)

        requestLoad()
    }

    fun adUnitKey(): String {
        return APP.getString(R.string.applovin_max_interstitial_ad_key)
    }

    fun isAdReady(): Boolean {
        return interstitialAd.isReady()
    }

    /**
     * 请求广告（超时秒数不大于0时不设超时）
     */
    fun loadIfNeeded(source: String? = null, timeoutSecond: Int = 0) {
        // A ready ad or a running load makes the call a no-op, so its source and timeout are
        // dropped.
        if (!interstitialAd.isReady() && !isLoading) {
            scheduleTimeout(timeoutSecond)
            requestLoad()
            // Set after requestLoad, which is safe because the load callbacks arrive later; in the
            // dev forced-failure path they arrive 3 s later.
            pendingPlacement = source
        }
    }

    /**
     * 展示广告
     */
    fun showOrDefer(source: String? = null) {
        if (interstitialAd.isReady()) {
            runAndClearTimeout()
            retryTask?.invoke()
            markShowStart()
            interstitialAd.showAd(source)
            listener?.onStatusChange(adUnitKey(), source, "show", null)
        } else {
            // A timeout of 0 adds no timer, but an already pending timeout is kept, so the ad can
            // still auto-show when it loads.
            loadIfNeeded(source, 0)
        }
    }

    private fun scheduleTimeout(timeoutSecond: Int) {
        // An existing timer is not extended or replaced; a later call with a longer timeout still
        // ends at the first deadline.
        if (hasTimeout()) return
        if (timeoutSecond <= 0) {
            timeoutTask = null
            return
        }
        // For example, timeoutSecond = 5 schedules the check after 5000 ms.
        timeoutTask = scheduler.schedule(timeoutSecond * 1000L) {
            // Clearing the handle first means a load that finishes after the deadline is not shown
            // automatically.
            timeoutTask = null
            if (!interstitialAd.isReady()) {
                listener?.onStatusChange(
                    adUnitKey = adUnitKey(),
                    placement = pendingPlacement,
                    event = "loaded_timeout",
                    ad = null
                )
            }
        }
    }

    private fun requestLoad() {
        // 模拟请求失败
        if (Util.isDevFlavour()) {
            // Dev builds with this test flag skip the real load and fake a failure 3 s later; this
            // path returns before isLoading is set.
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000) {
                    onAdLoadFailed(adUnitKey(), null)
                }
                return
            }
        }

        AdLogger.log(path, "开始加载")
        // Keeps the earliest start if loads overlap; reportLoadTime resets it to 0.
        markLoadStart()
        StatisticsTracker.report(AdMaxLoad(adUnitKey(), "interstitial"))
        isLoading = true
        interstitialAd.loadAd()
    }

    /**************************以下是广告回调**********************/

    override fun onAdLoaded(ad: MaxAd?) {
        AdLogger.log(path, "MaxInterstitial onAdLoaded ad = $ad")
        isLoading = false

        StatisticsTracker.report(AdMaxLoaded(adUnitKey(), "interstitial", null, ad))
        reportLoadTime(true, ad)
        listener?.onStatusChange(adUnitKey(), ad?.placement?: pendingPlacement, "loaded", ad)
        retryTask?.invoke()
        retryCount = 0
        // A handle that is still pending means a caller asked for the ad within its timeout, so
        // the ad is shown at once.
        if (hasTimeout()) {
            runAndClearTimeout()
            markShowStart()
            interstitialAd.showAd(ad?.placement ?: pendingPlacement)
            listener?.onStatusChange(adUnitKey(), ad?.placement ?: pendingPlacement, "show", null)
        }
    }

    private fun markShowStart() {
        // Only the first mark counts until reportShowTime resets it. For example, a mark at t=1000
        // and a display at t=1800 report 800 ms.
        if (showStartTime == 0L) showStartTime = System.currentTimeMillis()
    }

    private fun markLoadStart() {
        if (loadStartTime == 0L) loadStartTime = System.currentTimeMillis()
    }

    /**
     * Duration is now minus loadStartTime. The network field is "name__placement", or " none"
     * (with a leading space) when no ad is given, as on every failure.
     */
    private fun reportLoadTime(isSuccess: Boolean, ad: MaxAd? = null) {
        StatisticsTracker.report(AdMaxLoadTime(
            adUnitKey(),
            "interstitial",
            null,
            System.currentTimeMillis() - loadStartTime,
            isSuccess,
            if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement
        ))
        resetLoadStart()
    }

    private fun reportShowTime(isSuccess: Boolean, ad: MaxAd? = null) {
        StatisticsTracker.report(AdMaxShowTime(
            adUnitKey(),
            "interstitial",
            ad?.placement,
            System.currentTimeMillis() - showStartTime,
            isSuccess,
            if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement
        ))
        resetShowStart()
    }

    private fun resetLoadStart() {
        loadStartTime = 0

    }

    private fun scheduleRetry() {
        AdLogger.log(path, "MaxInterstitial retryLoad")
        // Delay is 2^min(6, n) seconds: 2 s after the first failure, 4 s, 8 s, and so on, holding
        // at 64 s from the sixth failure on.
        retryCount += 1
        // 指数退避 2^n 秒，封顶 64 秒
        val delayMs = TimeUnit.SECONDS.toMillis(
            2.0.pow(minOf(6, retryCount)).toLong()).toLong()
        retryTask = scheduler.schedule(delayMs) {
            // Skips the reload if an ad became ready in the meantime.
            if (!interstitialAd.isReady()) requestLoad()
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
        AdLogger.log(path, "MaxInterstitial onAdLoadFailed unit = $adUnitId, error = $maxError")
        isLoading = false

        StatisticsTracker.report(AdMaxLoadFailure(adUnitKey(), "interstitial", pendingPlacement, maxError))
        reportLoadTime(false, null)
        listener?.onStatusChange(adUnitKey(), pendingPlacement, "load_fail", null)
        // The placement is cleared after being reported, so a later success without an ad
        // placement reports null.
        pendingPlacement = null
        // Clears the timeout so that a load started by the retry is not auto-shown.
        runAndClearTimeout()
        scheduleRetry()
    }

    override fun onAdClicked(ad: MaxAd?) {
        StatisticsTracker.report(AdMaxClick(adUnitKey(), "interstitial", ad?.placement, ad))
        AdLogger.log(path, "MaxInterstitial onAdClicked ad = $ad")
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        StatisticsTracker.report(AdMaxRevenue(adUnitKey(), "interstitial", ad?.placement, ad))
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        StatisticsTracker.report(AdMaxShowed(adUnitKey(), "interstitial", ad?.placement, ad))
        AdLogger.log(path, "MaxInterstitial onAdDisplayed ad = $ad")
        reportShowTime(true, ad)
        listener?.onStatusChange(adUnitKey(), ad?.placement?: pendingPlacement, "displayed", null)
    }

    override fun onAdHidden(ad: MaxAd?) {
        StatisticsTracker.report(AdMaxHide(adUnitKey(), "interstitial", ad?.placement, ad))
        // Starts preloading the next ad as soon as the current one closes.
        requestLoad()
        AdLogger.log(path, "MaxInterstitial onAdHidden ad = $ad")
        listener?.onStatusChange(adUnitKey(), ad?.placement?: pendingPlacement, "hide", null)
        pendingPlacement = null
    }

    override fun onAdDisplayFailed(ad: MaxAd?, maxError: MaxError?) {
        AdLogger.log(path, "MaxInterstitial onAdDisplayFailed ad = $ad, error = $maxError")
        StatisticsTracker.report(AdMaxShowFailure(adUnitKey(), "interstitial", ad?.placement, maxError))
        // Passes null, so the show-time entry carries no placement and " none" as its network.
        reportShowTime(false, null)
        listener?.onStatusChange(adUnitKey(), ad?.placement?: pendingPlacement, "display_fail", null)
        pendingPlacement = null
        // Shares the load backoff counter, so repeated display failures also lengthen the delay.
        scheduleRetry()
    }

    private fun runAndClearTimeout() {
        // Invokes the handle returned by scheduler.schedule and then drops it, which also makes
        // hasTimeout false.
        timeoutTask?.invoke()
        timeoutTask = null
    }

    private fun hasTimeout(): Boolean {
        return timeoutTask != null
    }

    private fun resetShowStart() {
        showStartTime = 0
    }
}
