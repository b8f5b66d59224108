/*
 * Holds the current ad strategy in a volatile companion field, seeded from AdConfigStore, and
 * answers each placement question (show or not, next ad type, intervals, timeouts) by reading it
 * with null-safe defaults. The instance side fetches a fresh strategy on Dispatchers.IO and
 * applies it through saveAdConfig, which persists it, broadcasts "msg_ad_config_update" and resets
 * RalsaVio. It then schedules the next fetch after refreshAdStrategyTime seconds, keeping the
 * pending cancel callback in countDownCancel. Rewarded free-ad windows live as an end timestamp in
 * AdConfigStore: recordFreeRewardEndTime writes it, isFreeRewardTime checks and expires it, and
 * reportFreeAdRewardFinish clears it once the server accepts the report.
 */
package adconfig

import ralsavio.RalsaVio
import ad.AdLogger
import adstate.AdState
import scheduler.DelayScheduler
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.appsflyer.AppsFlyerLib
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.ad.model.AdConfigModel
import com.torbedor.read.kt.ad.model.MisTouch
import com.torbedor.read.kt.ad.model.getDefaultConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.BaseRepository
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * One instance is created in the companion and reached through getRepository; member functions do
 * the network calls and refresh scheduling, while reads go through the companion functions.
 */
class AdConfigRepository : BaseRepository() {

