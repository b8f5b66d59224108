/*
 * Remembers the platform of the last login and shows a small popup beside that platform's button
 * on a login screen. The platform string is held in savedLogin, written to a file and to the
 * "login_save" preference, and read back through readSavedLogin and getPlatform. show sizes the
 * popup and finds the button whose tag equals getPlatform. It then waits for a layout pass before
 * placing the popup over or below that button; dismiss closes it. setPlatformIcon picks a drawable
 * from the same platform value.
 */
package app.widget2;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileInputStream;

import util.StringUtil;

public class LoginPopupHelper {

    public static String savedLogin = "";
    public static final String ZALO = "Zalo";
    public static final String WEIXIN = "Weixin";
    public static final String PHONE = "Phone";
    public static final String FACEBOOK = "Facebook";
    public static final String LINE = "Line";
    public static final String INSTAGRAM = "Instagram";
    public static final String GOOGLE = "Google";
    public static final String MAIL = "Mail";
    public static final String HUAWEI = "HUAWEI";

    /**
     * Only stores the value in memory; nothing is written until saveLogin runs.
     */
    public static void setSavedLogin(String login){
        savedLogin = login;
    }

    public static void saveLogin(){
        // An empty savedLogin is skipped, so a previously stored value is kept.
        if(!TextUtils.isEmpty(savedLogin)){
            File file = getLoginFile();
            StringUtil.writeFile(file, savedLogin);
            SPHelper.getInstance().setString("login_save", savedLogin);
        }
    }

    /**
     * Writes the given value to both file and preference with no empty check.
     */
    public static void saveLogin(String login){
        File file = getLoginFile();
        StringUtil.writeFile(file, login);
        SPHelper.getInstance().setString("login_save", login);
    }

    public static File getLoginFile(){
        return new File(PATH.getWorkDir() + "login");
    }

    public static String readSavedLogin(){
        // The file is read only when the preference call returns an empty string; the single-space
        // default passed in is not empty for TextUtils.
        String result = SPHelper.getInstance().getString("login_save", " ");
        if(TextUtils.isEmpty(result)){
            try {
                result = StringUtil.readStream(new FileInputStream(getLoginFile()));
            }catch (Exception e){

            }
        }
        return result;
    }

    public PopupWindow popupWindow;

    public void show(final Activity activity, boolean isUserAccount) {
        // Unlike readSavedLogin, this read has an empty default and no file fallback, so an empty
        // preference means no popup.
        String login = SPHelper.getInstance().getString("login_save", "");
        // Any earlier popup is closed first, even when this call then returns without showing one.
        if(popupWindow != null)popupWindow.dismiss();
        if(TextUtils.isEmpty(login)) return;
        // Width is at least 68dp, widened to the label's width at 12sp plus 20dp when that is
        // larger.
        int measuredWidth = Util.dipToPixel(APP.getAppContext(), 68);
        try {
            TextPaint paint = new TextPaint();
            paint.setTextSize(Util.sp2px(APP.getAppContext(), 12));
            int w = (int) paint.measureText(APP.getString(R.string.login_recoder));
            w += Util.dipToPixel(APP.getAppContext(), 20);
            if(w > measuredWidth)measuredWidth = w;
        }catch (Exception e){
            e.printStackTrace();
        }
        final int popupWidth = measuredWidth;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup height follows its content.
        final int popupHeight = -2;
        try {
            if (!isUserAccount){
                final ViewGroup container = (ViewGroup) activity.findViewById(R.id.main_login_layout);
                // Buttons are found by tag, which must equal the getPlatform string, e.g.
                // "Facebook"; with no match no popup is shown.
                final View view = container.findViewWithTag(getPlatform());
                if(view != null) {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Skips passes where the container is still shorter than its
                                    // first child; only the first pass past that point shows the
                                    // popup, since the listener then removes itself.
                                    if(container.getHeight() < container.getChildAt(0).getHeight())return;
                                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    popupWindow = new BasePopupWindow(activity.getLayoutInflater().inflate(R.layout.login_recoder_layout, null), popupWidth, popupHeight);
                                    Rect containerRect = new Rect();
                                    view.getGlobalVisibleRect(containerRect);
                                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    // Centres the popup over the button and puts its top at three
                                    // quarters of the button height: left 100, width 200 and popup
                                    // 150 give x 125; top 500 and height 80 give y 560.
                                    popupWindow.showAtLocation(container, Gravity.NO_GRAVITY, containerRect.left + ((containerRect.width() - popupWidth) / 2), containerRect.top + (int)(containerRect.height() * 0.75f));
                                }
                            });
                }
            }else{
                final ViewGroup container = (ViewGroup) activity.findViewById(R.id.other_login_layout);
                final View view = container.findViewWithTag(getPlatform());
                if(view != null) {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if(container.getHeight() < container.getChildAt(0).getHeight())return;
                                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    popupWindow = new BasePopupWindow(activity.getLayoutInflater().inflate(R.layout.login_recoder_layout, null), popupWidth, popupHeight);
                                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    Rect containerRect = new Rect();
                                    view.getGlobalVisibleRect(containerRect);
                                    // Same horizontal centring, written as left minus half the
                                    // width surplus, with the popup's top at the button's bottom
                                    // edge.
                                    popupWindow.showAtLocation(container, Gravity.NO_GRAVITY, containerRect.left - ((popupWidth - view.getWidth()) / 2), containerRect.bottom);
                                }
                            });
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setPlatformIcon(ImageView imageView){
        // HUAWEI, Zalo and unrecognised values fall to the default edit icon.
        switch (getPlatform()){
            case PHONE : imageView.setImageResource(R.drawable.login_recoder_phone);break;
            case WEIXIN : imageView.setImageResource(R.drawable.login_recoder_wechat);break;
            case FACEBOOK : imageView.setImageResource(R.drawable.login_recoder_facebook);break;
            case GOOGLE : imageView.setImageResource(R.drawable.login_recoder_google);break;
            case LINE : imageView.setImageResource(R.drawable.login_recoder_line);break;
            case MAIL : imageView.setImageResource(R.drawable.login_recoder_mail);break;
            case INSTAGRAM : imageView.setImageResource(R.drawable.login_recoder_instagram);break;
            default : imageView.setImageResource(R.drawable.user_info_edit);break;
        }
    }

    /**
     * Maps the saved login type to its platform name; unknown types are returned lower-cased.
     */
    public static String getPlatform(){
        String result = readSavedLogin();
        if(!StringUtil.isNullString(result))
            result = result.toLowerCase();
        switch (result){
            case "weixin": result = WEIXIN; break;
            case "phone": result = PHONE; break;
            case "line": result = LINE; break;
            case "facebook": result = FACEBOOK; break;
            case "instagram": result = INSTAGRAM; break;
            case "google_plus": result = GOOGLE; break;
            case "email": result = MAIL; break;
            case "huawei": result = HUAWEI; break;
            case "zalo": result = ZALO; break;
        }
        return result;
    }

    public void dismiss(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        // Cleared even when not showing, so the next show starts without a popup reference.
        popupWindow = null;
    }
}
