/*
 * Unlocks a chapter by showing a rewarded or interstitial ad that is already ready, and otherwise
 * falls back to a two-second wait with a progress dialog. On construction the instance registers
 * itself with AdPlacementRegistry under a fixed placement key and the chapter id, and it then gets
 * ad events through onStatusChange. show picks the first ready type in AdScheduler's order. A
 * "loaded" event during the wait shows the ad and ends the wait. reset undoes the registration and
 * clears the pending wait, the callback and the attempt count.
 */
package wf

import com.applovin.mediation.MaxAd
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdShowReadUnlockRewardedAd
import li.StatisticsTracker
import ad.AdLogger
import pf.AdStatusUtils
import app.ads.rewarded.InterstitialAd
import app.ads.rewarded.RewardedAdManager
import vf.AdResultCallback
import vf.AdStatusListener
import yf.AdScheduler
import zf.CountdownTimer

/**
 * 章节解锁视频
 */
class ChapterUnlockAd(val chapterId: Int) : AdStatusListener {

    companion object {
        const val LOG_TAG = "广告位：章节解锁"

        /*** 解锁倒计时时长（毫秒） */
        const val TIMEOUT_MS = 2 * 1000L
    }

    var callback: AdResultCallback? = null

    /*** 无可用广告时手动触发显示的次数 */
    private var watchCount = 0

    /*** 解锁倒计时的取消函数，为空表示未在倒计时 */
    private var timeoutTask: (() -> Unit)? = null

    var bookId = "0"

    init {
        registerPlacement()
    }

    private fun startTimeout() {
        AdLogger.log(LOG_TAG, " 解锁倒计时  ")
        // Cancelling first keeps at most one countdown live, so a repeated show() restarts the two
        // seconds instead of stacking timers.
        cancelTimeout()
        // The returned function cancels this countdown; storing it lets cancelTimeout and a
        // "loaded" event stop the wait early.
        timeoutTask = CountdownTimer().start(TIMEOUT_MS) {
            APP.hideProgressDialog()
            cancelTimeout()
            AdLogger.log(LOG_TAG, "解锁倒计时 结束  $watchCount")
            // Example: with maxRetryTimes 2, the first show() with no ready ad makes watchCount 1,
            // and expiry shows the toast. The second makes it 2, and expiry reports code 4.
            when (isLimitReached()) {
                true -> notifyCallback(4)
                else -> APP.showToast(APP.getString(R.string.unlock_chapter_reward_load_fail))
            }
        }
    }

    private fun isLimitReached(): Boolean {
        return watchCount >= AdScheduler.maxRetryTimes()
    }

    private fun cancelTimeout() {
        // Invoking stops the pending countdown. Nulling it is the state that isTimeoutCleared
        // reads as "not waiting".
        timeoutTask?.invoke()
        timeoutTask = null
    }

    private fun registerPlacement() {
        AdLogger.log(LOG_TAG, "注册 $chapterId ")
        AdPlacementRegistry.register(placementKey(), this, chapterId.toString())
    }

    private fun unregisterPlacement() {
        AdLogger.log(LOG_TAG, "解注册 $chapterId ")
        AdPlacementRegistry.unregister(placementKey(), this, chapterId.toString())
    }

    /**
     * 按顺序取出第一个已就绪的广告类型
     */
    private fun nextReadyAdType(): String? {
        // Starting from null asks AdScheduler for the first type. Each pass feeds back the
        // previous type, and a null or blank result ends the loop. Types other than the two known
        // ones are skipped.
        var adType: String? = null
        do {
            adType = AdScheduler.nextAdType(adType)
            when (adType) {
                "rewarded" -> if (rewardedAd()?.isReady() == true) return adType
                "interstitial" -> if (interstitialAd()?.isReady() == true) return adType
            }
        } while (!adType.isNullOrBlank())
        return null
    }

    private fun isTimeoutCleared(): Boolean {
        return timeoutTask == null
    }

    private fun interstitialAd(): InterstitialAd? {
        return AdPlacementRegistry.interstitialAd()
    }

    private fun rewardedAd(): RewardedAdManager? {
        return AdPlacementRegistry.rewardedAd()
    }

    private fun incrementWatchCount() {
        watchCount++
    }

    fun reset() {
        AdLogger.log(LOG_TAG, "释放")
        callback = null
        cancelTimeout()
        unregisterPlacement()
        watchCount = 0
    }

    /**
     * 有就绪广告则显示，否则开始倒计时
     */
      fun show() {
        AdLogger.log(LOG_TAG, "显示 $chapterId $watchCount")
        val type = nextReadyAdType()
        if (!type.isNullOrBlank()) {
            showAd(type)
            StatisticsTracker.track(AdShowReadUnlockRewardedAd(bookId))
        } else {
            // The wait starts before the attempt is counted, but expiry reads watchCount only
            // after the increment, so this attempt is included.
            startTimeout()
            incrementWatchCount()
            APP.showProgressDialog()
        }
    }

    /** 是否准备好广告，同show() */
      fun hasReadyAd(): Boolean {
        return !nextReadyAdType().isNullOrBlank()
    }

    private fun showAd(type: String) {
        when (type) {
            "rewarded" -> rewardedAd()?.show(placementKey())
            "interstitial" -> interstitialAd()?.show(placementKey())
        }
    }

    fun isEnabled(): Boolean {
        return true
    }

    override fun onStatusChange(adUnit: String, std: String?, status: String, ad: MaxAd?) {
        AdLogger.log(LOG_TAG, "onStatusChange " + status + " " + AdStatusUtils.adUnitName(adUnit))
        // Every status is forwarded first, so the callback also receives codes for "loaded",
        // "hide" and "clicked", not just for failures.
        notifyCallback(AdStatusUtils.toStatusCode(status))
        when (status) {
            "load_fail" -> if (isTimeoutCleared()) {
            }
            "display_fail" -> {
                if (status == "display_fail") {
                }
            }
            "hide" -> {
                // Closing an ad sets the attempt count back to zero, so a later show() begins
                // counting afresh.
                watchCount = 0
            }
            "clicked" -> {
                AdScheduler.onAdClicked()
            }
            "loaded" -> {
                // Acts only while a countdown is pending, meaning show() already found no ad. A
                // load at other times leaves the ad for a later show() call.
                if (!isTimeoutCleared()) {
                    nextReadyAdType()?.takeIf { it.isNotBlank() }?.let {
                        showAd(it)
                        StatisticsTracker.track(AdShowReadUnlockRewardedAd(bookId))
                    }
                    // The wait ends even if no ready type was found here, so expiry emits neither
                    // the toast nor code 4.
                    cancelTimeout()
                    APP.hideProgressDialog()
                }
            }
        }
    }

    private fun notifyCallback(status: Int) {
        AdLogger.log(LOG_TAG, "notify $status")
        callback?.onResult(status, chapterId.toString())
    }

    private fun placementKey() = "解锁章节激励视频"
}
