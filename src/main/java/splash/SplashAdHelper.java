/*
 * Decides whether and how to show a launch ad, and keeps the state that decision needs, all in
 * static members. Settings and counters are stored in a shared preferences helper under fixed
 * keys. lastBackgroundTime, adReady, splashShown and cachedSplashAd live only in process memory.
 * Two ad configs, a current one and a next one, are persisted as JSON; scheduleAdShow stores the
 * next ad, and the isSameAs methods compare a fresh config with them. canShowSplash, showSplash
 * and showLaunchAdFree gate the start of the launch ad screens.
 */
package splash;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAdFree;
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import adconfig.AdConfigRepository;

import openad.AppOpenAdManager;

public class SplashAdHelper {
    public static final String TAG = "AdLogTemp";
    public static final String KEY_OP_AD_CURRENT = "key_op_ad_current";
    public static final String KEY_OP_AD_NEXT = "key_op_ad_next";

    public static final String KEY_GOTO_URL = "key_goto_url";
    public static final String KEY_AD_URL = "key_ad_url";

    public static final int FLAG_ONE = 1;
    /**
     * In seconds: ten minutes that must pass in the background before a warm start may show an ad.
     */
    public static final int DEFAULT_HOT_START_TIMEOUT = 10 * 60;

    public static final int DEFAULT_SPLASH_TIMEOUT = 3;

    /**
     * A timestamp in milliseconds. -1 turns warm-start ads off, while the initial 0 makes the
     * elapsed time the whole epoch time, far beyond the default timeout.
     */
    public static Long lastBackgroundTime = 0L;

    /**
     * Starts as true, so canShowSplash returns true until setAdReady(false) is called.
     */
    public static AtomicBoolean adReady = new AtomicBoolean(true);

    public static boolean splashShown = false;

    public static AdOpenScreeConfigModelV2 cachedSplashAd = null;


    public static void setHotStartTimeout(int timeoutSec) {
        SPHelperTemp.getInstance().setInt("key_hot_start_show_splash_time_out", timeoutSec);
    }

    public static void setShowSplashDayTimes(int times) {
        SPHelperTemp.getInstance().setInt("key_show_splash_day_times", times);
    }

    /**
     * Returns true unless the stored first-start flag is already true. When it is true, the same
     * value is written back, so this method never changes the flag from false.
     */
    public static boolean isFirstStartApp2() {
        boolean isFirstStart = true;
        if (SPHelperTemp.getInstance().getBoolean("key_start_app_first_start", false)) {
            isFirstStart = false;
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start", true);
        }
        LOG.I(TAG, "isFirstStartApp() isFirstStart: " + isFirstStart);
        return isFirstStart;

    }

    /**
     * Defaults to 1 when setGoogleAdTimeout has stored no value.
     */
    public static int getGoogleAdTimeout() {
        return SPHelperTemp.getInstance().getInt("key_load_google_ad_timeout", 1);
    }

    public static Boolean isCachedSplashAdValid() {
        AdOpenScreeConfigModelV2 ad = getCachedSplashAd();
        return ad != null && ad.isValid();
    }

    /**
     * Adds one to the stored daily show count; cleanDataWhenAccountChange resets it to 0.
     */
    public static void recordAdShown() {
        int startTimes = SPHelperTemp.getInstance().getInt("key_show_today_sum", 0);
        startTimes++;
        LOG.I(TAG, "showAdView() startTimes: " + startTimes);
        SPHelperTemp.getInstance().setInt("key_show_today_sum", startTimes);
    }

    public static boolean isSplashSkipped() {
        boolean skip = false;

        // The splash is skipped on a first start, or when open ads are disabled for the whole app.
        if (isFirstStartApp2() || !APP.isOpenAdEnabled()) {
            skip = true;
        }
        LOG.I(TAG, "isSikp() isSkip: " + skip);
        return skip;
    }

    public static AdOpenScreeConfigModelV2 getCachedSplashAd() {
        return cachedSplashAd;
    }

    public static int getSplashTimeout() {
        return SPHelperTemp.getInstance().getInt("key_show_splash_timeout", DEFAULT_SPLASH_TIMEOUT);
    }

    public static boolean isSplashShown() {
        return splashShown;
    }

    /**
     * 加载本地缓存的当前广告
     */
    public static AdOpenScreeConfigModelV2 loadCurrentAd() {
        String adData = SPHelperTemp.getInstance().getString(KEY_OP_AD_CURRENT, null);
        // Reads the JSON saved by saveCurrentAd; a config that parses to null or fails isValid
        // comes back as null.
        AdOpenScreeConfigModelV2 ad = AdOpenScreeConfigModelV2.Companion.getModel(adData);
        if (ad != null && ad.isValid()) return ad;
        return null;
    }

