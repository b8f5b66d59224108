/*
 * Manages the app's ad placements on top of the AppLovin MAX SDK from one process-wide object.
 * initAds starts the SDK once an account exists. Placement setup runs on whichever comes second:
 * SDK initialization finishing or a live activity being assigned to activityRef. During startup,
 * splash placements go first, and the rest follow once the splash ad loads, times out or fails. Ad
 * objects are created lazily per placement, cached, and only after sdkInitialized is true. Each ad
 * listener forwards to onAdStatusChange, which passes events to listeners registered by placement
 * key.
 */
package ralsavio

import android.app.Activity
import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AppsFlyerLib
import com.facebook.ads.AdSettings
import com.facebook.ads.BuildConfig
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.statistic.model.AdMaxInit

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

import adconfig.AdConfigRepository
import adconfig.AdPlacementConfig

import app.ads.rewarded.AdWrapper
import ads.AppOpenAdManager
import ads.MaxBannerAd
import app.ads.rewarded.InterstitialAd
import app.ads.rewarded.NativeAd
import app.ads.rewarded.RewardedAdManager

import ad.AdLogger

import li.StatisticsTracker

import adlistener.AdStatusListener

object RalsaVio {

    private val logTag = " ralsaVio:底通,插页,订单,书城"
    private val bookAds = hashMapOf<String, MaxBannerAd?>()
    private val adWrappers = hashMapOf<String, AdWrapper?>()
    private val nativeAds = hashMapOf<String, NativeAd?>()
    /**
     * Created at most once by initRewardAd and never cleared here, so later calls leave the
     * existing manager in place.
     */
    var rewardedAdManager : RewardedAdManager? = null
    @Volatile
    var interstitialAd : InterstitialAd? = null
    @Volatile
    var appOpenAd : AppOpenAdManager? = null
    /**
     * Assigning a reference whose activity is present re-runs placement setup. An empty reference,
     * or one whose activity has been collected, is only stored.
     */
    var activityRef = WeakReference<Activity?>(null)
        set(value) {
            field = value
            if (value.get() == null) {
                return
            }
            // Same branching as the initializeSdk callback, so setup happens whether the activity
            // or the SDK is ready last. Before init, the getters return null and create nothing.
            if (APP.isStartupPhase() ){
               if (AdConfigRepository.canShowOpenAd()){
                   showPlacementAds()
               }else{
                   showAllAds()
               }
            } else {
                onAppActive()
            }
        }

    fun onAppActive() {
        // Skipped during startup and while in background. Otherwise it only makes sure the
        // rewarded manager exists.
        if (APP.isStartupPhase() || APP.isInBackground()){
            return
        }
        onRewardAdClosed()
        onRewardAdShown()
    }
    /**
     * 重新初始化激励广告
     */
    private fun onRewardAdClosed() {
        initRewardAd()
    }

    private fun onRewardAdShown() {
        initRewardAd()
    }

    /**
     * Sets up bookshelf, reader-bottom and reader-insert placements first, then the reward and
     * after-splash preloads. Each step checks its own config flag.
     */
    fun showAllAds() {
        showBookshelfAds()
        showReadBottomAds()
        showReadPageAds()
        preloadRewardAd()
        preloadRewardAdIfEnabled()
        preloadAdsAfterAppOpen()
    }

    /**
     * 书架广告
     */
    private fun showBookshelfAds() {
        if (!AdConfigRepository.canShowBookshelfAd()) {
            return
        }
        var p2: String? = null
        // Asks the repository for the next ad type after the previous one, starting from null, and
        // stops on a null or blank answer. Types without a branch are skipped. For example,
        // "native_manual", then "x", then null creates one native ad and ends. The repository must
        // eventually return null or blank, or this never exits.
        do {
            p2 = AdConfigRepository.getBookshelfNextAdType(p2)
            when (p2) {
                "native_manual" -> getNativeAd("书架")
            }
        } while (p2.isNullOrBlank().not())
    }

    /**
     * 阅读器吸底广告
     */
    private fun showReadBottomAds() {
        AdLogger.log(logTag, "initBookReadBottomAdPlacement")
        if (!AdConfigRepository.canShowReadBottomAd()) {
            return
        }
        var p2: String? = null
        do {
            p2 = AdConfigRepository.getBottomNextAdType(p2)
            when (p2) {
                "native_manual" -> getNativeAd("阅读器吸底")
                "banner" -> getBookAd("阅读器吸底")
            }
        } while (p2.isNullOrBlank().not())
    }

    private fun showReadPageAds() {
        if (!AdConfigRepository.canShowReadPageInsertAd()) {
            return
        }
        var p2: String? = null
        do {
            p2 = AdConfigRepository.getInsertNextAdType(p2)
            when (p2) {
                "native_manual" -> getNativeAd("阅读器插页")
                "mrec" -> getAdWrapper("阅读器插页")
                "interstitial" -> showInterstitial()
            }
        } while (p2.isNullOrBlank().not())
    }

