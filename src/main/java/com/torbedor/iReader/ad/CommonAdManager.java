/*
 * Combines ad adapters behind one AdAdapter facade: launcher-ad checks, loads and shows go over
 * the static adapters list, while interstitial and rewarded ads go only to primaryAd. A show call
 * with nothing loaded starts a load instead and returns false. The static initializer applies the
 * MobileAds test-device configuration and creates the empty list before any instance exists; the
 * constructor then seeds the list. initializeSdk starts the SDKs and pushes consent flags to each
 * mediation library, and preloadLauncherAd does nothing until the MobileAds callback sets
 * sdkReady. As an activity lifecycle callback it records the latest AdActivity so
 * finishCurrentActivity can close it.
 */
package com.torbedor.iReader.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.ads.mediation.inmobi.InMobiConsent;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.IronSource;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.metadata.MetaData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdAdapter;
import ads.DefaultAdAdapter;
import adutil.AdUtil;

import org.json.JSONException;
import org.json.JSONObject;

// 广告管理：汇总各广告适配器，并跟踪当前的广告 Activity
public class CommonAdManager extends AdAdapter implements LifecycleObserver,
        Application.ActivityLifecycleCallbacks {
    public static final String TAG = "AdLogTemp";
    /**
     * Set to true by requestRewardedAd; nothing in this class resets it.
     */
    public static AtomicBoolean initRequested = new AtomicBoolean(false);
    // 广告适配器集合
    @NonNull
    public static List<AdAdapter> adapters;


    static {
        // Runs once when the class is first loaded, so MobileAds has these test device ids before
        // any ad request built through this class.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("58A3195DA8E1E5FCA4420EF673E9649B");
        testDeviceIds.add("9E5A405B2884679A6D366B342A729AE2");
        testDeviceIds.add("627CEF7AEFD8C86379737A1AAB782A43");
        testDeviceIds.add("EF86BF6004381FF24AB265A39ADBEB81");
        testDeviceIds.add("3CC04D96E9AC389F7C44AD1916077A0F");
        testDeviceIds.add("CE098628362F8D33EDB1C57D9898FBF5");
        testDeviceIds.add("2D480ED6EBEEEC51DBDD9658D5FD5F7A");
        testDeviceIds.add("A0FD430AFB6EC594E120E1A8DF49D873");
        testDeviceIds.add("737ECE8EF99218D4ACE7FA0117B09051");
        testDeviceIds.add("37A1A38911A3A9DFFDF7BD48576707E7");
        testDeviceIds.add("06D9D44361ED049359A841950E1436AA");
        testDeviceIds.add("F717701C806643F9E0110943670BCB9D");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        if(Util.isDevFlavour()){
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }
        // Builds a throwaway AdRequest only to log whether the current device is treated as a test
        // device.
        LOG.E(TAG, "CommonAdManager isTestDevice: " + new AdRequest.Builder().build().isTestDevice(APP.getAppContext()));
        // Must be assigned here, because the constructor calls adapters.isEmpty() and would throw
        // on a null list.
        adapters = new ArrayList<>();
    }

    /**
     * A separate DefaultAdAdapter object from the one placed in adapters; interstitial and
     * rewarded calls use only this one.
     */
    public final AdAdapter primaryAd;  // 主广告实例

    // 单例持有类
    public static class InstanceHolder {
        /**
         * Holder idiom: INSTANCE is built on first access to InstanceHolder, and JVM class
         * initialization makes that creation happen once across threads.
         */
        public static final CommonAdManager INSTANCE = new CommonAdManager();

        public static CommonAdManager get() {
            return INSTANCE;
        }
    }

    public AdActivity currentAdActivity;

    public CommonAdManager() {
        // Only the first construction seeds the list; a later constructor call finds it non-empty
        // and adds nothing.
        if(adapters.isEmpty()){
            adapters.add(new DefaultAdAdapter());
        }
        // 主要广告
        primaryAd =  new DefaultAdAdapter();
    }


    /**
     * Other activities are ignored, so the field keeps the last AdActivity seen;
     * onActivityDestroyed does not clear it.
     */
    private void updateCurrentActivity(Activity activity) {
        if (activity instanceof AdActivity) {
            currentAdActivity = (AdActivity)activity;
        }
    }

    private AdActivity getCurrentAdActivity() {
        return currentAdActivity;
    }

    /**
     * Volatile because the MobileAds completion callback writes it while other threads read it
     * through isSdkReady and preloadLauncherAd.
     */
    public static volatile boolean sdkReady = false;
    public static Boolean isSdkReady() {
        return sdkReady;
    }

    public static void preloadAds() {
        LOG.E(TAG, "CommonAdManager preloadAds");
        APP.post(() -> {
        });
    }

    public static CommonAdManager getInstance() {
        return InstanceHolder.get();
    }

    // 激励广告已加载则展示，否则开始加载
    public void requestRewardedAd(String rewardAction) {
        // A loaded ad is shown at once; otherwise the reward action is cleared and a load is
        // requested with the given action.
        if(isRewardedAdLoaded()){
            showRewardedAd(rewardAction);
        } else {
            AdUtil.setRewardAction("");
            if(!initRequested.get()){
                initRequested.set(true);
            }
            loadRewardedAd(rewardAction);
        }
    }


    @Override
    public boolean isLauncherAdShowing() {
        // True as soon as one adapter reports a showing launcher ad; an empty list gives false.
        for (AdAdapter adapter: adapters) {
            if(adapter.isLauncherAdShowing()){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isLauncherAdLoaded() {
        for (AdAdapter adapter: adapters) {
            if(adapter.isLauncherAdLoaded()){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean showInterstitialAd() {
        // Returns false both when a load was started and when primaryAd fails to show, so callers
        // cannot tell the two apart.
        boolean showInterstitialAd = false;
        if (isInterstitialAdLoaded()) {
            showInterstitialAd = primaryAd.showInterstitialAd();
        } else {
            loadInterstitialAd();
        }
        return showInterstitialAd;
    }

    @Override
    public void loadInterstitialAd() {
        // Avoids asking primaryAd for a second interstitial while one is already loaded.
        if (!isInterstitialAdLoaded()) {
            primaryAd.loadInterstitialAd();
        }
    }


    @Override
    public boolean isRewardedAdLoaded() {
        return primaryAd.isRewardedAdLoaded();
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        return primaryAd.isInterstitialAdLoaded();
    }

    @Override
    public void initialize() {
        primaryAd.initialize();
    }

    @Override
    public boolean showRewardedAd(String rewardAction) {
        boolean showRewardedVideoAd = false;
        if (isRewardedAdLoaded()) {
            // The stored reward action is cleared before showing, and the action passed in goes to
            // primaryAd.
            AdUtil.setRewardAction("");
            showRewardedVideoAd = primaryAd.showRewardedAd(rewardAction);
        } else {
            loadRewardedAd(rewardAction);
        }
        return showRewardedVideoAd;
    }

    @Override
    public void loadRewardedAd(String rewardAction) {
        if (!isRewardedAdLoaded()) {
            primaryAd.loadRewardedAd(rewardAction);
        }
    }

    @Override
    public void release() {
        if(primaryAd != null) {
            primaryAd.release();
        }
    }

    public void finishCurrentActivity() {
        Activity currentAdActivity = getCurrentAdActivity();
        // Finishing is skipped when no AdActivity has been seen or the last one is already
        // finishing.
        if (null != currentAdActivity && !currentAdActivity.isFinishing()) {
            currentAdActivity.finish();
        }
    }

    public void initializeSdk() {
        AdSettings.setDebugBuild(false);
        LOG.E(TAG, "CommonAdManager initializeSdk");
        // sdkReady becomes true only inside the completion callback, so calls made before it fires
        // pass this check again.
        if (!sdkReady) {
            AudienceNetworkAds.initialize(AdUtil.getApplicationContext());
            // The callback first marks the SDK ready, then calls preloadAds; from then on
            // preloadLauncherAd reaches the adapters.
            AdUtil.execute(() -> MobileAds.initialize(AdUtil.getCurrentContext(), (initializationStatus) -> {
                sdkReady = true;
                preloadAds();
                LOG.E(TAG, "CommonAdManager MobileAds.initialize() OK");
            }));
        }

        //InMobi Consent Update GDPR settings
        JSONObject consent = new JSONObject();
        // A JSONException here is only printed, and updateGDPRConsent still receives whatever keys
        // were put before the failure.
        try {
            // Provide correct consent value to sdk which is obtained by User
            consent.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true);
            // Provide 0 if GDPR is not applicable and 1 if applicable
            consent.put("gdpr", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The consent settings below run on every call, whether or not sdkReady was already true.
        InMobiConsent.updateGDPRConsent(consent);

        //IronSource Update GDPR settings
        IronSource.setConsent(true);

        // Unity Ads Update GDPR settings
        final MetaData gdprMetaData = new MetaData(APP.getAppContext());
        // The consent value is passed to the Unity Ads SDK only when commit is called.
        gdprMetaData.set("gdpr.consent", true);
        gdprMetaData.commit();

        //AdColony Update GDPR settings
        final AdColonyAppOptions options = AdColonyMediationAdapter.getAppOptions();
        options.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, true);
        options.setPrivacyConsentString(AdColonyAppOptions.GDPR, "1");

        // Tapjoy GDPR compliance
        Tapjoy.setUserConsent("1");

        //AppLovin Update GDPR settings
        AppLovinPrivacySettings.setHasUserConsent(true, APP.getAppContext());
    }

    @Override
    public void preloadLauncherAd() {
        LOG.E(TAG, "preLoadLauncherAd");
        LOG.E(TAG, "preLoadLauncherAd");
        // Before SDK readiness the call is a no-op, so it must be repeated after initialization.
        if(sdkReady) {
            for (AdAdapter adapter : adapters) {
                // Adapters that already hold a loaded launcher ad are not asked to load again.
                if (!adapter.isLauncherAdLoaded()) {
                    LOG.E(TAG, "adManager.preLoadLauncherAd()");
                    adapter.preloadLauncherAd();
                }
            }

        }
    }

    // 显示开屏广告，有任一广告显示成功返回 true，否则返回 false
    @Override
    public boolean showLauncherAd() {
        LOG.E(TAG, "showLauncherAd()..");
        boolean showLauncherAd = false;
        // No break: each adapter is asked to show, even after one succeeded; with two adapters
        // where the first returns true, the second is still called.
        for (AdAdapter adapter : adapters) {
            if(adapter.showLauncherAd()){
                showLauncherAd = true;
                LOG.I(TAG, "adManager.showLauncherAd()....");
            }
        }
        return showLauncherAd;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LOG.I(TAG, "onActivityDestroyed");
        LOG.I(TAG, "onActivityDestroyed " + activity.getClass().getCanonicalName());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LOG.I(TAG, "onActivityCreated " + activity.getClass().getCanonicalName());// 创建
        // Created, started, resumed and paused all refresh the tracked activity; stopped and
        // destroyed do not.
        updateCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        LOG.I(TAG, "onActivityStarted " + activity.getClass().getCanonicalName());// 开启
        updateCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        LOG.I(TAG, "onActivityResumed " + activity.getClass().getCanonicalName());// 可见
        updateCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        updateCurrentActivity(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        LOG.I(TAG, "onActivityStopped " + activity.getClass().getCanonicalName());
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }
}