    /**
     * 保存当前缓存的广告
     */
    public static void saveCurrentAd(AdOpenScreeConfigModelV2 ad) {
        try {
            // An ad flagged to delete the client cache clears the stored slot instead of being
            // saved. Any failure, including a null ad, also clears it.
            if (ad.getDelClientCache()) {
                SPHelperTemp.getInstance().setString(KEY_OP_AD_CURRENT, null);
            } else {
                String value = new Gson().toJsonTree(ad).toString();
                SPHelperTemp.getInstance().setString(KEY_OP_AD_CURRENT, value);
            }
        } catch (Exception e) {
            SPHelperTemp.getInstance().setString(KEY_OP_AD_CURRENT, null);
        }
    }

    /**
     * 保存新的广告
     */
    public static void saveNextAd(AdOpenScreeConfigModelV2 ad) {
        try {
            if (ad.getDelClientCache()) {
                SPHelperTemp.getInstance().setString(KEY_OP_AD_NEXT, null);
            } else {
                String value = new Gson().toJsonTree(ad).toString();
                SPHelperTemp.getInstance().setString(KEY_OP_AD_NEXT, value);
            }
        } catch (Exception e) {
            SPHelperTemp.getInstance().setString(KEY_OP_AD_NEXT, null);
        }
    }

    public static void setSplashTimeout(int timeoutSec) {
        SPHelperTemp.getInstance().setInt("key_show_splash_timeout", timeoutSec);
    }

    public static void setGoogleAdTimeout(int timeoutSec) {
        SPHelperTemp.getInstance().setInt("key_load_google_ad_timeout", timeoutSec);
    }

    /**
     * 获取google 广告 Id
     */
    public static String getGoogleAdId() {
        return SPHelperTemp.getInstance().getString("key_get_google_ad_id", "");
    }

    public static void setGoogleAdId(String adId) {
        SPHelperTemp.getInstance().setString("key_get_google_ad_id", adId);
    }

    public static int getHotStartTimeout() {
        return SPHelperTemp.getInstance().getInt("key_hot_start_show_splash_time_out", DEFAULT_HOT_START_TIMEOUT);
    }

    /**
     * 加载本地缓存的广告
     */
    public static AdOpenScreeConfigModelV2 loadNextAd() {
        String adData = SPHelperTemp.getInstance().getString(KEY_OP_AD_NEXT, null);
        AdOpenScreeConfigModelV2 ad = AdOpenScreeConfigModelV2.Companion.getModel(adData);
        if (ad != null && ad.isValid()) return ad;
        return null;
    }

    public static boolean isWarmStartAdEnabled() {
        // resetLastBackgroundTime sets -1, which turns warm-start ads off until a new background
        // time is stored.
        if (lastBackgroundTime < 0) {
            return false;
        }
        // Math.abs keeps the delta non-negative even if the clock now reads earlier than the
        // stored time.
        long timeDelta = Math.abs(System.currentTimeMillis() - lastBackgroundTime);
        int adWarmIntervalTime = getHotStartTimeout();

        LOG.E(TAG, "checkWarmStartAdEnabled : timeDelta : " + timeDelta + " adWarmIntervalTime " + adWarmIntervalTime);

        // The timeout is in seconds. With the default of 600, five minutes in the background gives
        // 300000 ms, which is below 600000, so the result is false.
        return (timeDelta >= adWarmIntervalTime * 1000L);
    }

