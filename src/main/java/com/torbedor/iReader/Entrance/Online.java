/*
 * Static helpers that open in-app online pages and web views from an activity. Each entry point
 * returns at once if the activity is null, calls APP.clearBookStatus(), and builds an Intent that
 * carries the URL under "url" plus overload-specific extras. The Intent is then started through
 * safeStartActivityForResult or safeStartActivity, and a slide-in transition is applied.
 * ActivityOnline launches run on the calling thread with request code 4099. The ActivityWeb and
 * ActivityWebNoTitle launches are posted with runOnUiThread, so they can be called from a worker
 * thread. The shorter overloads fill in defaults and delegate to the longer ones.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.online.ui.ActivityWebNoTitle;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class Online {
    /**
     * 在当前 Activity 上打开在线页面
     */
    public static void openUrl(String url, int naviIndex, String rightStr, boolean hideRightIcon, boolean mYueDuDisableLeftSnap) {
        // Targets whatever activity APP reports as current; if there is none, the call does
        // nothing.
        Activity mActivity = APP.getCurrActivity();
        if (mActivity == null) {
            return;
        }
        APP.clearBookStatus();
        Intent mIntent = new Intent(mActivity, ActivityOnline.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("naviIndex", naviIndex);
        mIntent.putExtra("rightStr", rightStr);
        mIntent.putExtra("hideRightIcon", hideRightIcon);
        // The mYueDuDisableLeftSnap argument is stored under the "gestureEnable" key as it stands.
        mIntent.putExtra("gestureEnable", mYueDuDisableLeftSnap);
        // Every ActivityOnline launch in this class uses request code 4099, so the caller's result
        // handler sees the same code whichever overload was used.
        safeStartActivityForResult(mActivity, mIntent, 4099);
        Util.overridePendingTransition(mActivity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 在当前 Activity 上打开在线页面, 允许手势
     *
     * @param rightStr      右上角标题
     * @param hideRightIcon 是否隐藏右上角图标
     */
    public static void openUrl(String url, int naviIndex, String rightStr, boolean hideRightIcon) {
        // Passes true for "gestureEnable"; for example, openUrl(u, 1, "R", false) becomes
        // openUrl(u, 1, "R", false, true).
        openUrl(url, naviIndex, rightStr, hideRightIcon, true);
    }

    public static void openUrl(String url, int naviIndex, String rightStr) {
        // Defaults hideRightIcon to false, so the right icon is shown.
        openUrl(url, naviIndex, rightStr, false);
    }

    /**
     * Same as the current-activity version but uses an explicit activity and never puts a
     * "hideRightIcon" extra.
     */
    public static void openUrl(Activity mActivity, String url,
                               int naviIndex, String rightStr, boolean mYueDuDisableLeftSnap) {
        if (mActivity == null) {
            return;
        }
        APP.clearBookStatus();
        Intent mIntent = new Intent(mActivity, ActivityOnline.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("naviIndex", naviIndex);
        mIntent.putExtra("rightStr", rightStr);
        mIntent.putExtra("gestureEnable", mYueDuDisableLeftSnap);
        safeStartActivityForResult(mActivity, mIntent, 4099);
        Util.overridePendingTransition(mActivity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 打开在线页面
     *
     * @param startPage 返回动作
     */
    public static void openUrl(Activity mActivity, String url, int naviIndex, int startPage) {
        if (mActivity == null) {
            return;
        }
        APP.clearBookStatus();
        Intent mIntent = new Intent(mActivity, ActivityOnline.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("naviIndex", naviIndex);
        // Only this overload sets "backAction"; it carries no "rightStr" or "gestureEnable"
        // extras.
        mIntent.putExtra("backAction", startPage);
        safeStartActivityForResult(mActivity, mIntent, 4099);
        Util.overridePendingTransition(mActivity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 打开在线页面
     */
    public static void openUrl(Activity mActivity, String url, int naviIndex) {
        if (mActivity == null) {
            return;
        }
        APP.clearBookStatus();
        Intent mIntent = new Intent(mActivity, ActivityOnline.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("naviIndex", naviIndex);
        safeStartActivityForResult(mActivity, mIntent, 4099);
        Util.overridePendingTransition(mActivity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 打开在线页面, 允许手势
     */
    public static void startOnlineURL(Activity mActivity, String url, int naviIndex, String title) {
        // The title becomes the "rightStr" extra, and gestures are enabled with true.
        openUrl(mActivity, url, naviIndex, title, true);
    }

    /**
     * 显示WebView
     */
    public static void startOnlineURL(final Activity mActivity, final String url, final boolean haveDownloadManager) {
        if (mActivity == null) {
            return;
        }
        APP.clearBookStatus();
        // Intent creation and launch run inside the Runnable on the UI thread, but the null check
        // and clearBookStatus() run on the calling thread before it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(mActivity, ActivityWeb.class);
                mIntent.putExtra("url", url);
                mIntent.putExtra("haveDownloadManager", haveDownloadManager);
                // Request code 24576 is shared with the untitled web page launch in
                // openWebPage(Activity, String).
                safeStartActivityForResult(mActivity, mIntent, 24576);
                Util.overridePendingTransition(mActivity, R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * 显示WebView
     */
    public static void openWebPage(final Activity mActivity, final String url, final boolean haveDownloadManager, final boolean isDownloadSucessClose) {
        if (mActivity == null) {
            return;
        }
        APP.clearBookStatus();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(mActivity, ActivityWeb.class);
                mIntent.putExtra("url", url);
                mIntent.putExtra("haveDownloadManager", haveDownloadManager);
                // isDownloadSucessClose is passed on under the "needStartBookShelf" key.
                mIntent.putExtra("needStartBookShelf", isDownloadSucessClose);
                // Started without a result code, unlike startOnlineURL, and it exits with
                // push_left_out2 instead of push_left_out.
                safeStartActivity(mActivity, mIntent);
                Util.overridePendingTransition(mActivity, R.anim.push_left_in, R.anim.push_left_out2);
            }
        });
    }

    /**
     * 显示WebView
     */
    public static void openUrl(final Activity mActivity, final String url, final Bundle mBundle) {
        if (mActivity == null) {
            return;
        }
        APP.clearBookStatus();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(mActivity, ActivityWeb.class);
                mIntent.putExtra("url", url);
                // The bundle is merged after "url" is set, so a "url" entry inside mBundle
                // replaces the one added just before.
                mIntent.putExtras(mBundle);
                safeStartActivity(mActivity, mIntent);
                Util.overridePendingTransition(mActivity, R.anim.push_left_in, R.anim.push_left_out2);
            }
        });
    }

    /**
     * 显示无标题WebView
     */
    public static void openWebPage(Activity mActivity, String url) {
        if (mActivity == null) {
            return;
        }
        APP.clearBookStatus();
        // Final copies let the anonymous Runnable capture the activity and URL.
        final Activity mOActivity = mActivity;
        final String mOUrl = url;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent();
                mIntent.setClass(mOActivity, ActivityWebNoTitle.class);
                // The raw URL is passed through URL.appendURLParam before launch. The other WebView entry
                // points pass it unchanged.
                mIntent.putExtra("url", URL.appendURLParam(mOUrl));
                // No transition override follows here, so this launch uses the default animation.
                safeStartActivityForResult(mOActivity, mIntent, 24576);
            }
        });
    }

    /**
     * The Logger.d call runs first on every call; a null intent is then skipped, and the activity
     * is used unchecked, so callers must pass a non-null one.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, i);
    }

    /**
     * Same pattern as above, but starts the activity without a request code, so no result is
     * returned.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