    @Synchronized
    fun showPlacementAds() {
        if (!AdConfigRepository.canShowOpenAd()) {
            return
        }
        var p2: String? = null
        do {
            p2 = AdConfigRepository.getSplashNextAdType(p2)
            when (p2) {
                "app_open" -> initAppOpenAd()
                "native_manual" -> getNativeAd("开屏")
                "mrec" -> getAdWrapper("开屏")
                "interstitial" -> showInterstitial()
            }
        } while (p2.isNullOrBlank().not())
    }

    @Synchronized
    fun initRewardAd() {
        AdLogger.log(logTag, "RalsaVio initRewardAd1")
        if (!sdkInitialized)
            return
        val activity = activityRef.get() ?: return
        if (rewardedAdManager == null) {
            rewardedAdManager =  RewardedAdManager(activity).apply {
                listener = RewardedAdListener()
            }
        }
    }

    private fun preloadRewardAd() {
        // Reward preloading here depends only on AdPlacementConfig.
        if (!AdPlacementConfig.isRewardPreloadEnabled()) {
            return
        }
        initRewardAd()
    }

    private fun preloadRewardAdIfEnabled() {
        // A second route to initRewardAd, driven by the unlock-reward config instead.
        if (!AdConfigRepository.canShowUnlockRewardAd()) {
            return
        }
        initRewardAd()
    }

    private fun preloadAdsAfterAppOpen() {
        // When after-splash preloading is on, the rewarded manager and the interstitial are both
        // prepared.
        if (!AdPlacementConfig.isAfterSplashPreloadEnabled()) {
            return
        }
        initRewardAd()
        showInterstitial()
    }

    fun appContext(): Context = IreaderApplication.getInstance()

    fun registerAdStatusListener(placement: String, adShowStatusListener: AdStatusListener, p2: String? = null) {
        AdLogger.log(logTag, "registerAdStatusListener $placement $adShowStatusListener $p2")
        // Builds "placement" or "placement#p2". For example, ("开屏", l, "top") gives key "开屏#top".
        // A blank p2 gives just "开屏". Registering the same key again replaces the earlier
        // listener.
        val key = placement + if (!p2.isNullOrBlank()) "#$p2" else ""
        statusListeners[key] = adShowStatusListener
    }

    fun unregisterAdStatusListener(placement: String, adShowStatusListener: AdStatusListener, p2: String? = null) {
        AdLogger.log(logTag, "unregisterAdStatusListener $placement $adShowStatusListener $p2")
        val key = placement + if (!p2.isNullOrBlank()) "#$p2" else ""
        // Removes by key alone. The listener argument is only logged, so whatever listener holds
        // that key is dropped.
        statusListeners.remove(key)
    }
    /**
     * A concurrent map, so listeners can be added or removed while onAdStatusChange iterates it.
     */
    private val statusListeners = ConcurrentHashMap<String, AdStatusListener>()
    /**
     * Set only in the initializeSdk callback. It gates every ad-object factory in this object.
     */
    var sdkInitialized = false
    fun initAds() {
        // The SDK user identifier needs the account user name, so init waits for the account if
        // none exists yet.
        if (Account.getInstance().hasAccount()) {
            initMaxSdk()
            return
        }
        APP.runWhenAccountReady { initMaxSdk() }
    }

    private fun initMaxSdk() {
        // Guards against re-entry after completion. The flag is set only when the init callback
        // runs.
        if (sdkInitialized) {
            return
        }
        LOG.E("applovin", " initMaxSdk ")
        // Privacy flags are set to fixed values before initializeSdk, so they apply from the SDK's
        // first request.
        AppLovinPrivacySettings.setHasUserConsent(true, appContext())
        AppLovinPrivacySettings.setDoNotSell(false, appContext())
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, appContext())
        AdSettings.setDataProcessingOptions(arrayOf())

