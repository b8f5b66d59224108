/*
 * Static helpers for Android views: dp and sp to pixel conversion, status-bar styling by API
 * level, screen size, soft-keyboard show and hide, focus clearing, pressed-state selector
 * drawables, a rapid-click check and keyword highlighting through HTML font tags.
 * isFastDoubleClick is the only method with state, and it shares the static lastClickTime across
 * all callers.
 */
package yd;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.read.R;
public class ViewUtils {

    /**
     * The unit codes passed to apply are TypedValue constants, where 1 is dp and 2 is sp. Adding 1
     * before truncation lands one pixel above the floor even for exact values: 10 dp gives 20 + 1
     * = 21 at density 2.0 and 15 + 1 = 16 at density 1.5.
     */
    public static final int dip2px(Resources resources, int dpValue) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (apply(1, dpValue, metrics) + 1);
    }

    public static final int dip2px(Context context, int dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (apply(1, dpValue, metrics) + 1);
    }

    /**
     * The same +1 rule holds for fractions: 0.5 dp at density 3 is 1.5 + 1 = 2.5, truncated to 2.
     */
    public static final int dip2px(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (apply(1, dpValue, metrics) + 1);
    }

    /**
     * 按屏幕密度换算 dp，四舍五入取整
     */
    public static final int dip2pxRound(Context context, int dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * metrics.density + 0.5F);
    }

    /**
     * sp also applies the user's font scale through scaledDensity: 14 sp at scaledDensity 3.3 is
     * 46.2 + 1, truncated to 47.
     */
    public static final int sp2px(Context context, int spValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (apply(2, spValue, metrics) + 1);
    }

    private static float apply(int unit, float value, DisplayMetrics metrics) {
        return TypedValue.applyDimension(unit, value,
                metrics);
    }

    /**
     * 将状态栏设置为透明（Android SDK 19 及以上）。
     */
    public static void setStatusBarTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        // Below API 19 nothing changes. API 19 keeps FLAG_TRANSLUCENT_STATUS, while API 21 and
        // above clear it again and lay content behind a transparent, app-drawn status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                try {
                    // The catch only prints the stack trace, so the bar-background flag and
                    // transparent color below are still applied.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // 用一个半透明的 View 充当状态栏背景
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                // On API 19 only, a fixed 24 dp view (25 px at density 1.0 through dip2px) is
                // added as the last child of the decor view.
                View statusBarView = new View(activity);
                ViewGroup.LayoutParams params =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                dip2px(activity, 24));
                statusBarView.setBackgroundColor(0x44000000);
                decorView.addView(statusBarView, params);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, this call replaces the visibility flags set earlier, so
                // LAYOUT_STABLE is dropped and the light-status-bar flag is set.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 获取屏幕宽度
     */
    public static final int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 获取屏幕高度
     */
    public static final int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 显示输入法键盘
     */
    public static void showSoftInput(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }

    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // The decor view's window token hides the keyboard whichever view in the window has focus,
        // and flags 0 hide it unconditionally.
        View radview = activity.getWindow().getDecorView();
        if (radview != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(radview.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View currFocus) {
        if (context == null || currFocus == null) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED, as
        // showSoftInput does.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(currFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void clearEditFocus(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        hideSoftInput(activity);
        editText.clearFocus();
        // The field cannot take focus again until setFocusable(true) is called, so callers must
        // restore it before the user can type.
        editText.setFocusable(false);
    }


    public static Drawable createSelector(Drawable normal, Drawable pressed) {
        StateListDrawable stateDrawable = new StateListDrawable();
        // Order matters: StateListDrawable uses the first matching state set, and the empty set
        // matches every state, so pressed must be added before normal.
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateDrawable.addState(new int[]{}, normal);
        return stateDrawable;
    }


    /**
     * Shared by every caller of isFastDoubleClick; it starts at 0, so the first call made is
     * measured against time 0.
     */
    public static long lastClickTime;
    public static final long FAST_CLICK_DELAY = 500L;

    /**
     * 距上次点击不超过 timeout 毫秒时视为快速重复点击，timeout 为 0 时使用默认值
     */
    public static boolean isFastDoubleClick(long timeout) {
        long time = System.currentTimeMillis();
        if (timeout == 0) {
            timeout = FAST_CLICK_DELAY;
        }
        // lastClickTime is updated on every call, fast or not, so calls 400 ms apart keep
        // returning true after the first, because each gap is measured from the previous call.
        boolean isFast = time - lastClickTime <= timeout;
        Log.e("doubleClickFilter", "timeout : " + timeout + "time - mLastClickTime :" + (time - lastClickTime));
        lastClickTime = time;
        return isFast;
    }

    /**
     * Parses text as HTML with every occurrence of keyword wrapped in a font tag. The keyword is
     * HTML-encoded only inside the tag, while the rest of the text is parsed as given.
     */
    public static Spanned highlightKeyword(Context context, String text, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return Html.fromHtml(text);
        }
        try {
            if (text.contains(keyword)) {
                // Drops the alpha byte to get six hex digits: 0xFF3388CC becomes "ff3388cc",
                // trimmed to "3388cc".
                String col = Integer.toHexString(context.getResources().getColor(R.color.app_theme_color));
                if (col.length() > 6) {
                    col = col.substring(col.length() - 6);
                }
                return Html.fromHtml(text.replace(keyword, "<font color=#" + col + ">" + TextUtils.htmlEncode(keyword) + "</font>"));
            } else {
                // 文本中不含关键字时，改用首字母大写的关键字再匹配
                String first = keyword.charAt(0) + "";
                // replaceFirst reads the first character as a regular expression, and a character
                // such as "(" throws, which makes the catch return the plain text. For example,
                // "apple" becomes "Apple" and is highlighted in a fixed #333333 rather than the
                // theme color; if "Apple" is also absent, replace changes nothing.
                keyword = keyword.replaceFirst(first, Character.toUpperCase(keyword.charAt(0)) + "");
                return Html.fromHtml(text.replace(keyword, "<font color=#333333>" + TextUtils.htmlEncode(keyword) + "</font>"));
            }
        } catch (Exception e) {
            return Html.fromHtml(text);
        }
    }
}
