/*
 * Dims the UI at night by adding a black, partly transparent view above an activity's content, or
 * above a single view, and removing it again. applyNightMode decides from mEnableNight and, in
 * auto mode, from the hour given by isNightHour; it then adds the overlay to the decor view, or
 * defers or skips it for some activities. Overlays are found by NIGHT_VIEW_TAG, and per-view
 * overlays also point back to their target through the R.id.night_view_id tag. Fading out hands
 * removal to RemoveNightViewListener and RemoveNightViewRunnable, which check the parent's
 * TAG_ADDING mark so that a later add keeps the overlay.
 */
package com.torbedor.iReader.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DecorBottomView;
import com.torbedor.read.R;
import com.torbedor.read.kt.font.ActivityFontDialog;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.util.Calendar;

/**
 * 夜间模式黑色半透明色视图管理类
 **/
public class NightThemeManager {

    /**
     * Tag set on every overlay by createNightView; all lookups compare it with equals against
     * getTag().
     */
    public static final String NIGHT_VIEW_TAG = "night_mode_view_tag";
    /**
     * Tag of the FrameLayout that syncNightViewLayout wraps around a view whose parent is not a
     * FrameLayout, so later passes can look inside it.
     */
    public static final String NIGHT_FRAME_TAG = "night_mode_fl_tag";
    /**
     * Values stored on a parent under R.id.decor_view_night_view_key; RemoveNightViewRunnable
     * drops its pending removal whenever the value is TAG_ADDING.
     */
    public static final String TAG_REMOVING = "isRemoving";
    public static final String TAG_ADDING = "isAdding";
    public static final int NIGHT_MASK_COLOR = 0x88000000;
    /**
     * When false, applyNightMode ignores autoNightMode and follows mEnableNight alone.
     */
    public static boolean autoNightEnabled = true;

    public static final String KEY_SNACKBAR_COUNT = "night_mode_snackbar_key";
    /**
     * Upper bound for the count kept under KEY_SNACKBAR_COUNT; once the count reaches 2,
     * showNightSnackbar returns at once.
     */
    public static final int MAX_SNACKBAR_SHOWS = 2;

    /**
     * 同步夜间模式蒙层的大小
     *
     * @param view 需要覆盖蒙层的视图
     */
    public static void syncNightViewLayout(final View view) {
        if (view == null) return;
        if (view.getParent() == null) return;
        // The overlay is added beside the view in the same parent, so a ViewGroup parent is
        // required.
        if (!(view.getParent() instanceof ViewGroup)) return;

        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) return;
        // Waits for the next layout pass so width, height, left and top are measured; the listener
        // removes itself first, so each call handles exactly one pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup group = (ViewGroup) view.getParent();
                        View nightView = null;
                        // Searches the parent's children and one level into NIGHT_FRAME_TAG
                        // wrappers; the back-reference under R.id.night_view_id must be this very
                        // view, so overlays of different views in one parent stay apart.
                        for (int i = 0; i < group.getChildCount(); i++) {
                            View v = group.getChildAt(i);

                            if (NIGHT_VIEW_TAG.equals(v.getTag()) && v.getTag(R.id.night_view_id) == view) {
                                nightView = v;
                                break;
                            }
                            // 蒙层也可能包在带 NIGHT_FRAME_TAG 的 FrameLayout 中
                            if (NIGHT_FRAME_TAG.equals(v.getTag())) {
                                ViewGroup child = (ViewGroup) v;
                                for (int j = 0; j < child.getChildCount(); j++) {
                                    View vChild = child.getChildAt(j);
                                    if (NIGHT_VIEW_TAG.equals(vChild.getTag()) && vChild.getTag(R.id.night_view_id) == view) {
                                        nightView = vChild;
                                        break;
                                    }
                                }
                            }
                        }