    companion object {
        private val instance = AdConfigRepository()

        @Volatile
        private var adConfig: AdConfigModel? = AdConfigStore.INSTANCE.getMaxAdConfig()

        /**
         * Plain in-memory flag, set only through setColdStartFlag and not persisted.
         */
        private var coldStart = false
        private val TAG = "adconfig:"

        fun getTag() = TAG


        fun getRepository() = instance

        /**
         * Starts a config fetch and arms the free-ad report timer. With an account present both
         * run now; otherwise the same two calls are handed to APP.post instead of running inline.
         */
        fun refreshOrWaitLogin() {
            if (Account.getInstance().hasAccount()) {
                getRepository().getAdConfig()
                scheduleRefresh()
            } else {
                APP.post {
                    getRepository().getAdConfig()
                    scheduleRefresh()
                }
            }
        }

        /**
         * Channel sent with every request. Only a dev flavour whose stored "test_config_env"
         * differs from "release" gets the test channel; a missing key defaults to "release" and so
         * to the normal channel.
         */
        fun getFreeNovelChannel(): String {
            return if (Util.isDevFlavour() && "release" != SPHelper.getInstance().getString(
                    "test_config_env",
                    "release"
                )
            ) {
                "FREE_NOVEL_TEST"
            } else {
                "FREE_NOVEL"
            }
        }


        /**
         * Zero is the cleared marker written by clearLastShowTime, so any positive stored
         * timestamp counts as a recorded background time.
         */
        fun hasLastShowTime() = AdState.backgroundTime.get() > 0L


        fun isColdStartFlag() = coldStart


        fun setColdStartFlag(success: Boolean) {
            coldStart = success
        }


        /**
         * canShowHotStartAd measures the time away from this stamp.
         */
        fun recordBackgroundTime() {
            AdState.backgroundTime.set(System.currentTimeMillis())
            AdLogger.log(TAG, "AdConfigRepository (开屏) 退到后台的时间 ${AdState.backgroundTime.get()}")
        }

        fun clearLastShowTime() {
            AdState.backgroundTime.set(0L)
        }

        /**
         * Runs after every applied config so RalsaVio is reset under the new strategy.
         */
        private fun clearAdCaches() {
            RalsaVio.reset()
        }

        /**
         * Synchronized on the companion so concurrent responses are applied one at a time. A null
         * body is ignored and the previous config stays in place.
         */
        @Synchronized
        fun saveAdConfig(config: AdConfigModel?) {
            AdLogger.log(TAG, "AdConfigRepository (底通,插页,书架,订单,开屏) saveAdConfig config = $config")
            if (config == null) return
            // Memory is updated before the broadcast, so receivers that query the repository
            // already see the new config.
            adConfig = config
            AdConfigStore.INSTANCE.saveMaxAdConfig(config)
            val intent = Intent("msg_ad_config_update")
            LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            clearAdCaches()
        }

        /**
         * Chooses the cold or hot timeout from adRequestConfig; 0 when no config is loaded.
         */
        fun getOpenAdTimeout(isColdStart: Boolean): Int {
            return if (isColdStart) {
                adConfig?.adRequestConfig?.coldStartOpenAdTimeOut ?: 0
            } else {
                adConfig?.adRequestConfig?.hotStartOpenAdTimeOut ?: 0
            }.also {
                AdLogger.log(TAG, "AdConfigRepository (开屏) 开屏广告界面总的超时时间 = $it")
            }
        }


        fun getOpenStartBreakTime(): Int {
            return (adConfig?.adRequestConfig?.startShowBreakTime ?: 0).also {
                AdLogger.log(TAG, "AdConfigRepository (开屏)  跳过时间 = $it")
            }
        }


        /**
         * Asks the model for the type following cur in the "开屏" list; getStartAdType passes an
         * empty string, while the default bookshelf and insert getters pass null.
         */
        fun getSplashNextAdType(cur: String?): String? {
            return adConfig?.getAdNextType("开屏", cur).also {
                AdLogger.log(TAG, "AdConfigRepository (开屏) 获取的开屏广告类型 cur:$cur  ret: $it")
            }
        }


        fun getStartAdType(): String? {
            return adConfig?.getAdNextType("开屏", "").also {
                AdLogger.log(TAG, "AdConfigRepository (开屏) 获取默认的开屏广告类型 = $it")
            }
        }


        fun getBookshelfNextAdType(cur: String? = null): String? {
            return adConfig?.getAdNextType("书架", cur).also {
                AdLogger.log(TAG, "AdConfigRepository (书架) 根据传入的广告类型,从列表中获取下一个展示的广告类型 = $it")
            }
        }


        fun getDefaultBookShelfAdType(): String? {
            return adConfig?.getAdNextType("书架", null).also {
                AdLogger.log(TAG, "AdConfigRepository (书架) getDefaultBookShelfAdType = $it")
            }
        }


        /**
         * Registration within three days vetoes before the config is consulted; otherwise the "书架"
         * answer decides, and a missing config gives false.
         */
        fun canShowBookshelfAd(): Boolean {
            var bShow = true
            if (isRegisteredWithinThreeDays()) {
                //新用户三天不显示
                bShow = false
                AdLogger.log(TAG, "AdConfigRepository (书架) 新用户不显示书架广告")
            }
            if (bShow) {
                bShow = adConfig?.canShowAd("书架") ?: false
            }
            AdLogger.log(TAG, "AdConfigRepository (书架) 能否显示书架广告 = $bShow")
            return bShow
        }


        /**
         * 判断阅读页底部是否可以显示广告
         */
        fun canShowReadBottomAd(): Boolean {
            return (adConfig?.canShowAd("阅读器吸底") ?: false).also {
                AdLogger.log(TAG, "AdConfigRepository (底通) 是否可以显示阅读页底部广告 = $it")
            }
        }


        /**
         * Three checks run in order and the first failure returns false: the "阅读器吸底" placement
         * enabled, the "免广-底通右上角" placement enabled, and a remaining count above zero.
         */
        fun canShowBottomCloseButton(): Boolean {
            if (!(adConfig?.canShowAd("阅读器吸底") ?: false)) {
                AdLogger.log(TAG, "AdConfigRepository (底通) 没有底痛，不展示底通关闭按钮")
                return false
            }

            if (!(adConfig?.canShowAd("免广-底通右上角") ?: false)) {
                AdLogger.log(TAG, "AdConfigRepository (底通) 没有配置激励视频位置，不展示底通关闭按钮")
                return false
            }

            if (getBottomRightFreeAdRemainCount() <= 0) {
                AdLogger.log(TAG, "AdConfigRepository (底通) 没有激励视频次数，不展示底通关闭按钮")
                return false
            }

            return true
        }


        private fun isNewUserFlagSet(): Boolean {
            return APP.isNewUser
        }


        /**
         * Starts from the inverse of the three-day check, then turns false on a missing
         * adRequestConfig or when canShowOpenAd refuses. Only if still true is the time away
         * compared with hotStartShowAdTimeInterval in seconds: interval 30 and a background stamp
         * 45000 ms old gives 45000 > 30000, so true.
         */
        fun canShowHotStartAd(): Boolean {
            var bHot = !isRegisteredWithinThreeDays()
            val adRequestConfig = adConfig?.adRequestConfig
            if (adRequestConfig == null) {
                bHot = false
            }
            if (!canShowOpenAd()) {
                bHot = false
            }
            // 只有退到过后台且离开时间超过热启间隔时才显示
            if (bHot) {
                bHot = adConfig?.adRequestConfig?.run {
                    val curTime = System.currentTimeMillis()
                    // abs compares by distance, so a background stamp later than the current clock
                    // still counts; a cleared stamp makes hasLastShowTime false and the result
                    // false.
                    hasLastShowTime() && abs(curTime - AdState.backgroundTime.get()) > hotStartShowAdTimeInterval * 1000
                } ?: false
            }

            AdLogger.log(
                TAG,
                "AdConfigRepository (开屏) 是否可以显示热启广告 = $bHot" +
                        " lastShowTime: ${AdState.backgroundTime.get()}" +
                        " hotInterval: ${adConfig?.adRequestConfig?.hotStartShowAdTimeInterval}"
            )
            return bHot
        }


        fun canShowOpenAd(): Boolean {
            val bStart = adConfig?.canShowAd("开屏") ?: false
            AdLogger.log(TAG, "AdConfigRepository (开屏) 是否可以显示开屏广告 = $bStart")
            return bStart
        }


        fun getInsertAdType(): String? {
            return adConfig?.getAdNextType("阅读器插页", null).also {
                AdLogger.log(TAG, "AdConfigRepository (插页) 获取默认的阅读页插页广告类型 = $it")
            }
        }


        /**
         * Three steps decide the count. Step one: within three days take the default config's
         * firstXChapterOfPerBookNoAd, else the marker -1. Step two: if APP.isNewUser is false the
         * value becomes 0 whatever step one gave. Step three: a remaining -1 is replaced by the
         * live config's value. Since isRegisteredWithinThreeDays returns false whenever the flag
         * is set, a flagged user reaches step three with -1 and gets the live value, and an
         * unflagged user gets 0.
         */
        fun getNoAdChapterCount(): Int {
            //新用户
            val count = (if (isRegisteredWithinThreeDays()) {
                // 使用默认配置
                getDefaultConfig().getAdShowConfigItem("阅读器插页")?.firstXChapterOfPerBookNoAd
                    ?: 0
            } else {
                -1
            }).run {
                if (!isNewUserFlagSet()) {
                    0
                } else {
                    this
                }
            }.run {
                if (this == -1) {
                    adConfig?.getAdShowConfigItem("阅读器插页")?.firstXChapterOfPerBookNoAd ?: 0
                } else {
                    this
                }
            }
            AdLogger.log(TAG, "AdConfigRepository (插页) 不显示广告的章节数量 = $count")
            return count

        }


        fun canShowReadPageInsertAd(): Boolean {
            return (adConfig?.canShowAd("阅读器插页") ?: false).also {
                AdLogger.log(TAG, "AdConfigRepository (插页) 是否可以显示阅读页插页 = $it")
            }
        }


        fun getPageInsertInterval(): Int {
            return (adConfig?.getAdShowConfigItem("阅读器插页")?.xpageShowAdPerBook ?: 0).also {
                AdLogger.log(TAG, "AdConfigRepository (插页) 间隔多少页显示插页广告 = $it")
            }
        }


        /**
         * Defaults to 5 when the config or the "解锁章节激励视频" item is missing.
         */
        fun getUnlockRetryTimes(): Int {
            return adConfig?.getAdShowConfigItem("解锁章节激励视频")?.retryTimes ?: 5
        }


        /**
         * Both "阅读器插页" and "免广-插页兜底底部" must be enabled; the second is only queried when the first
         * passes.
         */
        fun canShowReadPageInsertEntry(): Boolean {
            var canShow = adConfig?.canShowAd("阅读器插页") ?: false

            if (canShow) {
                canShow = adConfig?.canShowAd("免广-插页兜底底部") ?: false
            }

            AdLogger.log(TAG, "AdConfigRepository (插页) 能否显示阅读页插页底部免广告入口 = $canShow")

            return canShow
        }


        fun getInsertFreeAdRemainCount(): Int {
            return (adConfig?.getAdShowConfigItem("免广-插页兜底底部")?.xminNoADContentLeftCount ?: 0).also {
                AdLogger.log(TAG, "AdConfigRepository (插页) 阅读页插页广告底部免广告剩余数量 = $it")
            }
        }


        /**
         * Returned as raw text; isFreeRewardTime and recordFreeRewardEndTime parse such values as
         * whole minutes.
         */
        fun getInsertFreeAdDuration(): String? {
            return adConfig?.getAdShowConfigItem("免广-插页兜底底部")?.xminNoADContent.also {
                AdLogger.log(TAG, "AdConfigRepository (插页) 阅读页插页广告底部免广告 可以免多长时间 = $it")
            }
        }


        fun getBottomRightFreeAdRemainCount(): Int {
            return (adConfig?.getAdShowConfigItem("免广-底通右上角")?.xminNoADContentLeftCount
                ?: 0).also {
                AdLogger.log(TAG, "AdConfigRepository (底通) 阅读页底部右上角免广告入口剩余数量 = $it")
            }
        }


        fun getBottomRightFreeAdDuration(): String? {
            return adConfig?.getAdShowConfigItem("免广-底通右上角")?.xminNoADContent.also {
                AdLogger.log(TAG, "AdConfigRepository (底通) 阅读页底部右上角免广告入口 可以免多长时间 = $it")
            }
        }


        /**
         * The first branch is reached only by users without APP.isNewUser, because the three-day
         * check is false when the flag is set; flagged users get the live "阅读器吸底" value and
         * everyone else 0.
         */
        fun getFirstFreeChapterNoAd(): Int {
            return if (isRegisteredWithinThreeDays()) {
                getDefaultConfig().getAdShowConfigItem("阅读器插页")?.firstXChapterOfPerBookNoAd
                    ?: 0
            } else {
                if (isNewUserFlagSet()) {
                    adConfig?.getAdShowConfigItem("阅读器吸底")?.firstXChapterOfPerBookNoAd ?: 0
                } else {
                    0
                }
            }

        }


        fun getBottomNextAdType(cur: String? = null): String? {
            return adConfig?.getAdNextType("阅读器吸底", cur).also {
                AdLogger.log(TAG, "AdConfigRepository (底通) 根据传入的广告类型,从列表中获取下一个展示的广告类型 = $it")
            }
        }


        fun getInsertNextAdType(cur: String? = null): String? {
            return adConfig?.getAdNextType("阅读器插页", cur).also {
                AdLogger.log(TAG, "AdConfigRepository (插页) 根据传入的广告类型,从列表中获取下一个展示的广告类型 = $it")
            }
        }


        fun getReaderBottomAdType(): String? {
            return adConfig?.getAdNextType("阅读器吸底", null)
        }


        fun getBottomRefreshInterval(): Long {
            val interval = adConfig?.getAdShowConfigItem("阅读器吸底")?.refreshAdTime
            LOG.I("MaxAd", "(底通) 接口返回底通广告刷新时间为${interval}分钟")
            // A null or non-positive value becomes 60 and is multiplied by 1000 in Int before
            // toLong, so 30 gives 30000L and a missing value gives 60000L.
            return ((if (interval == null || interval <= 0) 60 else interval) * 1000).toLong()
        }


        /**
         * Does nothing unless a free-ad end time is stored. After the delay, 60 s by default, it
         * checks again, since the window may have been cleared meanwhile, and reports the stored
         * placement, falling back to "免广-插页兜底底部". The scheduler's return value is discarded, so
         * countDownCancel cannot cancel this report.
         */
        private fun scheduleRefresh(delay: Long = 60 * 1000) {
            if (AdConfigStore.INSTANCE.getFreeAdEndTime() <= 0) return

            DelayScheduler().schedule(delay) {
                if (AdConfigStore.INSTANCE.getFreeAdEndTime() > 0) {
                    getRepository().reportFreeAdRewardFinish(AdConfigStore.INSTANCE.getFreeAdPlacement() ?: "免广-插页兜底底部")
                }
            }
        }


        /**
         * Clears the background stamp after the delay, 20 s by default, so canShowHotStartAd stays
         * false until recordBackgroundTime runs again.
         */
        fun scheduleDelayedRefresh(delay: Long = 20 * 1000) {
            APP.postDelayed(delay) { clearLastShowTime() }
        }


        /**
         * Raises the display time to at least the skip time: display 3 and break 5 gives 5; with
         * no config both are 0.
         */
        fun getAppOpenMaxDisplayTime(): Int {
            var ret = adConfig?.adRequestConfig?.appOpenDisplayTime
                ?: 0

            val breakTime = getOpenStartBreakTime()

            if (ret < breakTime) {
                ret = breakTime
            }

            AdLogger.log(TAG, "AdConfigRepository (开屏)  view 最长显示时间 = $ret")
            return ret
        }


        /**
         * Read back by scheduleRefresh as the placement for the finish report.
         */
        fun saveFreeRewardPlacement(placement: String) {
            AdConfigStore.INSTANCE.setFreeAdPlacement(placement)
        }


        /**
         * 当前是否处于激励视频免广告时间
         */
        fun isFreeRewardTime(placemtent: String? = "阅读器插页"): Boolean {
            // Zero means no window is stored. A passed end time is deleted and false returned.
            // Inside the window the placement's xminNoADContent must still be a positive digit
            // string; otherwise the stored window is deleted too, so a config lacking that value
            // ends a running window. A null placement falls back to "阅读器插页".
            val localTime = AdConfigStore.INSTANCE.getFreeAdEndTime()
            AdLogger.log(TAG, "(底通,插页,订单) isFreeRewardTime localTime = $localTime")
            if (localTime == 0L) {
                return false
            }

            val curTime = System.currentTimeMillis()

            AdLogger.log(TAG, "(底通,插页,订单) isFreeRewardTime curTime = $curTime")

            if (curTime > localTime) {
                AdConfigStore.INSTANCE.removeFreeAdEndTime()
                return false
            } else {
                // 判空处理
                val noAdMin = adConfig?.getAdShowConfigItem(placemtent ?: "阅读器插页")?.xminNoADContent.also {
                    AdLogger.log(TAG, "(底通,插页,订单) isFreeRewardTime noAdMin = $it")
                }
                if (noAdMin == null || noAdMin.isBlank() || !TextUtils.isDigitsOnly(noAdMin)) {
                    AdConfigStore.INSTANCE.removeFreeAdEndTime()
                    return false
                }

                val intMin = java.lang.Long.parseLong(noAdMin).also {
                    AdLogger.log(TAG, "(底通,插页,订单) isFreeRewardTime intMin = $it")
                }

                if (intMin <= 0L) {
                    AdConfigStore.INSTANCE.removeFreeAdEndTime()
                    return false
                }

                // 判断是否处于激励视频免广告时间
                val diff = curTime - localTime
                AdLogger.log(TAG, "(底通,插页,订单) 判断当前是否处于激励视频免广告时间 当前时间${curTime}, 免广时间${localTime}, 还剩${diff / 1000}秒")

                // curTime <= localTime is already known here, so diff is zero or negative and this
                // returns true; 1000 ms before the end gives diff -1000.
                if (diff > 0) {
                    AdConfigStore.INSTANCE.removeFreeAdEndTime()
                    return false
                } else {
                    return true
                }
            }
        }


        /**
         * 记录激励视频免广告结束时间
         */
        fun recordFreeRewardEndTime(placement: String? = "阅读器插页") {
            // Returns without writing when the item is missing, blank, contains a non-digit or
            // parses to 0. Otherwise the end time is now plus the minutes, "30" giving now +
            // 1800000 ms, and it replaces any stored end time instead of extending it. A digit
            // string beyond the Long range makes parseLong throw to the caller.
            val noAd = adConfig?.getAdShowConfigItem(placement)?.xminNoADContent
            AdLogger.log(TAG, "(底通,插页,订单) 记录激励视频免广结束时间 $placement, 服务器返回免广时间为$noAd")
            if (noAd != null && !noAd.isBlank()) {
                if (!TextUtils.isDigitsOnly(noAd)) {
                    return
                }
                val duration = java.lang.Long.parseLong(noAd).also {
                    if (it <= 0) {
                        return
                    }
                }

                val endTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(duration)
                AdLogger.log(TAG, "(底通,插页,订单) 记录激励视频免广结束时间 $endTime 延长时间为${TimeUnit.MINUTES.toMillis(duration)}")
                AdConfigStore.INSTANCE.setFreeAdEndTime(endTime)
            }
        }


        /**
         * 清除已结束的激励视频免广时间（同 isFreeRewardTime 的过期处理），未结束的保留
         */
        fun clearFreeRewardState() {
            // Only a passed end time is removed; unlike isFreeRewardTime the config is not
            // consulted.
            val endTime = AdConfigStore.INSTANCE.getFreeAdEndTime()
            if (endTime > 0 && System.currentTimeMillis() > endTime) {
                AdConfigStore.INSTANCE.removeFreeAdEndTime()
            }
        }


        fun getMisTouch(placement: String?): MisTouch? {
            return adConfig?.getMisTouch(placement)
        }


        /**
         * -1 when no mis-touch entry exists for the placement.
         */
        fun getMisTouchPriority(placement: String): Int {
            return getMisTouch(placement)?.priority ?: -1
        }


        /**
         * -1 when nothing is configured; "阅读器插页" always returns 100 whatever percent is
         * configured.
         */
        fun getMisTouchPercent(placement: String): Int {
            val misTouch = getMisTouch(placement)
            if (misTouch == null) {
                AdLogger.log("误触", "服务端未配置误触")
                return -1
            }
            return if (placement == "阅读器插页") 100 else misTouch.percent
        }


        /**
         * Index 0 of the stored counts is read as the click count and index 1 as the times count.
         * With no clicks yet, times must reach startMisTouchCount; afterwards it must reach
         * misTouchFrequency. With start 3 and frequency 5, counts [0, 3] give true and [1, 3] give
         * false.
         */
        fun canShowUnlockRewardAdByPlacement(placement: String): Boolean {
            val misTouch = getMisTouch(placement)
            if (misTouch == null) {
                AdLogger.log("误触", "服务端未配置误触或次数用尽")
                return false
            }

            AdLogger.log("误触", "服务端配置$placement 误触次数为 $misTouch")

            val isArr = AdConfigStore.INSTANCE.getMisTouchCounts(placement)
            val clickCount = isArr[0]
            val times = isArr[1]
            return if (clickCount <= 0) {
                times >= misTouch.startMisTouchCount
            } else {
                times >= misTouch.misTouchFrequency
            }
        }


        fun setMisTouchFlag(placement: String, isMisTouch: Boolean) {
            AdConfigStore.INSTANCE.recordMisTouch(placement, isMisTouch)
        }


        fun getUnlockNextAdType(cur: String? = null): String? {
            return adConfig?.getAdNextType("解锁章节激励视频", cur).also {
                AdLogger.log(TAG, "AdConfigRepository (订单) getNextUnlockChapterAdType = $it")
            }
        }


        fun canShowUnlockRewardAd(): Boolean {
            return (adConfig?.canShowAd("解锁章节激励视频") ?: false).also {
                AdLogger.log(TAG, "AdConfigRepository (订单) canShowUnlockRewardAd = $it")
            }
        }


        /**
         * 判断用户是否在3天内注册
         */
        private fun isRegisteredWithinThreeDays(): Boolean {
            // Returns false at once when APP.isNewUser is set. Otherwise it reads a per-username
            // "yyyy-MM-dd" string, and a missing or blank value counts as within three days. A
            // date less than three days from now in either direction returns true; a null parse
            // result or a parse exception gives false. The parsed date is midnight in the default
            // time zone, so the elapsed time is measured from the start of that day.
            if (!isNewUserFlagSet()) {
                val key = "key_is_new_user_register_date_${Account.getInstance().getUserName()}"
                val time: String? = SPHelperTemp.getInstance()
                    .getString(key, null)
                if (time == null || time.isBlank()) {
                    return true
                }
                val format = SimpleDateFormat("yyyy-MM-dd")
                try {
                    val date = format.parse(time) ?: return false
                    val isNewUser = (abs(date.time - System.currentTimeMillis()) < TimeUnit.DAYS.toMillis(3))
                    if (isNewUser) return true
                } catch (ignored: Exception) {
                }
            }
            return false
        }

    }

