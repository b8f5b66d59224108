/*
 * Records which login channel was used last and shows a small popup marking it on the login
 * screen. A channel name is cached with setCachedLogin and persisted by saveCachedLogin, or
 * persisted directly by saveLoginRecord; both write the backup file and the "login_save"
 * preference. Reading prefers the preference and falls back to the file. Raw channel ids are
 * mapped to display constants, which pick the icon and serve as view tags for finding the popup
 * anchor. A layout listener builds the popup once the anchor is laid out and stores it back in
 * recordPopup.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileInputStream;

import util.StringUtil;

public class LoginRecordHelper {

    /**
     * 登录记录
     */
    public static String cachedLogin = "";
    /**
     * getNormalizedLoginType maps stored channel ids onto these constants, and setRecordIcon and
     * the view-tag lookups use the same strings.
     */
    public static final String WEIXIN = "Weixin";
    public static final String PHONE = "Phone";
    public static final String LINE = "Line";
    public static final String MAIL = "Mail";
    public static final String FACEBOOK = "Facebook";
    public static final String GOOGLE = "Google";
    public static final String INSTAGRAM = "Instagram";

    /**
     * Package-visible so the popup listeners can assign the window they create; showRecordPopup
     * and dismissPopup close it.
     */
    PopupWindow recordPopup;

    /**
     * 缓存登录信息
     */
    public static void setCachedLogin(String loginName) {
        cachedLogin = loginName;
    }

    public static void saveCachedLogin() {
        // Nothing is written while nothing is cached, so an empty value never overwrites an
        // earlier record.
        if (!TextUtils.isEmpty(cachedLogin)) {
            StringUtil.writeFile(getLoginFile(), cachedLogin);
            SPHelper.getInstance().setString("login_save", cachedLogin);
        }
    }

    /**
     * 保存该条登录记录
     */
    public static void saveLoginRecord(String loginName) {
        StringUtil.writeFile(getLoginFile(), loginName);
        SPHelper.getInstance().setString("login_save", loginName);
    }

    /**
     * 设置登录记录图标
     */
    public static void setRecordIcon(ImageView imageView) {

        // Any value that is not one of the constants, including an unmapped raw id, falls to the
        // default edit icon.
        switch (getNormalizedLoginType()) {
            case "Facebook":
                imageView.setImageResource(R.drawable.login_recoder_facebook);
                break;
            case "Line":
                imageView.setImageResource(R.drawable.login_recoder_line);
                break;
            case "Google":
                imageView.setImageResource(R.drawable.login_recoder_google);
                break;
            case "Mail":
                imageView.setImageResource(R.drawable.login_recoder_mail);
                break;
            case "Weixin":
                imageView.setImageResource(R.drawable.login_recoder_wechat);
                break;
            case "Instagram":
                imageView.setImageResource(R.drawable.login_recoder_instagram);
                break;
            case "Phone":
                imageView.setImageResource(R.drawable.login_recoder_phone);
                break;
            default:
                imageView.setImageResource(R.drawable.user_info_edit);
                break;
        }
    }

    private static String getNormalizedLoginType() {
        String lastLogin = readSavedLogin();
        // Values with no case, such as names already in display form like "Mail", are returned
        // unchanged.
        switch (lastLogin) {
            case "facebook":
                lastLogin = FACEBOOK;
                break;
            case "line":
                lastLogin = LINE;
                break;
            case "google_plus":
                lastLogin = GOOGLE;
                break;
            case "email":
                lastLogin = MAIL;
                break;
            case "weixin":
                lastLogin = WEIXIN;
                break;
            case "instagram":
                lastLogin = INSTAGRAM;
                break;
            case "Phone":
                lastLogin = PHONE;
                break;
        }
        return lastLogin;
    }

    /**
     * 显示最后一次登录信息
     */
    public void showRecordPopup(Activity activity, boolean show) {
        // Only the preference is checked here; with no stored channel the method returns after
        // dismissing any open popup.
        String lastLogin = SPHelper.getInstance().getString("login_save", "");
        int popupWidth;

        if (recordPopup != null) {
            recordPopup.dismiss();
        }
        if (TextUtils.isEmpty(lastLogin)) {
            return;
        }
        // Width starts at 60dp and grows to fit the label at 12sp plus 12dp; e.g. at density 2 the
        // floor is 120px, a 70px label gives 70 + 24 = 94px, so 120px is kept.
        popupWidth = Util.dipToPixel(APP.getAppContext(), 60);
        int xOffset = Util.dipToPixel(APP.getAppContext(), 10);
        try {
            TextPaint tp = new TextPaint();
            tp.setTextSize(Util.sp2px(APP.getAppContext(), 12));
            int width = (int) tp.measureText(APP.getString(R.string.login_recoder)) + Util.dipToPixel(APP.getAppContext(), 12);
            if (width > popupWidth) {
                popupWidth = width;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The anchor is the view tagged with the normalized channel inside the mail or the
            // other-login layout. The popup is created only on that view's next global layout, so
            // its screen bounds are known by then. With no tagged view, nothing is shown.
            if (!show) {
                final View mailLoginLayout = activity.findViewById(R.id.mail_login_layout);
                View parent = mailLoginLayout.findViewWithTag(getNormalizedLoginType());
                if (parent != null) {
                    parent.getViewTreeObserver().addOnGlobalLayoutListener(new MailLoginPopupListener(this, parent, activity, popupWidth, mailLoginLayout, xOffset));
                }
            } else {
                final View other_login_layout = activity.findViewById(R.id.other_login_layout);
                View parent = other_login_layout.findViewWithTag(getNormalizedLoginType());
                if (parent != null)
                    parent.getViewTreeObserver().addOnGlobalLayoutListener(new OtherLoginPopupListener(this, parent, activity, popupWidth, other_login_layout));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissPopup() {
        if (recordPopup != null && recordPopup.isShowing()) {
            recordPopup.dismiss();
        }
        // Clearing the reference leaves a later showRecordPopup no old window to dismiss.
        recordPopup = null;
    }

    /**
     * 上次使用，则返回上次使用登录过的渠道名称（SharePreferce优先）
     */
    private static String readSavedLogin() {
        // A missing key yields a single space, which is not empty, so the file is read only when
        // the stored value is the empty string; a failed read keeps that value.
        String loginName = SPHelper.getInstance().getString("login_save", " ");
        if (TextUtils.isEmpty(loginName)) {
            try {
                loginName = StringUtil.readStream(new FileInputStream(getLoginFile()));
            } catch (Exception e) {
            }
        }
        return loginName;
    }

    private static File getLoginFile() {
        // The name is appended directly to the backup directory path without adding a separator.
        return new File(PATH.getBackupDir() + "login");
    }

}
