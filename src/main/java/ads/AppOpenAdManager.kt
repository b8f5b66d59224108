/*
 * Manages one MAX app-open ad unit. It loads an ad on construction, loads again after each hide,
 * and retries with growing delays after a load or display failure. Callers use show to present a
 * ready ad. When no ad is ready, show falls back to waitForAd, which can start a timeout and a
 * load; while that timeout is pending, onAdLoaded shows the new ad at once. Each SDK callback is
 * logged, tracked as a statistics event and passed to listener as a status string.
 */
package ads

import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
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

import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.math.pow

import li.StatisticsTracker
import ad.AdLogger
import adlistener.AdStatusListener
import scheduler.DelayScheduler

class AppOpenAdManager(val appContext: Context) : MaxAdListener, MaxAdRevenueListener {

  private val tag = "adType:开屏"
  /**
   * The same scheduler runs both the retry delays and the waitForAd timeout.
   */
  private val scheduler = DelayScheduler()

  /**
   * Zero means no measurement is running. The mark methods set a start time only when it is zero,
   * so repeated starts before a report keep the earliest time.
   */
  private var loadStartTime: Long = 0L
  private var showStartTime: Long = 0L

  /**
   * Counts consecutive failures to set the retry backoff. A successful load resets it to 0.
   */
  private var retryCount: Int = 0
  private val appOpenAd: MaxAppOpenAd
  /**
   * True from loadAd until a load callback arrives. waitForAd checks it so it does not start a
   * second load.
   */
  private var isLoading: Boolean = false
  /**
   * Set by waitForAd and used when the ad is later shown or the timeout fires. onAdHidden sets it
   * back to null.
   */
  private var placement: String? = null
  var listener: AdStatusListener? = null
  /**
   * Non-null while a waitForAd timeout is scheduled. While it is set, onAdLoaded shows the ad
   * automatically.
   */
  private var pendingTimeout: (() -> Unit)? = null
  private var retryTask: (() -> Unit)? = null


  init {

    StatisticsTracker.track(AdMaxInitAd(adUnitId(), "app_open"))

    AdLogger.log(tag, "初始化")
    appOpenAd = MaxAppOpenAd(adUnitId(), appContext.applicationContext)
    // Both listeners are attached before loadAd runs, so the first load's callbacks reach this
    // object.
    appOpenAd.setListener(this)
    appOpenAd.setRevenueListener(this)
    loadAd()
  }

  val isReady: Boolean
    get() = appOpenAd.isReady

  override fun onAdClicked(ad: MaxAd?) {
    AdLogger.log(tag, "点击")
    StatisticsTracker.track(AdMaxClick(adUnitId(), "app_open", ad?.placement, ad))
    listener?.onStatusChange(adUnitId(), ad?.placement ?: "开屏", "clicked", ad)
  }

  override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
    AdLogger.log(
      tag,
      "显示失败 ${error?.message} ${error?.code} " +
          "${error?.mediatedNetworkErrorCode} ${error?.mediatedNetworkErrorMessage}"
    )

    StatisticsTracker.track(AdMaxShowFailure(adUnitId(), "app_open", ad?.placement, error))
    trackShowTime(false)

