/*
 * Fetches splash-screen ad data and ad settings from ReaderApi and hands them to SplashAdHelper
 * and SplashAdPreloader. It also wraps the recharge, reward-video and ad-report calls. In
 * requestLaunchAd, a main-thread timer races an IO-thread request, and the shared isTimeOut flag
 * decides whether the fetched ads are shown now or only cached for a later launch. The timer
 * length comes from SplashAdHelper.getGoogleAdTimeout(), and requestAdConfig updates that value
 * through setGoogleAdTimeout. When the launch request fails, EventLaunchCache is posted so the
 * display side falls back to cached data.
 */
package api

import statistic.TechEventLog
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import booklist.BaseResult
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.AdConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBean
import com.torbedor.read.kt.model.AdReportResultBody
import com.torbedor.read.kt.model.EventLaunchCache
import com.torbedor.read.kt.model.IsFirstRecharge
import com.torbedor.read.kt.model.RewardVideoInfo
import com.torbedor.iReader.nativeBookStore.model.Result
import event.EventBusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import splash.SplashAdHelper
import splash.SplashAdPreloader
import retrofit2.Call

class AdRepository : BaseRepository() {

    private val tag = "AdRepository"

    /**
     * Casts the base-class API to ReaderApi on every call; if getApi() returns another type, this
     * throws ClassCastException.
     */
    private fun api() = getApi() as ReaderApi