        if (BuildConfig.DEBUG) {
            AppLovinSdk.getInstance(appContext()).settings.setVerboseLogging(true)
        }
        // The identifier is the account user name and the AppsFlyer UID joined by ':'.
        AppLovinSdk.getInstance(appContext()).userIdentifier = Account.getInstance().userName + ":" + AppsFlyerLib.getInstance().getAppsFlyerUID(appContext())
        AppLovinSdk.getInstance(appContext()).mediationProvider = "max"
        AppLovinSdk.initializeSdk(appContext()) { configuration ->
            LOG.E("applovin", " initMaxSdk end")
            // Set before the activity check, so factories work even if no activity is present yet.
            sdkInitialized = true
            if (activityRef.get() == null) {
                return@initializeSdk
            }
            if (APP.isStartupPhase()) {
                if (AdConfigRepository.canShowOpenAd()) {
                    showPlacementAds()
                }else{
                    showAllAds()
                }
            } else {
                onAppActive()
            }
        }
        // Tracked right after initialization is requested, not when it completes.
        StatisticsTracker.track(AdMaxInit())
    }

    @Synchronized
    fun getBookAd(placement: String): MaxBannerAd? {
        if(!sdkInitialized){
            return null
        }
        if(bookAds[placement] == null){
            bookAds[placement] = MaxBannerAd(appContext(),placement).apply {
                listener = BookAdListener()
            }
        }
        return bookAds[placement]
    }

    @Synchronized
    fun getAdWrapper(placement: String): AdWrapper? {
        if(!sdkInitialized){
            return null
        }
        if(adWrappers[placement] == null){
            adWrappers[placement] =    AdWrapper(appContext(), placement).apply {
                listener = AdWrapperListener()
            }
        }
        return adWrappers[placement]
    }

    @Synchronized
    fun getNativeAd(placement: String): NativeAd? {
        if(!sdkInitialized){
            return null
        }
        if(nativeAds[placement] == null){
            nativeAds[placement] =   NativeAd(appContext(), null, placement).apply {
                listener = NativeAdListener()
            }
        }
        return nativeAds[placement]
    }
    @Synchronized
    private fun initAppOpenAd() {
        AdLogger.log(logTag, "initAppOpenAdType $sdkInitialized ${activityRef.get() == null} ")
        if (!sdkInitialized){
            return
        }
        if (appOpenAd == null) {
            appOpenAd = AppOpenAdManager(appContext()).apply {
                listener = AppOpenAdListener()
            }
        }
    }
    @Synchronized
    private fun showInterstitial(activity: Activity? = null) {
        AdLogger.log(logTag, "InterstitialAdTye $sdkInitialized ${activityRef.get() == null} $activity")
        if (!sdkInitialized)
            return
        val acti = activity ?: activityRef.get()
        if (interstitialAd == null && acti != null) {
            AdLogger.log(logTag, "InterstitialAdTye AppLovinMaxInterstitialAd ")
            interstitialAd = InterstitialAd(acti).apply {
                listener = InterstitialAdListener()
            }
        }
    }
    fun reset(){

    }
    class RewardedAdListener : AdStatusListener {
        /**
         * The listener classes are nested, not inner, and reach the private onAdStatusChange
         * through the object.
         */
        override fun onStatusChange(unit: String, placement: String?, status: String, ad: MaxAd?) {
            onAdStatusChange(unit, placement, status, ad)
        }
    }
    class InterstitialAdListener : AdStatusListener {
        override fun onStatusChange(unit: String, placement: String?, status: String, ad: MaxAd?) {
            onAdStatusChange(unit, placement, status, ad)
        }
    }
    class BookAdListener : AdStatusListener {
        override fun onStatusChange(unit: String, placement: String?, status: String, ad: MaxAd?) {
            AdLogger.log(logTag, "ReadBottomManager onStatusChange adUnit = $unit, placement = $placement, status = $status")
            onAdStatusChange(unit, placement, status, ad)
        }
    }

    class AdWrapperListener : AdStatusListener {
        override fun onStatusChange(unit: String, placement: String?, status: String, ad: MaxAd?) {
            onAdStatusChange(unit, placement, status, ad)
        }
    }

    class NativeAdListener : AdStatusListener {
        override fun onStatusChange(unit: String, placement: String?, status: String, ad: MaxAd?) {
            onAdStatusChange(unit, placement, status, ad)
        }
    }

    class AppOpenAdListener : AdStatusListener {
        override fun onStatusChange(unit: String, placement: String?, status: String, ad: MaxAd?) {
            // A null placement is treated as "开屏", so app-open events still reach the splash
            // branch in onAdStatusChange.
            onAdStatusChange(unit, placement ?: "开屏", status, ad)
        }
    }
    private fun onAdStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
        AdLogger.log(logTag, "RalsaVio adStatusChange adUnit = $adUnit, placement = $placement, status = $status, ad = $ad")
        // Each key is split on '#'. The part before must equal the event placement, and the part
        // after, if any, is passed on instead of the placement. For example, key "开屏#top" gets
        // ("开屏" event) with placement "top", while key "开屏" gets "开屏".
        statusListeners.forEach { (key, listener) ->
            AdLogger.log(logTag, " onStatusChange  key : $key $listener")
            // 监听 key 形如 placement 或 placement#子位置
            val keyArgs = key.split("#")
            val p1 = keyArgs[0]
            val p2 = if (keyArgs.size > 1) {
                keyArgs[1]
            } else {
                placement
            }
            if (p1 == placement) {
                AdLogger.log(logTag, " onStatusChange  p2 : $p2 $listener")
                listener?.onStatusChange(adUnit, p2, status, ad)
            }
        }
        // Any of these splash outcomes (loaded, timed out, failed) starts the remaining
        // placements. Other statuses, and other placements, trigger nothing here.
        when (placement) {
            "开屏" -> {
                when (status) {
                    "loaded" -> {
                        showAllAds()
                    }
                    "loaded_timeout" -> {
                        showAllAds()
                    }
                    "load_fail" -> {
                        showAllAds()
                    }
                }
            }
        }
    }
}
