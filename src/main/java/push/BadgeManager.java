/*
 * Sets the launcher icon badge count and keeps per-user message-center counters. updateBadge
 * clamps the number to 0–99 and picks one broadcast by Build.MANUFACTURER, and each broadcast
 * names the WelcomeActivity class as the launcher component. clearIconNum and the HTC path store
 * boolean flags in SPHelper, so they act only while those flags are unset. The counter getters and
 * setters build their keys from the UserName stored in SPHelper, keep the values in SPHelperTemp,
 * and are synchronized on the shared singleton.
 */
package push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.read.ui.activity.WelcomeActivity;

public class BadgeManager {
    public static BadgeManager instance;
    /**
     * Lazy double-checked singleton; every caller shares one instance, so the synchronized counter
     * methods below serialize on it.
     */
    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager();;
                }
            }
        }
        return instance;
    }
    public boolean enabled;
    /**
     * Key prefix; the current user name is appended, as in MSG_NUM_KEY + "<user>", so each account
     * keeps its own count.
     */
    public static final String MSG_NUM_KEY = "MsgCenter_MsgNum";

    public static final String MSG_NUM_TIME_KEY = "MsgCenter_MsgNumTime";



    /**
     * Used for manufacturers equal to Xiaomi; sends the count with the launcher class name as
     * component extra.
     */
    private void updateApplicationMessage(Context context, int count) {
        Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        localIntent.putExtra("android.intent.extra.update_application_component_name", getLauncherClassName(context));
        localIntent.putExtra("android.intent.extra.update_application_message_text", count);
        context.sendBroadcast(localIntent);
    }

    private void updateSamsungBadge(Context context, int count) {
        Intent localIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        localIntent.putExtra("badge_count", count);
        localIntent.putExtra("badge_count_package_name", context.getPackageName());
        localIntent.putExtra("badge_count_class_name", getLauncherClassName(context));
        context.sendBroadcast(localIntent);
    }

    private void updateSonyBadge(Context context, int count) {
        Intent intent = new Intent();
        // The show flag is false only when count is 0, so a zero count goes out with the flag off.
        boolean isShowMessage = (count != 0);

        intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", isShowMessage);//是否显示
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", count);//数字
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherClassName(context));//启动页
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());//包名
        context.sendBroadcast(intent);
    }

    /**
     * Sends zero counts to both HTC launcher actions on the first call only; later calls return at
     * once while the htcnumcleared flag is set.
     */
    private void updateHtcBadge(Context context, int count) {
        if (SPHelper.getInstance().getBoolean("htcnumcleared", false))
            return;

        // The flag is written before the broadcasts, so a failure while sending still counts as
        // done.
        SPHelper.getInstance().setBoolean("htcnumcleared", true);
        Intent intent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        intent.putExtra("packagename", context.getPackageName());
        intent.putExtra("count", 0);
        context.sendBroadcast(intent);

        Intent extraIntent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        ComponentName comp = new ComponentName(context.getPackageName(), getLauncherClassName(context));
        extraIntent.putExtra("com.htc.launcher.extra.COMPONENT", comp.flattenToShortString());
        extraIntent.putExtra("com.htc.launcher.extra.COUNT", 0);
        context.sendBroadcast(extraIntent);
    }



    /**
     * Broadcasts a custom action carrying the type under the "url" extra; a null context sends
     * nothing.
     */
    public void sendPullMsgCenterNum(Context context, String type) {
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.setAction("com.torbedor.readFree_pull_msgcenter_num");
        intent.putExtra("url", type);
        context.sendBroadcast(intent);
    }

    /**
     * With no stored user name this is a no-op, so nothing is written while logged out.
     */
    public synchronized void setMsgNum(int msgNum) {
        String uName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(uName)) {
            SPHelperTemp.getInstance().setInt(MSG_NUM_KEY + uName, msgNum);
        }
    }

    public synchronized void setMsgNumTime(long msgNumTime) {
        String uName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(uName)) {
            SPHelperTemp.getInstance().setLong(MSG_NUM_TIME_KEY + uName, msgNumTime);
        }
    }

    /**
     * Returns 0 both when no user name is stored and when that user has no saved value.
     */
    public synchronized int getMsgNum() {
        String uName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(uName)) {
            return SPHelperTemp.getInstance().getInt(MSG_NUM_KEY + uName, 0);
        }
        return 0;
    }


    public synchronized long getMsgNumTime() {
        String uName = SPHelper.getInstance().getString("UserName", "");
        if (!TextUtils.isEmpty(uName)) {
            return SPHelperTemp.getInstance().getLong(MSG_NUM_TIME_KEY + uName, 0);
        }
        return 0;
    }

    /**
     * 角标数字清除动作，只执行一次。
     */
    public void clearIconNum(Context context) {
        // clearIconNum sends a zero badge once; the iconnumcleared flag then blocks further calls.
        if (SPHelper.getInstance().getBoolean("iconnumcleared", false))
            return;
        updateBadge(context, 0);
        // Set after updateBadge, so if updateBadge throws the flag stays unset and the next call
        // tries again.
        SPHelper.getInstance().setBoolean("iconnumcleared", true);
    }

    /**
     * The context is not used; the same activity class name is returned for every call.
     */
    public static String getLauncherClassName(Context context) {
        return WelcomeActivity.class.getName();
    }

    public void updateBadge(Context mContext, int number) {
        // 非正常数字过滤
        if (number < 0) {
            number = 0;
        }
        // For example 150 becomes 99 and -3 becomes 0 before any broadcast.
        if (number > 99) {
            number = 99;
        }
        // Xiaomi and samsung must equal the whole manufacturer string ignoring case, while sony
        // and htc match any manufacturer containing them; other devices get no broadcast.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            updateApplicationMessage(mContext, number);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            updateSamsungBadge(mContext, number);
        } else if (Build.MANUFACTURER.toLowerCase().contains("sony")) {
            updateSonyBadge(mContext, number);
        } else if (Build.MANUFACTURER.toLowerCase().contains("htc")) {
            updateHtcBadge(mContext, number);
        }

    }
}