    listener?.onStatusChange(adUnitId(), ad?.placement ?: "开屏", "display_fail", ad)
    scheduleRetry()
  }

  override fun onAdDisplayed(ad: MaxAd?) {
    AdLogger.log(
      tag,
      "显示成功 ${ad?.placement} ${ad?.networkName} ${ad?.networkPlacement} ${ad?.dspId}"
    )
    StatisticsTracker.track(AdMaxShowed(adUnitId(), "app_open", "开屏", ad))
    trackShowTime(true, ad)
    listener?.onStatusChange(adUnitId(), ad?.placement ?: "开屏", "displayed", ad)
  }

  override fun onAdHidden(ad: MaxAd?) {
    AdLogger.log(tag, "关掉了")

    StatisticsTracker.track(AdMaxHide(adUnitId(), "app_open", ad?.placement, ad))

    placement = null
    listener?.onStatusChange(adUnitId(), ad?.placement ?: "开屏", "hide", ad)
    // Starts loading the next ad so that a later show can present it without waiting.
    loadAd()
  }

  override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
    AdLogger.log(
      tag,
      "加载失败 ${error?.message} ${error?.code} " +
          "${error?.mediatedNetworkErrorCode} ${error?.mediatedNetworkErrorMessage}"
    )

    // Cleared before the retry is scheduled, so a waitForAd call in the meantime can start its own
    // load.
    isLoading = false

    StatisticsTracker.track(AdMaxLoadFailure(adUnitId(), "app_open", "开屏", error))
    recordLoadTime(false)

    listener?.onStatusChange(adUnitId(), "开屏", "load_fail", null)
    scheduleRetry()
  }

  override fun onAdLoaded(ad: MaxAd?) {
    AdLogger.log(tag, "加载成功 ${ad?.placement} ${ad?.networkName} ${ad?.networkPlacement} ${ad?.dspId}")
    isLoading = false
    listener?.onStatusChange(adUnitId(), ad?.placement ?: "开屏", "loaded", ad)

    StatisticsTracker.track(AdMaxLoaded(adUnitId(), "app_open", "开屏", ad))
    recordLoadTime(true, ad)

    // Invokes the value returned by the latest scheduleRetry. Resetting the count means the next
    // failure waits 2 s again.
    retryTask?.invoke()
    retryCount = 0

    // A pending timeout means a caller is still waiting for the ad. runPendingTimeout clears it
    // before the show, so a later load does not show an ad on its own. The ad's placement is used
    // if it has one, otherwise the stored placement.
    if (hasPendingTimeout()) {
      runPendingTimeout()
      markShowStart()
      appOpenAd.showAd(ad?.placement ?: placement)
      listener?.onStatusChange(adUnitId(), ad?.placement ?: "开屏", "show", null)
    }
  }

  override fun onAdRevenuePaid(ad: MaxAd?) {
    AdLogger.log(tag, "收入 ")

    StatisticsTracker.track(AdMaxRevenue(adUnitId(), "app_open", ad?.placement ?: "开屏", ad))
  }

  fun adUnitId(): String {
    return APP.getString(R.string.applovin_max_app_open_ad_key)
  }

  private fun hasPendingTimeout(): Boolean = pendingTimeout != null

  private fun loadAd() {
    // In the dev flavour, this test switch simulates a load failure after 3000 ms without calling
    // the SDK, which exercises the retry path.
    if (Util.isDevFlavour()
      && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)
    ) {
      APP.runDelayed(3000L) {
        onAdLoadFailed(adUnitId(), null)
      }
      return
    }

    AdLogger.log(tag, "加载中")

    StatisticsTracker.track(AdMaxLoad(adUnitId(), "app_open", "开屏"))
    markLoadStart()

    isLoading = true
    appOpenAd.loadAd()
  }

  /**
   * @param timeout 等待最大超时时间
   */
  fun waitForAd(placement: String?, timeout: Int = 0) {
    // Does nothing if an ad is ready or a load is running. In that case no timeout starts and the
    // placement is not stored.
    if (!appOpenAd.isReady && !isLoading) {
      startTimeout(timeout)
      loadAd()
      this.placement = placement
    }
  }

  fun show(placement: String? = null) {
    AdLogger.log(tag, "显示 $placement 准备好了吗: ${appOpenAd.isReady}")
    if (appOpenAd.isReady) {
      // Clears any pending timeout first so it can no longer report loaded_timeout for this
      // request.
      runPendingTimeout()

      retryTask?.invoke()

      markShowStart()
      appOpenAd.showAd(placement)

      listener?.onStatusChange(adUnitId(), this.placement, "show", null)
    } else {
      // Uses the default timeout of 0, so no timeout is pending and onAdLoaded will not show the
      // ad automatically.
      waitForAd(placement)
    }
  }

  private fun scheduleRetry() {
    AdLogger.log(tag, "重试中 $retryCount ")
    retryCount++
    var delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
    retryTask = scheduler.schedule(delayMillis) {
      // Checks readiness when the task runs, because another path may have loaded an ad during the
      // delay.
      if (!appOpenAd.isReady) loadAd()
    }
  }

  private fun runPendingTimeout() {
    pendingTimeout?.invoke()
    pendingTimeout = null
  }

  private fun startTimeout(timeoutSecond: Int) {
    AdLogger.log(tag, "启动倒计时 $timeoutSecond ")
    // An existing timeout is kept, so a second request neither restarts nor extends it.
    if (hasPendingTimeout()) return
    // A timeout of zero or less schedules nothing.
    if (timeoutSecond <= 0) {
      pendingTimeout = null
    } else {
      // The timeout is given in seconds, so 5 becomes 5000 ms. When it fires it clears itself, and
      // it reports loaded_timeout only if no ad is ready by then.
      pendingTimeout = scheduler.schedule(timeoutSecond * 1000L) {
        pendingTimeout = null
        if (!appOpenAd.isReady) {
          listener?.onStatusChange(adUnitId(), placement ?: "开屏", "loaded_timeout", null)
        }
      }
    }
  }

  private fun markLoadStart() {
    if (loadStartTime == 0L) {
      loadStartTime = System.currentTimeMillis()
    }
  }

  /**
   * The duration is measured from loadStartTime. The network label is
   * "networkName__networkPlacement" when an ad is present, otherwise " none".
   */
  private fun recordLoadTime(loaded: Boolean, ad: MaxAd? = null) {
    StatisticsTracker.track(
      AdMaxLoadTime(
        adUnitId(),
        "app_open",
        "开屏",
        System.currentTimeMillis() - loadStartTime,
        loaded,
        ad?.let { "${ad.networkName}__${ad.networkPlacement}" } ?: " none"
      )
    )
    resetLoadStart()
  }

  private fun resetLoadStart() {
    loadStartTime = 0L
  }

  private fun markShowStart() {
    if (showStartTime == 0L) {
      showStartTime = System.currentTimeMillis()
    }
  }

  /**
   * Called with isShow true from onAdDisplayed and false from onAdDisplayFailed. The start mark is
   * reset afterward so the next show measures from its own start.
   */
  private fun trackShowTime(isShow: Boolean, ad: MaxAd? = null) {
    StatisticsTracker.track(
      AdMaxShowTime(
        adUnitId(),
        "app_open",
        "开屏",
        System.currentTimeMillis() - showStartTime,
        isShow,
        ad?.let { "${ad.networkName}__${ad.networkPlacement}" } ?: " none"
      )
    )
    resetShowStart()
  }

  private fun resetShowStart() {
    showStartTime = 0L
  }
}
