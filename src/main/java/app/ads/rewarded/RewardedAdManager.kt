/*
 * Wraps one AppLovin MAX rewarded ad unit. The constructor creates the ad for the key read from
 * resources, registers itself for ad and revenue callbacks, and starts the first load. Callers use
 * showAd, which shows a ready ad, or else marks a pending show and requests a load that onAdLoaded
 * later fulfils once. Load and display failures schedule a reload with a growing delay, and hiding
 * an ad starts the next load. Every callback goes to StatisticsTracker and to the optional
 * listener as a status string, and load and show durations are measured from start timestamps that
 * are cleared after each report.
 */
package app.ads.rewarded

import android.app.Activity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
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
import com.torbedor.read.kt.statistic.model.AdMaxRewardUser
import com.torbedor.read.kt.statistic.model.AdMaxShowFailure
import com.torbedor.read.kt.statistic.model.AdMaxShowTime
import com.torbedor.read.kt.statistic.model.AdMaxShowed

import li.StatisticsTracker

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.pow

import ad.AdLogger

import adlistener.AdStatusListener

import scheduler.DelayScheduler

import throttle.LoadThrottle

class RewardedAdManager(activity: Activity) : MaxRewardedAdListener, MaxAdRevenueListener {
    private val path = "adType:\u5e95\u901a,\u63d2\u9875,\u8ba2\u5355"
    private var rewardedAd: MaxRewardedAd? = null
    private var placement: String? = ""
    var listener: AdStatusListener? = null

    /**
     * Set when a show is requested before an ad is ready; onAdLoaded clears it with compareAndSet,
     * so one successful load fulfils at most one pending request.
     */
    var pendingShow = AtomicBoolean(false)

    private var retryTask: (() -> Unit)? = null
    /**
     * Counts failures since the last successful load and drives the retry delay; onAdLoaded resets
     * it to zero.
     */
    private var retryCount = 0

    /**
     * Zero means no measurement is running; the mark functions only record a start while the value
     * is zero.
     */
    private var loadStartTime: Long = 0
    private var showStartTime: Long = 0

    init {
        StatisticsTracker.track(AdMaxInitAd(adKey(), "rewarded"))
        rewardedAd = MaxRewardedAd.getInstance(adKey(), activity)
        rewardedAd?.setListener(this)
        rewardedAd?.setRevenueListener(this)
        loadAd()
    }

    private fun markShowStart() {
        // Only the first show request since the last report sets the time, so repeated requests
        // keep the earliest start.
        if (showStartTime == 0L) {
            showStartTime = System.currentTimeMillis()
        }
    }

