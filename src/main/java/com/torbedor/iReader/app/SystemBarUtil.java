/*
 * Static helpers that set how an activity's status and navigation bars look, using window flags
 * and system UI visibility. setNavVisibility switches sticky immersive full screen on or off.
 * openNavigationBar and closeNavigationBar choose between that and a plain visible or low-profile
 * bar, using DeviceInfor checks and the reading config's mEnableShowImmersive. The status-bar
 * initialisers lay content under the status bar, make the bar transparent on Lollipop and later,
 * and may add a view of height IMenu.MENU_HEAD_HEI to the decor view as the bar's background.
 * getSystemBar and setSystemBarEnabled manage a SystemBarTintManager on KitKat and later.
 */
package com.torbedor.iReader.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

public class SystemBarUtil {
    /**
     * 切换全面屏模式
     */
    public static void setNavVisibility(boolean isAutoMode, Activity activity) {

        // With false, both bars are hidden in sticky immersive mode, so a swipe shows them briefly
        // before they hide again. With true, the layout-behind-bars flags stay but the hide flags
        // are dropped, so both bars show while content still lays out beneath them.
        if (!isAutoMode) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            );
        } else {
            // FLAG_FORCE_NOT_FULLSCREEN overrides any full-screen window flag so the status bar
            // can show.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            );
        }


    }


    /**
     * On immersive-capable devices with the reading option on, this calls setNavVisibility(true).
     * Otherwise the bars are reset to visible, but only when DeviceInfor reports a real navigation
     * bar.
     */
    public static void openNavigationBar(Activity activity) {
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext())) {
            if (ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
                setNavVisibility(true, activity);
            } else {
                if (DeviceInfor.hasNavBarRealSize(activity.getApplicationContext())) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }

        } else {
            if (DeviceInfor.hasNavBarRealSize(activity.getApplicationContext())) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        }
    }

    /**
     * Mirrors openNavigationBar: it hides the bars through setNavVisibility(false), or else dims
     * the bar icons with LOW_PROFILE on devices with a real navigation bar.
     */
    public static void closeNavigationBar(Activity activity) {
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext())) {
            if (ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
                setNavVisibility(false, activity);
            } else {
                if (DeviceInfor.hasNavBarRealSize(activity.getApplicationContext())) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            }

        } else {
            if (DeviceInfor.hasNavBarRealSize(activity.getApplicationContext())) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

    /**
     * Turns on the translucent status flag, then builds a tint manager with status and navigation
     * tint on. It sets the status tint colour and then turns the status tint off again, so only
     * the navigation tint stays active until setSystemBarEnabled is called. Returns null below
     * KitKat or when anything throws.
     */
    public static SystemBarTintManager getSystemBar(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 设置背景
                setTranslucentStatus(true, activity);
                SystemBarTintManager mStatusBar = new SystemBarTintManager(activity);
                mStatusBar.setStatusBarTintEnabled(true);
                mStatusBar.setNavigationBarTintEnabled(true);
                mStatusBar.setStatusBarTintResource(R.color.read_menu_bg);
                mStatusBar.setStatusBarTintEnabled(false);
                return mStatusBar;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Clears the translucent status flag set by getSystemBar, on KitKat and later.
     */
    public static void setSystemBarNoFull(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(false, activity);
        }
    }

    /**
     * A null manager, a version below KitKat and any Throwable all leave the tint unchanged.
     */
    public static void setSystemBarEnabled(SystemBarTintManager mStatusBar,
                                           boolean enabled) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (mStatusBar != null)
                    mStatusBar.setStatusBarTintEnabled(enabled);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sets or clears only the translucent status bit. The attributes must be written back with
     * setAttributes for the change to take effect.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Uses the default bar colour, given as ARGB, and pads the content.
     */
    public static void initBaseStatusBar(Activity activity) {
        initBaseStatusBar(activity,0xFF5C85BB);
    }

    public static void initBaseStatusBar(Activity activity,int barColor) {
        initBaseStatusBar(activity, barColor, true);
    }
    /**
     * Returns early for a null activity, for an ActivityOnline hosted inside a parent activity,
     * for an ActivityBase whose isCanInitStatusBar is false, and below KitKat.
     */
    public static void initBaseStatusBar(Activity activity,int barColor, boolean isPaddingTop) {
        if (activity == null) {
            return;
        }
        if (activity instanceof ActivityOnline) {
            Activity parent = activity.getParent();
            if (parent != null) {
                return;
            }
        }

        if (activity instanceof ActivityBase) {
            boolean canInit = ((ActivityBase) activity).isCanInitStatusBar();
            if (!canInit) {
                return;
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Adds MENU_HEAD_HEI to the content view's existing top padding so content starts below
        // the bar. This call also sets left, right and bottom padding to 0, and calling the method
        // twice adds the height twice.
        if (isPaddingTop) {
            View findViewById = window.getDecorView().findViewById(android.R.id.content);
            findViewById.setPadding(0, findViewById.getPaddingTop() + IMenu.MENU_HEAD_HEI, 0, 0);
        }
        // On Lollipop and later, the translucent flag just added is cleared again. The window then
        // draws the bar background itself in a transparent colour, while the layout flags keep
        // content under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The coloured view sits at the top of the decor view, so it shows through the transparent
        // bar. Each call adds one more view.
        ViewGroup contentLayout = (ViewGroup) window.getDecorView();
        View fullLayout = new View(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);
        fullLayout.setBackgroundColor(barColor);
        contentLayout.addView(fullLayout, layoutParams);
    }


    /**
     * 功能：让app掩盖在StatusBar上方
     */
    public static void initMainStatusBar(Activity mActivity) {
        // Unlike initBaseStatusBar, it adds no padding, so app content extends under the status
        // bar. On Lollipop and later the bar is only made transparent; on KitKat a view coloured
        // status_bar_color is added instead.
        if (mActivity==null){
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            try {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            ViewGroup contentLayout = (ViewGroup) window.getDecorView();
            View fullLayout = new View(mActivity);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);
            fullLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.status_bar_color));
            contentLayout.addView(fullLayout, layoutParams);
        }
    }
    /**
     * 功能：让app掩盖在StatusBar上方,并设置StatusBar的颜色为透明
     */
    public static void setMainStatusBarTransparent(Activity mActivity) {
        // Same steps as initMainStatusBar, except that the view added on KitKat is transparent
        // rather than coloured.
        if (mActivity==null){
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            ViewGroup contentLayout = (ViewGroup) window.getDecorView();
            View fullLayout = new View(mActivity);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);
            // A transparent view leaves whatever lies under the translucent bar visible.
            fullLayout.setBackgroundColor(Color.TRANSPARENT);
            contentLayout.addView(fullLayout, layoutParams);
        }
    }
}
