/*
 * Holds the app-wide settings stored in the "GeneralSetting" preferences file. The static load()
 * builds a new instance and fills its fields from that file, using a default for each missing key.
 * Each setter, enable or change method sets one field and then stores it under its key through
 * Util.setSetting. save() writes a subset of the fields to a stream instead. setEnableNight and
 * setAppLockPassword also queue feature tasks, and setEnableNight and setReaderSkin apply their
 * change through the night-theme manager or the image loader.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

import app.region.LanguageUtil;

public class Config_General {
    public static final String PREFS_NAME = "GeneralSetting";
    /**
     * This handle is opened whenever an object is constructed, including inside load(). Every
     * setter writes through it, while load() reads through its own handle to the same file name.
     */
    public SharedPreferences preferences = APP.getAppContext().getSharedPreferences(PREFS_NAME, APP.getPrefsMode());

    /**
     * The sort, filter and orientation ints are stored as given. load() defaults
     * fileBrowserFilterType to 8, screenOrientation to 2, and the others here to 0.
     */
    public int recentListSortType;
    public String backupPath;
    public String lastBrowseDir;
    public int recentListFilterType;
    public int fileBrowserSortType;
    public int fileBrowserFilterType;
    public boolean showOptionMenu;
    public int screenOrientation;
    //书架类名
    public String mBookShlefCurrClass;

    public boolean disableShelfCover;
    public boolean isShowUpdateInfo;
    public boolean disableAnimation;
    public boolean disableOnlineCover;//关闭在线封面

    public boolean enableDrawRenderArea;
    public boolean enableDrawMarginArea;
    public boolean enableDrawSectArea;
    public boolean enableDrawLineArea;
    public boolean showReadProgress;
    public boolean autoNightMode;
    //夜间模式
    public boolean mEnableNight;

    //推送开关
    public boolean enablePush;
    /**
     * Book sync switch, reported as feature 14 by TaskUtil.setFeatureBits. No setting in the app
     * turns it on yet, so it stays false.
     */
    public boolean mSyncBook;

    public int screenBrightnessStep;

    public String mReaderSkin;
    /**
     * After a load() that gets past this key, the value either contains "theme_new" or equals
     * "theme_bg_yejian7". changeReadStyleRec can store any other name until the next load().
     */
    public String readStyleRec;
    public String bookShelfClassList;
    public boolean disableCoverFlow;
    public int restInterval; //休息提醒间隔
    public boolean breakFlag;

    public boolean enableAppLock;
    /**
     * load() reads this with a null default, so null means no password was ever stored.
     */
    public String appLockPassword;

    //摇一摇开书
    public boolean shakeOpenBook;
    //摇一摇排序
    public boolean shakeSortBook;
    //摇一摇恢复
    public boolean shakeRecoverBook;
    //摇一摇开书不提示
    public boolean shakeOpenNoTip;
    //摇一摇选择排序方式
    public int shakeSortMode;
    /**
     * load() defaults this to true, and resetShakeSortFirst is the only method here that changes
     * it.
     */
    public boolean shakeSortFirst;

    //通知开关
    public boolean noticeUpdate;
    public boolean noticeRecommend;
    public boolean noticeActivity;
    public boolean noticeSign;
    public boolean noticeTicket;

    //服务端下发的开关
    public boolean relaunchFeedbackEnabled;
    /**
     * load() reads none of the keys for these server switches (EnableRelaunchFeedback through
     * EnableSwipeNextPage). After load() they hold false, 0 or null until their own method runs on
     * the same object.
     */
    public int titlePosition;
    public boolean jokeEnabled;
    public boolean forcePushEnabled;
    public boolean shareEnabled;
    public String bookOnlineState;
    public boolean ttsEnabled;
    public boolean operationPopupEnabled;
    public boolean searchResultEnabled;
    public boolean generalSwitchEnabled;
    public boolean swipeNextPageEnabled;

    public boolean isNightEnabled() {
        return false;
    }

    /**
     * Same as setEnableNight with sysTrigger passed as false.
     */
    public void changeNight(boolean isNightMode) {
        setEnableNight(isNightMode, false);
    }

    /**
     * Stores the name unchanged. The normalization load() applies only happens at the next load():
     * night names become theme_bg_yejian7, and names without "theme_new" become the default.
     */
    public void changeReadStyleRec(String styleName) {
        readStyleRec = styleName;
        Util.setSetting(preferences, "ReadStyleRec", styleName);
    }

    public void setShakeOpenBook(boolean shakeOpenBook) {
        this.shakeOpenBook = shakeOpenBook;
        Util.setSetting(preferences, "shake_open_book", shakeOpenBook);
    }

    public void setEnableDrawMarginArea(boolean enableDrawMarginArea) {
        this.enableDrawMarginArea = enableDrawMarginArea;
        Util.setSetting(preferences, "EnableDrawMarginArea", enableDrawMarginArea);
    }

    public void setShakeOpenNoTip(boolean shakeOpenNoTip) {
        this.shakeOpenNoTip = shakeOpenNoTip;
        Util.setSetting(preferences, "shake_open_no_tip", shakeOpenNoTip);
    }

    public void setEnableDrawSectArea(boolean enableDrawSectArea) {
        this.enableDrawSectArea = enableDrawSectArea;
        Util.setSetting(preferences, "EnableDrawSectArea", enableDrawSectArea);
    }

    public void setShakeRecoverBook(boolean shakeRecoverBook) {
        this.shakeRecoverBook = shakeRecoverBook;
        Util.setSetting(preferences, "shake_recover_book", shakeRecoverBook);
    }

    /**
     * Writes the flag under "OnlineShowImage" and under "DisableShelfCover", the key load() reads
     * disableShelfCover from.
     */
    public void setDisableShelfCover(boolean disableOnlineCover) {
        this.disableShelfCover = disableOnlineCover;
        Util.setSetting(preferences, "OnlineShowImage", disableOnlineCover);
        Util.setSetting(preferences, "DisableShelfCover", disableOnlineCover);
    }

    public void setEnableDrawRenderArea(boolean enableDrawRenderArea) {
        this.enableDrawRenderArea = enableDrawRenderArea;
        Util.setSetting(preferences, "EnableDrawRenderArea", enableDrawRenderArea);
    }

    public void setShakeSortBook(boolean shakeSortBook) {
        this.shakeSortBook = shakeSortBook;
        Util.setSetting(preferences, "shake_sort_book", shakeSortBook);
    }

    public void setDisableAnimation(boolean disableAnimation) {
        this.disableAnimation = disableAnimation;
        // The key keeps the spelling "DisableAntimation" in load(), save() and here. Renaming it
        // in only one place would stop stored values from being read back.
        Util.setSetting(preferences, "DisableAntimation", disableAnimation);
    }

    public void setNoticeUpdate(boolean noticeUpdate) {
        this.noticeUpdate = noticeUpdate;
        Util.setSetting(preferences, "notice_update", noticeUpdate);
    }

    public void setEnablePush(boolean enablePush) {
        this.enablePush = enablePush;
        Util.setSetting(preferences, "EnablePush", enablePush);
    }

    public void setNoticeRecommend(boolean noticeRecommend) {
        this.noticeRecommend = noticeRecommend;
        Util.setSetting(preferences, "notice_recommend", noticeRecommend);
    }

    public void setRecentListSortType(int recentListSortType) {
        this.recentListSortType = recentListSortType;
        Util.setSetting(preferences, "RecentListSortType", recentListSortType);
    }

    public void setAutoNightMode(boolean autoNightMode) {
        this.autoNightMode = autoNightMode;
        Util.setSetting(preferences, "AutoNightMode", autoNightMode);
    }

    public void setEnableDrawLineArea(boolean enableDrawLineArea) {
        this.enableDrawLineArea = enableDrawLineArea;
        Util.setSetting(preferences, "EnableDrawLineArea", enableDrawLineArea);
    }

    public void setDisableCoverFlow(boolean disableCoverFlow) {
        this.disableCoverFlow = disableCoverFlow;
        Util.setSetting(preferences, "DisableCoverFlow", disableCoverFlow);
    }

    public void setNoticeTicket(boolean noticeTicket) {
        this.noticeTicket = noticeTicket;
        Util.setSetting(preferences, "notice_ticket", noticeTicket);
    }

    public void setShowReadProgress(boolean showReadProgress) {
        this.showReadProgress = showReadProgress;
        Util.setSetting(preferences, "showReadProgress", showReadProgress);
    }

    public void setBookShlefClassName(String currentClassName) {
        mBookShlefCurrClass = currentClassName;
        Util.setSetting(preferences, "BookShlefClassName", currentClassName);
    }

    public void setBookShlefClassList(String classList) {
        bookShelfClassList = classList;
        Util.setSetting(preferences, "BookShlefClassList",
                classList);
    }

    /**
     * load() defaults this to -1 when nothing was stored.
     */
    public void setShakeSortMode(int shakeSortMode) {
        this.shakeSortMode = shakeSortMode;
        Util.setSetting(preferences, "shake_sort_mode", shakeSortMode);
    }

    public void setNoticeActivity(boolean noticeActivity) {
        this.noticeActivity = noticeActivity;
        Util.setSetting(preferences, "notice_activity", noticeActivity);
    }

    /**
     * After this call shakeSortFirst is false and persisted, and load() reads it back.
     */
    public void resetShakeSortFirst() {
        this.shakeSortFirst = false;
        Util.setSetting(preferences, "shake_sort_first", shakeSortFirst);
    }

    public void clearPreferences() {
        // Only the stored keys are cleared, asynchronously through apply(). The fields of this
        // object keep their values until load() builds a new instance.
        preferences.edit().clear().apply();
    }

    /**
     * Puts the "ReaderTheme" skin back to the default load() uses (when no theme backup is restored).
     */
    public void resetTheme() {
        // setReaderSkin also passes the name to VolleyLoader.changeSkin, so the default skin is
        // applied at once as well as stored.
        setReaderSkin("经典木纹");
    }

    /**
     * Writes 23 keys to os in the order shown, and no shake, notice, app-lock or server-switch
     * values. ScreenOrientation and ScreenBrightnessStep are turned into strings first. An
     * IOException from any write propagates and the later keys are not written. load() does not
     * read DisableOnlineCover, RestInterval, ShowOptionMenu, IsShowUpdateInfo or
     * ScreenBrightnessStep.
     */
    public void save(OutputStream os) throws IOException {

        Util.saveSetting(os, "BackupPath", backupPath);
        Util.saveSetting(os, "LastBrowseDir", lastBrowseDir);
        Util.saveSetting(os, "RecentListSortType", recentListSortType);
        Util.saveSetting(os, "RecentListFilterType", recentListFilterType);
        Util.saveSetting(os, "ScreenOrientation",
                String.valueOf(screenOrientation));
        Util.saveSetting(os, "FileBrowserSortType", fileBrowserSortType);
        Util.saveSetting(os, "FileBrowserFilterType", fileBrowserFilterType);
        Util.saveSetting(os, "ShowOptionMenu", showOptionMenu);
        Util.saveSetting(os, "IsShowUpdateInfo", isShowUpdateInfo);
        Util.saveSetting(os, "ScreenBrightnessStep",
                String.valueOf(screenBrightnessStep));
        Util.saveSetting(os, "DisableShelfCover", disableShelfCover);
        Util.saveSetting(os, "DisableAntimation", disableAnimation);
        Util.saveSetting(os, "showReadProgress", showReadProgress);
        Util.saveSetting(os, "AutoNightMode", autoNightMode);
        Util.saveSetting(os, "DisableOnlineCover", disableOnlineCover);
        Util.saveSetting(os, "ReaderTheme", mReaderSkin);
        Util.saveSetting(os, "RestInterval", restInterval);
        Util.saveSetting(os, "DisableCoverFlow", disableCoverFlow);
        Util.saveSetting(os, "BookShlefClassName", mBookShlefCurrClass);
        Util.saveSetting(os, "BookShlefClassList", bookShelfClassList);
        Util.saveSetting(os, "EnableNight", mEnableNight);
        Util.saveSetting(os, "ReadStyleRec", readStyleRec);
        Util.saveSetting(os, "EnablePush", enablePush);
    }

    public void setRecentListFilterType(int recentListFilterType) {
        this.recentListFilterType = recentListFilterType;
        Util.setSetting(preferences, "RecentListFilterType", recentListFilterType);
    }

    public void setEnableNight(boolean enable, boolean sysTrigger) {
        this.mEnableNight = enable;
        Util.setSetting(preferences, "EnableNight", enable);

        // These calls run only after the field and the key are written, so anything they read from
        // this object already sees the new value.
        TaskMgr.getInstance().addFeatureTask(9);
        NightThemeManager.applyNightMode(APP.getCurrActivity(), sysTrigger, false);
    }

    public void setEnableAppLock(boolean enableAppLock) {
        this.enableAppLock = enableAppLock;
        Util.setSetting(preferences, "EnableAppLock", enableAppLock);
    }

    public void setAppLockPassword(String appLockPassword) {
        this.appLockPassword = appLockPassword;
        Util.setSetting(preferences, "AppLockPassword", appLockPassword);
        // The feature task is queued on every call, after the password is stored, whatever value
        // was passed.
        TaskMgr.getInstance().addFeatureTask(14);
    }

    public void setNoticeSign(boolean noticeSign) {
        this.noticeSign = noticeSign;
        Util.setSetting(preferences, "notice_sign", noticeSign);
    }

    public void enableRelaunchFeedback(boolean enable) {
        this.relaunchFeedbackEnabled = enable;
        Util.setSetting(preferences, "EnableRelaunchFeedback", enable);
    }

    public void changeTitlePosition(int position) {
        this.titlePosition = position;
        Util.setSetting(preferences, "TitlePosition", position);
    }

    public void enableJoke(boolean enable) {
        this.jokeEnabled = enable;
        Util.setSetting(preferences, "EnableJoke", enable);
    }

    public void enableForcePush(boolean enable) {
        this.forcePushEnabled = enable;
        Util.setSetting(preferences, "EnableForcePush", enable);
    }

    public void enableShare(boolean enable) {
        this.shareEnabled = enable;
        Util.setSetting(preferences, "EnableShare", enable);
    }

    public void changeBookOnlineState(String state) {
        this.bookOnlineState = state;
        Util.setSetting(preferences, "BookOnlineState", state);
    }

    public void enableTts(boolean enable) {
        this.ttsEnabled = enable;
        Util.setSetting(preferences, "EnableTts", enable);
    }

    public void enableOperationPopup(boolean enable) {
        this.operationPopupEnabled = enable;
        Util.setSetting(preferences, "EnableOperationPopup", enable);
    }

    public void enableSearchResult(boolean enable) {
        this.searchResultEnabled = enable;
        Util.setSetting(preferences, "EnableSearchResult", enable);
    }

    public void enableGeneralSwitch(boolean enable) {
        this.generalSwitchEnabled = enable;
        Util.setSetting(preferences, "EnableGeneralSwitch", enable);
    }

    public void enableSwipeNextPage(boolean enable) {
        this.swipeNextPageEnabled = enable;
        Util.setSetting(preferences, "EnableSwipeNextPage", enable);
    }

    /**
     * The skin goes to VolleyLoader before it is written under "ReaderTheme", the key load() and
     * save() also use.
     */
    public void setReaderSkin(String mReaderSkin) {
        this.mReaderSkin = mReaderSkin;

        VolleyLoader.getInstance().changeSkin(mReaderSkin);

        Util.setSetting(preferences, "ReaderTheme", mReaderSkin);
    }

    /**
     * Any exception inside the try is printed, and the partly filled config is still returned.
     * Fields set before the failure keep their loaded values, and later ones keep Java defaults
     * (false, 0, null), not the defaults given below.
     */
    public static Config_General load() {
        final Config_General config = new Config_General();
        try {

            SharedPreferences preferences = APP
                    .getAppContext()
                    .getSharedPreferences(PREFS_NAME, APP.getPrefsMode());
            //最近阅读排序方式
            config.recentListSortType = Util.getIntValue(preferences, "RecentListSortType",
                    0);
            //最近阅读文件过滤方式
            config.recentListFilterType = Util.getIntValue(preferences, "RecentListFilterType",
                    0);
            //文件浏览排序方式
            config.fileBrowserSortType = Util.getIntValue(preferences, "FileBrowserSortType",
                    0);
            //文件浏览过滤方式
            config.fileBrowserFilterType = Util.getIntValue(preferences, "FileBrowserFilterType",
                    8);
            //屏幕方向
            config.screenOrientation = Util.getIntValue(preferences, "ScreenOrientation",
                    2);
            //备份路径
            config.backupPath = Util.getStrValue(preferences, "BackupPath",
                    SDCARD.getStorageDir());
            //上次浏览
            config.lastBrowseDir = Util.getStrValue(preferences, "LastBrowseDir", "/");
            // The four Draw*Area flags default to false when their keys are absent.
            config.enableDrawRenderArea = preferences.getBoolean(
                    "EnableDrawRenderArea", false);
            config.enableDrawMarginArea = preferences.getBoolean(
                    "EnableDrawMarginArea", false);
            config.enableDrawSectArea = preferences.getBoolean("EnableDrawSectArea",
                    false);
            config.enableDrawLineArea = preferences.getBoolean("EnableDrawLineArea",
                    false);
            //动画禁用
            config.disableAnimation = preferences.getBoolean("DisableAntimation", true);
            config.showReadProgress = preferences.getBoolean("showReadProgress", true);
            config.autoNightMode = preferences.getBoolean("AutoNightMode", false);
            config.disableShelfCover = preferences.getBoolean("DisableShelfCover", false);
            config.disableCoverFlow = preferences.getBoolean("DisableCoverFlow",
                    false);
            config.mReaderSkin = Util.getStrValue(preferences, "ReaderTheme",
                    "经典木纹");
            // The default list holds a single entry whose className equals the default used for
            // BookShlefClassName just below.
            config.bookShelfClassList = Util.getStrValue(preferences,
                    "BookShlefClassList", "[{className:全部图书,classType:0}]");
            config.mBookShlefCurrClass = Util.getStrValue(preferences,
                    "BookShlefClassName", "全部图书");
            //是否开启夜间模式
            config.mEnableNight = preferences.getBoolean("EnableNight", false);
            // The "MY" ending is tested first, so "th-MY" gets theme_new_bg1. "th-TH" gets
            // theme_new_bg2, and any other tag, such as "en-US", gets theme_new_bg1.
            String defaultReadStyle;
            String countryCode = LanguageUtil.getLanguageTag();
            if (countryCode.endsWith("MY")) {
                defaultReadStyle = "theme_new_bg1";
            } else if (countryCode.startsWith("th-")) {
                defaultReadStyle = "theme_new_bg2";
            } else {
                defaultReadStyle = "theme_new_bg1";
            }
            // The stored name is then normalized. "theme_bg_yejian3" becomes "theme_bg_yejian7".
            // "theme_old2" under tag "th-TH" becomes "theme_new_bg2" because it contains neither
            // part. "theme_new_bg5" is kept.
            config.readStyleRec = Util.getStrValue(preferences, "ReadStyleRec", defaultReadStyle);
            //夜间主题统一为theme_bg_yejian7
            if (config.readStyleRec.contains("theme_bg_yejian")) {
                config.readStyleRec = "theme_bg_yejian7";
            } else if (!config.readStyleRec.contains("theme_new")) {
                config.readStyleRec = defaultReadStyle;
            }
            config.enablePush = preferences.getBoolean("EnablePush", true);
            //注意：应用锁
            config.enableAppLock = preferences.getBoolean("EnableAppLock", false);
            config.appLockPassword = preferences.getString("AppLockPassword", null);
            //摇一摇功能默认值
            config.shakeOpenBook = preferences.getBoolean("shake_open_book", false);
            // shake_open_no_tip and shake_sort_first default to true, while the other shake flags
            // default to false. EnablePush and every notice_* flag also default to true.
            config.shakeOpenNoTip = preferences.getBoolean("shake_open_no_tip", true);
            config.shakeRecoverBook = preferences.getBoolean("shake_recover_book", false);
            config.shakeSortBook = preferences.getBoolean("shake_sort_book", false);
            config.shakeSortMode = Util.getIntValue(preferences, "shake_sort_mode", -1);
            config.shakeSortFirst = preferences.getBoolean("shake_sort_first", true);
            config.noticeUpdate = preferences.getBoolean("notice_update", true);
            config.noticeRecommend = preferences.getBoolean("notice_recommend", true);
            config.noticeActivity = preferences.getBoolean("notice_activity", true);
            config.noticeTicket = preferences.getBoolean("notice_ticket", true);
            config.noticeSign = preferences.getBoolean("notice_sign", true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return config;
    }

}