    private fun markLoadStart() {
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    // Exponential backoff: 2^n seconds, capped at 64 seconds
    private fun scheduleRetry() {
        AdLogger.log(path, "MaxReward showAd retryLoad")
        // Worked delays: the first failure gives 2^1 = 2 s, the third gives 8 s, and the seventh
        // and later stay at 2^6 = 64 s because the exponent is capped at 6.
        retryCount++
        val delay = TimeUnit.SECONDS.toMillis(
            2.0.pow(retryCount.coerceAtMost(6)).toLong()
        )
        retryTask = DelayScheduler().schedule(delay) {
            // The reload is skipped if an ad became ready while waiting.
            if (rewardedAd?.isReady == true) return@schedule
            loadAd()
        }
    }
    private fun resetLoadStart() { loadStartTime = 0 }

    private fun resetShowStart() { showStartTime = 0 }


    /* ---------- 对外接口 ---------- */
    fun isAdReady() = rewardedAd?.isReady ?: false

    fun adKey(): String = APP.getString(R.string.applovin_max_reward_ad_key)

    fun loadAd() {
        AdLogger.log(path, "MaxReward loadAd")

        //测试模式下 模拟广告加载失败
        if(Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR",false)){
            // In dev builds with either test flag set, no real load happens. A failure callback
            // with a null error arrives after 3000 ms, and because that callback schedules another
            // retry, the simulated failures repeat with backoff.
            APP.postDelayed(3000){
                onAdLoadFailed(adKey(),null)
            }
            return
        }
        if(Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR",false)){
            APP.postDelayed(3000){
                onAdLoadFailed(adKey(),null)
            }
            return
        }
        // A ready ad is not reloaded, so calling loadAd again keeps the cached ad and its load
        // timer untouched.
        if (!isAdReady()) {
            markLoadStart()
            StatisticsTracker.track(AdMaxLoad(adKey(), "rewarded"))
            rewardedAd?.loadAd()
        }
    }

    fun showAd(placement: String? = null) {
        AdLogger.log(path, "MaxReward showAd placement = $placement")
        // Stored so a deferred show in onAdLoaded and the load_fail status report reuse this
        // placement.
        this.placement = placement
        if (rewardedAd?.isReady == true) {
            markShowStart()
            listener?.onStatusChange(adKey(), placement, "show", null)
            rewardedAd?.showAd(placement)
        } else {
            pendingShow.set(true)
            // When not ready, a load is requested only if LoadThrottle.isWithin returns false for
            // the current value and a 3000 ms window; the pending flag is set either way.
            val now = LoadThrottle.current()
            if (!LoadThrottle.isWithin(now, 3000L)) {
                loadAd()
            }
        }
    }

    /* ---------- 加载回调 ---------- */
    override fun onAdLoaded(ad: MaxAd?) {
        AdLogger.log(path, "MaxReward onAdLoaded ad = $ad")
        listener?.onStatusChange(adKey(), ad?.placement, "loaded", ad)
        // Invokes whatever DelayScheduler.schedule returned for the last retry, before the backoff
        // counter starts over.
        retryTask?.invoke()
        retryCount = 0
        // Statistics, load timing and the deferred show run only when the SDK passes a non-null
        // ad.
        if (ad != null){
            StatisticsTracker.track(AdMaxLoaded(adKey(), "rewarded", null, ad))
            trackLoadTime(true, ad)
            // Example: showAd("x") before readiness sets the flag, so this load calls showAd("x"),
            // which now finds the ad ready and shows it.
            if (pendingShow.compareAndSet(true, false)) {
                showAd(placement)
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        AdLogger.log(path, "MaxReward onAdLoadFailed unit = $adUnitId, error = $error")
        StatisticsTracker.track(AdMaxLoadFailure(adKey(), "rewarded", null, error))
        trackLoadTime(false, null)
        listener?.onStatusChange(adKey(), placement, "load_fail", null)
        // The retry runs after the timing report, so each failed attempt is logged before the next
        // one starts.
        scheduleRetry()
    }

    /* ---------- 展示回调 ---------- */
    override fun onAdDisplayed(ad: MaxAd?) {
        StatisticsTracker.track(AdMaxShowed(adKey(), "rewarded", ad?.placement, ad))
        AdLogger.log(path, "MaxReward onAdDisplayed ad = $ad")
        trackShowTime(true,ad)
        listener?.onStatusChange(adKey(), ad?.placement, "displayed", ad)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        StatisticsTracker.track(AdMaxShowFailure(adKey(), "rewarded", ad?.placement, error))
        trackShowTime(false, null)
        AdLogger.log(path, "MaxReward onAdDisplayFailed ad = $ad")
        listener?.onStatusChange(adKey(), ad?.placement, "display_fail", ad)
        // A display failure is treated like a load failure and schedules a reload with the shared
        // backoff counter.
        scheduleRetry()
    }

    override fun onAdHidden(ad: MaxAd?) {
        StatisticsTracker.track(AdMaxHide(adKey(), "rewarded", ad?.placement, ad))
        AdLogger.log(path, "MaxReward onAdHidden ad = $ad")
        listener?.onStatusChange(adKey(), ad?.placement, "hide", ad)
        // Each shown ad is used up, so a new load starts as soon as it closes.
        loadAd()
    }

    /* ---------- 点击 / 收益 ---------- */
    override fun onAdClicked(ad: MaxAd?) {
        StatisticsTracker.track(AdMaxClick(adKey(), "rewarded", ad?.placement, ad))
        AdLogger.log(path, "MaxReward onAdClicked ad = $ad")
        listener?.onStatusChange(adKey(), ad?.placement, "clicked", ad)
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        StatisticsTracker.track(AdMaxRevenue(adKey(), "rewarded", ad?.placement, ad))
    }

    /* ---------- 激励视频 ---------- */
    override fun onRewardedVideoStarted(ad: MaxAd?) {
        AdLogger.log(path, "MaxReward onRewardedVideoStarted ad = $ad")
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        AdLogger.log(path, "MaxReward onRewardedVideoCompleted ad = $ad")
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        StatisticsTracker.track(AdMaxRewardUser(adKey(), "rewarded", ad?.placement, ad))
        listener?.onStatusChange(adKey(), ad?.placement, "rewarded", ad)
    }

    private fun trackLoadTime(success: Boolean, ad: MaxAd? = null) {
        // Duration runs from the earliest markLoadStart since the previous report.
        val duration = System.currentTimeMillis() - loadStartTime
        // The network label is "networkName__networkPlacement" for a loaded ad, or " none" when no
        // ad is given.
        StatisticsTracker.track(
            AdMaxLoadTime(
                adKey(), "rewarded", null,
                duration, success,
                ad?.let { "${it.networkName}__${it.networkPlacement}" } ?: " none"
            )
        )
        // Clearing the start lets the next markLoadStart record a fresh time for the next attempt.
        resetLoadStart()
    }

    private fun trackShowTime(success: Boolean, ad: MaxAd? = null) {
        val duration = System.currentTimeMillis() - showStartTime
        StatisticsTracker.track(
            AdMaxShowTime(
                adKey(), "rewarded", ad?.placement,
                duration, success, ad?.let { "${it.networkName}__${it.networkPlacement}" } ?: " none"
            )
        )
        // Cleared so the next show measures from its own request time.
        resetShowStart()
    }
}