                        // 没有蒙层则新建，已有则修改其大小和位置
                        if (nightView == null) {
                            // 如果是 FrameLayout 则添加新的
                            View newNightView = createNightView(APP.getCurrActivity());
                            if (newNightView != null) {
                                newNightView.setTag(R.id.night_view_id, view);
                            }
                            // The overlay copies the view's bounds in the parent; a 300x200 view
                            // at left 40, top 100 gets a 300x200 overlay with margins 40 and 100.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    view.getWidth(), view.getHeight()
                            );
                            params.leftMargin = view.getLeft();
                            params.topMargin = view.getTop();
                            if (group instanceof FrameLayout) {
                                if (newNightView != null) {
                                    group.addView(newNightView, params);
                                }
                            } else {
                                // 如果不是 FrameLayout 则移除 View 重新添加
                                int index = group.indexOfChild(view);
                                // Index and params must be read before removeView, while the view
                                // still has them.
                                ViewGroup.LayoutParams lp = view.getLayoutParams();
                                group.removeView(view);
                                FrameLayout fl = new FrameLayout(APP.getCurrActivity());
                                // 标注主要用于查找
                                fl.setTag(NIGHT_FRAME_TAG);
                                // The view fills the wrapper, so the wrapper's size follows the
                                // params the view had.
                                fl.addView(view, new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                // newNightView is not null-checked on this path, unlike the
                                // FrameLayout path. Inside the frame the view sits at zero.
                                params.leftMargin = 0;
                                params.topMargin = 0;
                                fl.addView(newNightView, params);
                                // The wrapper takes the view's original index and layout params
                                // in the parent.
                                group.addView(fl, index, lp);
                            }
                        } else {
                            // The cast holds for overlays created above, which are added with
                            // FrameLayout params; inside a wrapper the view's left and top are 0,
                            // so the margins stay 0.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) nightView.getLayoutParams();
                            params.width = view.getWidth();
                            params.height = view.getHeight();
                            params.leftMargin = view.getLeft();
                            params.topMargin = view.getTop();
                            nightView.setLayoutParams(params);
                        }
                    }
                });
    }

    /**
     * 添加夜间模式黑色半透明色
     *
     * @param view Window%DecorView
     */
    public static void addNightView(View view) {
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) return;
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        // 标注增添
        group.setTag(R.id.decor_view_night_view_key, TAG_ADDING);
        // Marking TAG_ADDING first means a removal still queued in RemoveNightViewRunnable keeps
        // its overlay; the id lookup covers the whole tree, and an overlay carrying
        // R.id.night_view_id blocks adding another.
        if (group.findViewById(R.id.night_view_id) == null) {
            View nightView = createNightView(APP.getCurrActivity());
            if (nightView != null) {
                nightView.setId(R.id.night_view_id);
                group.addView(nightView);
                fadeInView(nightView);
            }
        }
    }

    /**
     * 移除夜间模式黑色半透明色
     *
     * @param view Window%DecorView
     */
    public static void removeNightView(View view) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        // Only direct children with NIGHT_VIEW_TAG are checked; one still animating is skipped so
        // its running fade is not replaced, and removal is posted for later, so the index loop is
        // not disturbed.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (NIGHT_VIEW_TAG.equals(v.getTag())) {
                if (v.getAnimation() == null || v.getAnimation().hasEnded()) {
                    group.setTag(R.id.decor_view_night_view_key, TAG_REMOVING);
                    NightThemeManager.fadeOutAndRemove(group, v);
                }
            }
        }
    }

    /**
     * 淡入动画
     *
     * @param view 执行动画的视图
     */
    public static void fadeInView(View view) {
        // Fades alpha 0 to 1 over 300 ms, on top of the alpha already in NIGHT_MASK_COLOR.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * 应用夜间模式
     *
     * @param activity 目标页面
     */
    public static void applyNightMode(Activity activity) {
        applyNightMode(activity, false, true);
    }

    /**
     * 给弹窗等内容视图应用夜间模式蒙层
     *
     * @param view 内容视图
     */
    public static void applyNightTheme(View view) {
        // Only wires the per-view overlay; it does nothing unless mEnableNight is on.
        syncNightViewLayout(view);
    }

    /**
     * 按当前夜间模式状态应用到页面
     *
     * @param activity        目标页面
     * @param shouldAnimating 是否需要动画
     */
    public static void applyNightTheme(Activity activity, boolean shouldAnimating) {
        applyNightMode(activity, shouldAnimating, true);
    }

    /**
     * 刷新夜间模式
     *
     * @param activity 目标页面
     */
    public static void refreshNightMode(Activity activity) {
        applyNightMode(activity, false, false);
    }

    /**
     * 按当前夜间模式状态添加或移除蒙层
     *
     * @param activity        目标页面
     * @param shouldAnimating 是否需要动画
     */
    public static void applyNightMode(Activity activity, boolean shouldAnimating, boolean checkConfig) {
        if (activity == null) return;
        // Pages of these three types get no overlay from here; the method returns before any
        // config is read.
        if (activity instanceof Activity_BookBrowser_TXT) return;
        if (activity instanceof ActivityCartoon) return;
        if (activity instanceof ActivityFontDialog) return;
        // 读取夜间模式开关
        boolean isNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        // In auto mode the welcome page follows the hour without touching the config; elsewhere,
        // if the hour and mEnableNight disagree, ConfigChanger.enableNightMode flips the setting
        // and the method returns without touching the overlay. At 20:00 with night off,
        // enableNightMode(true, false) runs; at 20:00 with night on, the normal path below adds
        // the overlay.
        if (autoNightEnabled && ConfigMgr.getInstance().getGeneralConfig().autoNightMode) {
            if (activity instanceof WelcomeActivity) {
                // 启动页只按当前时间决定是否显示蒙层
                if (NightThemeManager.isNightHour()) {
                    isNight = true;
                } else {
                    isNight = false;
                }
            } else if (NightThemeManager.isNightHour() && !isNight) {
                // 设置为夜间模式
                ConfigChanger configChanger = new ConfigChanger();
                configChanger.enableNightMode(true, false);
                return;
            } else if (!NightThemeManager.isNightHour() && isNight) {
                // 取消夜间模式
                ConfigChanger configChanger = new ConfigChanger();
                configChanger.enableNightMode(false, false);
                return;
            }
        }
        // ActivityFee 在布局完成后再添加蒙层
        if (activity instanceof ActivityFee && isNight) {
            // Deferred until layout so the overlay can be sized; when night is off this page falls
            // through and any overlay is removed as usual.
            ensureNightOverlayOnLayout(activity);
            return;
        }

        // 书城作为子 Activity 嵌入时不处理
        if ((activity instanceof BookStoreMainActivity) && activity.getParent() != null)
            return;
        // Only direct decor children are searched, so an overlay found here stops a second one
        // from being added.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View nightView = NightThemeManager.findNightView(decorView);

        if (isNight) {
            if (nightView == null) {
                // createNightView returns non-null here because activity is non-null.
                nightView = createNightView(activity);
                decorView.addView(nightView);
                if (shouldAnimating) {
                    fadeInView(nightView);
                }
            }
        } else {
            if (nightView != null) {
                // Animated removal is deferred through RemoveNightViewListener; otherwise the
                // overlay is removed at once.
                if (shouldAnimating) {
                    fadeOutAndRemove(decorView, nightView);
                } else {
                    decorView.removeView(nightView);
                }
            }
        }
    }

    /**
     * 布局完成后在 DecorView 上按子视图的最大宽高添加一层黑色半透明层
     *
     * @param activity 目标页面
     */
    public static void ensureNightOverlayOnLayout(Activity activity) {
        if (activity == null) return;
        // Checks the stored mEnableNight, not the hour.
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) return;
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (findNightView(decorView) != null) {
            return;
        }
        // After the next layout the overlay is sized to the widest and tallest child; children of
        // 1080x2340 and 1080x2200 give 1080x2340. The listener removes itself first so it runs
        // once.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int maxWidth = 0;
                int maxHeight = 0;
                for (int i = 0; i < decorView.getChildCount(); i++) {
                    View child = decorView.getChildAt(i);
                    if (child.getWidth() > maxWidth) {
                        maxWidth = child.getWidth();
                    }
                    if (child.getHeight() > maxHeight) {
                        maxHeight = child.getHeight();
                    }
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(maxWidth, maxHeight);
                View nightView = NightThemeManager.createNightView(activity);
                decorView.addView(nightView, params);
            }
        });
    }

    /**
     * 是否显示夜间模式提醒
     *
     * @param activity    目标页面
     * @param enableNight 是否刚开启夜间模式
     */
    public static void showNightSnackbar(Activity activity, boolean enableNight) {
        if (activity == null) return;
        if (ConfigMgr.getInstance().getGeneralConfig().autoNightMode) return;
        // The count is read and raised before enableNight is checked, so every call past the
        // auto-mode check uses one of the two shows even when no snackbar appears; counts 0 and 1
        // pass, 2 stops.
        int count = SPHelperTemp.getInstance().getInt(KEY_SNACKBAR_COUNT, 0);
        if (count >= MAX_SNACKBAR_SHOWS) return;
        SPHelperTemp.getInstance().setInt(KEY_SNACKBAR_COUNT, ++count);
        if (enableNight) {
            // Anchored to android.R.id.content; the action opens ActivitySettingAbroad with a left
            // push transition.
            Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    APP.getString(R.string.night_snackbar_message),
                    Snackbar.LENGTH_LONG)
                    .setAction(APP.getString(R.string.night_snackbar_action), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ActivitySettingAbroad.class);
                            activity.startActivity(intent);
                            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }).show();
        }
    }

    /**
     * The hint after a manual switch, shown only when night mode is now on.
     */
    public static void showNightSnackbar(Activity activity) {
        showNightSnackbar(activity, ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
    }

    /**
     * 淡出动画，结束后移除视图
     *
     * @param decorView 父视图
     * @param view      蒙层视图
     */
    public static void fadeOutAndRemove(ViewGroup decorView, View view) {
        // The listener does not remove the view itself; it posts RemoveNightViewRunnable once the
        // 300 ms fade ends.
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(new RemoveNightViewListener(decorView, view));
        view.startAnimation(animation);
    }

    /**
     * 判断是不是处于19~7点，将此作为夜间模式的条件
     */
    public static boolean isNightHour() {
        // Uses the device's default time zone; 19:00 through 06:59 count as night, so hour 6 is
        // night and hour 7 is day.
        int currHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return currHour >= 19 || currHour < 7;
    }

    /**
     * 创建夜间模式黑色半透明色视图
     *
     * @return 蒙层视图，取不到 Context 时为 null
     */
    public static View createNightView(Context context) {
        // context 为空时退回到应用 Context
        if (context == null) {
            // Null is returned only when both the given context and the app context are null;
            // callers that add the result must handle that.
            context = APP.getAppContext();
        }

        if (context == null) {
            return null;
        }

        // The background colour carries its own alpha, so the overlay darkens what lies under it
        // instead of hiding it.
        View view = new DecorBottomView(context);
        view.setTag(NIGHT_VIEW_TAG);
        view.setBackgroundColor(NIGHT_MASK_COLOR);
        return view;
    }

    /**
     * 从 {@link ViewGroup#getChildAt(int)} decorView 中查询夜间模式黑色半透明色视图
     *
     * @param decorView Window%DecorView
     * @return 找到的蒙层视图，没有则为 null
     */
    public static View findNightView(ViewGroup decorView) {
        // Returns the first match among direct children only; overlays inside NIGHT_FRAME_TAG
        // wrappers or deeper are not seen.
        for (int i = 0; i < decorView.getChildCount(); i++) {
            View v = decorView.getChildAt(i);
            if (NIGHT_VIEW_TAG.equals(v.getTag())) {
                return v;
            }
        }
        return null;
    }

}