    public static void scheduleAdShow(AdOpenScreeConfigModelV2 ad) {
        // After a one-second delay on the app handler, the ad is stored as the next ad and then
        // preloaded.
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 存储下次广告信息
                saveNextAd(ad);
                SplashAdPreloader.INSTANCE.preload(ad);
            }
        }, 1000L);
    }

    public static boolean isAdReady() {
        return adReady.get();
    }

    /**
     * 是否与本地缓存的下次广告相同
     */
    public static boolean isSameAsNextAd(AdOpenScreeConfigModelV2 ad) {
        AdOpenScreeConfigModelV2 nextAd = loadNextAd();
        if (ad == null) {
            return false;
        }
        if (nextAd == null) {
            return false;
        }
        if (!isOperationAd(nextAd)) {
            // For non-operation ads the image id must match as well; for operation ads, including
            // those with a null type, id and type are enough.
            return nextAd.getAdId() == ad.getAdId() && Objects.equals(nextAd.getAdType(), ad.getAdType()) && nextAd.getImgUrlId() == ad.getImgUrlId();
        }
        return nextAd.getAdId() == ad.getAdId() && Objects.equals(nextAd.getAdType(), ad.getAdType());
    }

    /**
     * 是否与本地缓存的当前广告相同
     */
    public static boolean isSameAsCurrentAd(AdOpenScreeConfigModelV2 ad) {
        AdOpenScreeConfigModelV2 currentAd = loadCurrentAd();
        if (ad == null) {
            return false;
        }
        if (currentAd == null) {
            return false;
        }
        if (!isOperationAd(currentAd)) {
            return currentAd.getAdId() == ad.getAdId() && Objects.equals(currentAd.getAdType(), ad.getAdType()) && currentAd.getImgUrlId() == ad.getImgUrlId();
        }
        return currentAd.getAdId() == ad.getAdId() && Objects.equals(currentAd.getAdType(), ad.getAdType());
    }

    public static void setLastBackgroundTime(Long lastBackgroundTime) {
        SplashAdHelper.lastBackgroundTime = lastBackgroundTime;
    }

    public static void setCachedSplashAd(AdOpenScreeConfigModelV2 cachedSplashAd) {
        SplashAdHelper.cachedSplashAd = cachedSplashAd;
    }

    /**
     * 是否满足广告播放条件
     */
    public static boolean canShowSplash(Activity context) {
        // True when the shared ready flag is set, or when the warm-start interval has passed and
        // the app-open ad is already loaded.
        return (
                (isWarmStartAdEnabled() && canShowGoogleAd(context)) || isAdReady()
        );
    }

    //账号切换后清除数据
    public static boolean cleanDataWhenAccountChange() {
        // Resets the daily show count and always reports success.
        SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
        LOG.E(TAG, "cleanDataWhenAccountChange : timeDelta  cleanDataWhenAccountChange  ");
        return true;
    }


    public static void resetLastBackgroundTime() {
        lastBackgroundTime = -1L;
    }

    /**
     * 是否为运营广告
     */
    public static boolean isOperationAd(AdOpenScreeConfigModelV2 ad) {
        // A null ad or a null type counts as an operation ad, so only its banner image needs to be
        // ready.
        if (ad == null || ad.getAdType() == null || ad.getAdType().equals("operation")) {
            return true;
        }
        return false;
    }

    public static void setAdReady(boolean adReady) {
        SplashAdHelper.adReady.set(adReady);
    }

    public static void setSplashShown(Boolean showSplash) {
        splashShown = showSplash;
    }

    public static boolean isAdResourceReady(AdOpenScreeConfigModelV2 ad) {
        boolean isready = false;
        if (null == ad) {
            return isready;
        }

        String adUrl = ad.getImgUrl();
        if (null == adUrl) {
            return isready;
        }

        if (!ad.isValid()) {
            return isready;
        }

        // Images are looked up in the loader's cache under a key derived from the URL's hash; a
        // miss returns false.
        Bitmap bannerBitmap = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(adUrl), 100, 100);
        if (bannerBitmap == null) {
            return isready;
        }
        //自有运营广告无需等待推荐书资源
        if (!SplashAdHelper.isOperationAd(ad)) {
            String bookImgUrl = ad.getBookImgUrl();
            Bitmap bookBitmap = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(bookImgUrl), 100, 100);
            //不为运营广告时，广告和广告推荐书图片资源皆需缓存成功才算完成
            if (bannerBitmap != null && bookBitmap != null) {
                isready = true;
            }
        } else if (bannerBitmap != null) {
            isready = true;
        }
        return isready;

    }

    public static boolean isSplashNotSkipped() {
        return !isSplashSkipped();
    }

    public static boolean canShowGoogleAd(Activity context) {
        if (context == null) {
            return false;
        }
        // Once a non-null activity is given, the result depends only on the app-open ad manager,
        // queried with false.
        return AppOpenAdManager.getInstance().isReady(false);
    }

    public static void startLaunchAd(Activity activity, boolean isShowGoogleAd) {

        try {
            // The launch screen receives is_show_google_ad. The show count rises only after the
            // start call returns, and any exception skips it silently.
            Intent intent = new Intent(activity, ActivityLaunchAd.class);
            intent.putExtra("is_show_google_ad", isShowGoogleAd);
            startActivityLogged(activity, intent);
            recordAdShown();
        } catch (Exception e) {
        }
    }

    public static void showSplash(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Starts the launch screen with is_show_google_ad set to false whenever the splash is not
        // skipped.
        if (isSplashNotSkipped()) {
            startLaunchAd(activity, false);
        }

        return;
    }

    public static boolean canShowAdNow() {
        // isAdDisabled always returns false, so this result equals isSplashNotSkipped.
        return isSplashNotSkipped() || isAdDisabled();
    }

    public static boolean isAdDisabled() {
        return false;
    }

    public static void showLaunchAdFree(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The ad-free launch screen starts only when the ad config repository allows a hot-start
        // ad; otherwise nothing happens.
        if (AdConfigRepository.Companion.canShowHotStartAd()) {
            Intent intent = new Intent(activity, ActivityLaunchAdFree.class);
            startActivityLogged(activity, intent);
            return;
        }
    }

    public static void startActivityLogged(Activity activity, Intent intent) {
        // The fixed marker is logged before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