    fun requestLaunchAd() {
        var isTimeOut = false
        // The timer runs on the main handler; a timeout of 3 gives 3000 ms, and after that a
        // response is only cached, not shown.
        APP.getCurrHandler().postDelayed({
            isTimeOut = true
        }, (SplashAdHelper.getGoogleAdTimeout() * 1000).toLong())
        // Clears the cached splash ad before the request; only the in-time branch below sets it
        // again, from the new response.
        SplashAdHelper.setCachedSplashAd(null)
        LOG.E("LaunchScreen", "timeOut:  " + SplashAdHelper.getGoogleAdTimeout())
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // A null response leaves runCatching without posting EventLaunchCache or logging
                // any failure.
                val result = api().getOpenScreenV2() ?: return@runCatching
                TechEventLog.info("ad", "ad_screen_request", null)
                if (result.isOk()) {
                    val body = result.body
                    if (body != null) {
                        val map: HashMap<String, String> = HashMap()
                        map["cs"] = body.getCurrent().adType
                        map["ci"] = body.getCurrent().adId
                        map["ns"] = body.getNext().adType
                        map["ni"] = body.getNext().adId
                        TechEventLog.info("ad", "ad_screen_request_success", map)
                        // The response arrived after the timer fired, so both ads are stored and
                        // preloaded for the next launch and nothing is scheduled now.
                        if (isTimeOut) {
                            SplashAdHelper.saveCurrentAd(body.getCurrent())
                            SplashAdHelper.saveNextAd(body.getNext())
                            SplashAdPreloader.preload(body.getCurrent())
                            SplashAdPreloader.preload(body.getNext())
                            LOG.E("LaunchScreen", "超过一秒  show 缓存")
                        } else {
                            LOG.E("LaunchScreen", "AdRepository 1秒之内  show 当前的Current 保存 next ,  adType: " + body.getCurrent().adType + ", id: " + body.getCurrent().adId)
                            // Read before setCachedSplashAd overwrites it, so shownAd holds
                            // whatever was cached before this response.
                            val shownAd = SplashAdHelper.getCachedSplashAd()
                            val f_NextAd = SplashAdHelper.loadNextAd()
                            SplashAdPreloader.preload(body.getCurrent())
                            SplashAdHelper.setCachedSplashAd(body.getCurrent())
                            // If the new current ad equals the stored next ad, only the next ad is
                            // scheduled. If it equals the stored current ad, the previously stored
                            // next ad becomes current. Otherwise the earlier cached ad becomes
                            // next and the new one becomes current. With no earlier cached ad and
                            // no match, nothing is saved or scheduled.
                            if (SplashAdHelper.isSameAsNextAd(body.getCurrent())) {
                                SplashAdHelper.scheduleAdShow(body.getNext())
                            } else if (SplashAdHelper.isSameAsCurrentAd(body.getCurrent())) {
                                SplashAdHelper.saveCurrentAd(f_NextAd)
                                SplashAdHelper.scheduleAdShow(body.getNext())
                            } else if (shownAd != null) {
                                SplashAdHelper.saveNextAd(shownAd)
                                SplashAdHelper.saveCurrentAd(body.getCurrent())
                                SplashAdHelper.scheduleAdShow(body.getNext())
                            }
                        }
                    }
                } else {
                    // For a non-OK result, listeners are told to show cached data instead of
                    // polling, and the server message is logged as an error.
                    EventBusHelper.post(EventLaunchCache())
                    LOG.E("LaunchScreen", "网络请求失败，需要告知 显示模块 不需要轮询，直接显示缓存的中数据模型")
                    val map: HashMap<String, String> = HashMap()
                    map["msg"] = "${result.msg}"
                    TechEventLog.error("ad", "ad_screen_request_failure", map)
                }
            }.onFailure {
                val map: HashMap<String, String> = HashMap()
                map["msg"] = "onFailure"
                TechEventLog.info("ad", "ad_screen_request_failure", map)
                EventBusHelper.post(EventLaunchCache())
                LOG.E("LaunchScreen", "网络请求失败，需要告知 显示模块 不需要轮询，直接显示缓存的中数据模型")
            }
        }
    }


    /**
     * Returns an unexecuted Retrofit Call; the caller must execute or enqueue it.
     */
    fun fetchFirstRecharge(): Call<Result<IsFirstRecharge?>?> = api().getIsFirstRecharge()

    // 请求开屏广告配置并保存
    fun requestAdConfig() {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // A null result throws NullPointerException from !!, which runCatching turns into
                // the logged failure below.
                val result = api().getOpenScreenConfig()!!
                if (result.isOk()) {
                    LOG.I(tag, "getNewAdInfo() ok ${result.body}")
                    val body: AdOpenScreeConfigBean? = result.body
                    LOG.I(tag, "showAdView() startTimes: ${body?.displayCount}")
                    // Marks the config as fetched on any OK response, even when body is null and
                    // no values are applied.
                    SPHelperTemp.getInstance().setBoolean("key_get_ad_config", true)
                    body?.let { SplashAdHelper.setShowSplashDayTimes(it.displayCount) }
                    body?.let { SplashAdHelper.setHotStartTimeout(it.hotStartLimitTime) }
                    body?.let { SplashAdHelper.setSplashTimeout(it.displayTime) }
                    body?.let { SplashAdHelper.setGoogleAdTimeout(it.openScreenTimeOut) }
                    body?.let {
                        // The Google ad id is replaced only when the server sends one; a null
                        // keeps the old value.
                        it.google_adId_android?.let {
                            SplashAdHelper.setGoogleAdId(it)
                        }
                    }
                } else {
                    LOG.I(tag, "getNewAdInfo() failed: ret ${result.code}")
                }
            }.onFailure {
                LOG.E(tag, "getNewAdInfo() runCatching onFailure")
            }
        }
    }

    fun fetchRewardVideoInfo(): Call<Result<RewardVideoInfo>> = api().getRewardVideoInfo()

    /**
     * Unlike the launch methods, exceptions and a null result (through !!) propagate to the
     * suspending caller.
     */
    suspend fun getAdConfig(): Result<AdConfigBean> {
        return api().getAdConf()!!
    }

    suspend fun reportAdResult(args: String): Result<AdReportResultBody> {
        return api().reportActivityAd(args)!!
    }

    fun reportStatus(type: Int): Call<BaseResult> {
        return api().receiveRewardVideoRewards(type)
    }
}