    // 取消定时拉取广告配置
    var countDownCancel: (() -> Unit)? = null


    /**
     * Cancels any pending fetch first so an older timer does not fire as well.
     * refreshAdStrategyTime is in seconds: 300 schedules a fetch 300000 ms later. Zero or a
     * missing config leaves nothing scheduled, so periodic fetching stops until getAdConfig is
     * called again.
     */
    private fun startCountDownForUpdateConfig() {
        AdLogger.log(TAG, "AdConfigRepository startCountDownForUpdateConfig")
        stopCountDownForUpdateConfig()
        val interval = adConfig?.adRequestConfig?.refreshAdStrategyTime ?: 0
        if (interval > 0) {
            // 拉取失败还是会调度下一次的拉取,所以即使这次拉取失败也没有关系
            countDownCancel = DelayScheduler().schedule(interval * 1000L) {
                getAdConfig()
            }
        }
    }

    /**
     * Cancels the timer, then fetches on IO in a new CoroutineScope tied to no lifecycle. Success,
     * a non-ok response and a thrown error all reschedule; the !! turns a null response into an
     * error caught by runCatching. A non-ok response keeps the old config.
     */
    private fun getAdConfig() {
        AdLogger.log(TAG, "AdConfigRepository getAdConfig")
        stopCountDownForUpdateConfig()

        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val response = getApi().getAdStrategy(getFreeNovelChannel(), getAppsFlyerUid())!!
                if (response.isOk) {
                    saveAdConfig(response.body)
                    startCountDownForUpdateConfig()
                } else {
                    startCountDownForUpdateConfig()
                }
            }.onFailure {
                startCountDownForUpdateConfig()
            }
        }
    }

    private fun stopCountDownForUpdateConfig() {
        AdLogger.log(TAG, "AdConfigRepository stopCountDownForUpdateConfig")
        // Nulling after invoking makes a second stop a no-op.
        this.countDownCancel?.invoke()
        this.countDownCancel = null
    }


    private fun getAppsFlyerUid(): String {
        // An empty string is sent when AppsFlyer returns no UID.
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext())
        return uid ?: ""
    }

    /**
     * On ok it clears the stored end time and placement, applies the returned config and restarts
     * the periodic fetch. On non-ok or an error, scheduleRefresh retries after 60 s while an end
     * time is still stored. The fetch timer stopped at the start is not restarted on this failing
     * path.
     */
    fun reportFreeAdRewardFinish(placement: String) {
        AdLogger.log(TAG, "AdConfigRepository reportFreeAdRewardFinish")
        stopCountDownForUpdateConfig()
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val response =
                    getApi().reportRewardedAd(getFreeNovelChannel(), getAppsFlyerUid(), "rewarded", placement)!!
                if (response.isOk) {
                    AdLogger.log(TAG, "AdConfigRepository reportFreeAdRewardFinish ok 删除本地激励视频免广时间")
                    AdConfigStore.INSTANCE.removeFreeAdEndTime()
                    AdConfigStore.INSTANCE.removeFreeAdPlacement()
                    saveAdConfig(response.body)

                    // 调度下次的广告的拉取
                    startCountDownForUpdateConfig()
                } else {
                    scheduleRefresh()
                }
            }.onFailure {
                scheduleRefresh()
            }
        }
    }

    /**
     * Leaves the fetch timer alone and has no onFailure, so errors end inside runCatching; only an
     * ok response replaces the config.
     */
    fun reportMisTouchClickFinish(
        adType: String,
        placement: String
    ) {
        AdLogger.log("误触", "AdConfigRepository reportMisTouchClickFinish $adType, $placement")
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val response =
                    getApi().reportMisTouch(getFreeNovelChannel(), getAppsFlyerUid(), adType, placement)!!
                AdLogger.log("误触", "reportMisTouchClickFinish result = ${response.body}")
                if (response.isOk) {
                    AdLogger.log("误触", "reportMisTouchClickFinish success")
                    saveAdConfig(response.body)
                }
            }
        }
    }
}
