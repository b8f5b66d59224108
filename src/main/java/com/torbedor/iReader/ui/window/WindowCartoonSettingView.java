/*
 * A two-page settings window for the cartoon reader. ReadPanel holds brightness, double-tap zoom
 * and a more-info dialog; ScreenPanel holds screen fitting, sidebar page mode and immersive mode.
 * Both panels are created in the constructor and inflate their views only in getViewpagerViews. So
 * brightness values and click listeners must be handed to the panels before that call, and refresh
 * only works after it. Changes are written through CartoonHelper and ConfigChanger. MoreInfoDialog
 * keeps its two toggles pending and writes them only when confirmed.
 */
package com.torbedor.iReader.ui.window;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.torbedor.iReader.read.Config.ReadLayoutHelper;

public class WindowCartoonSettingView extends BaseReadTabWindow {
    public List<Integer> tabResource;
    public ArrayList<Integer> tabsResourceList;
    public ListenerWindowStatus statusListener;
    public static final int TAB_READ = 0;
    public static final int TAB_SCREEN = 1;
    public static final int TAB_MORE = 2;
    public static final int TAB_EXTRA = 3;
    public ReadPanel readSettingPanel;
    public ScreenPanel screenSettingPanel;

    public WindowCartoonSettingView(Context context) {
        super(context);
        initPanels();
    }

    private void initPanels() {
        readSettingPanel = new ReadPanel();
        screenSettingPanel = new ScreenPanel();
    }

    @Override
    public List<Integer> getTabResource() {
        // Each call builds a new empty list and also stores it in tabResource.
        return tabResource = new ArrayList<>();
    }

    @Override
    public void build(int animationRes) {
        super.build(animationRes);
        // Runs after super.build and applies the cartoon-specific padding to contentView.
        ReadLayoutHelper.applyViewPadding(contentView, ReadLayoutHelper.getCartoonFlag());
    }

    @Override
    public void setupTabs() {
    }

    public void refresh() {
        // Needs the screen panel's views to exist, because refreshImmersive uses immersiveCheck,
        // which only ScreenPanel.createView assigns.
        screenSettingPanel.refreshImmersive();
    }

    public ReadPanel getReadSettingBuild() {
        return readSettingPanel;
    }

    public ScreenPanel getScreenSettingBuild() {
        return screenSettingPanel;
    }

    @Override
    public List<View> getViewpagerViews() {
        // The read page goes first and the screen page second, so page indices 0 and 1 match
        // TAB_READ and TAB_SCREEN.
        View viewRead = readSettingPanel.createView();
        View viewScreen = screenSettingPanel.createView();
        ArrayList<View> views = new ArrayList<>();
        views.add(viewRead);
        views.add(viewScreen);
        return views;
    }

    @Override
    public List<Integer> getTabsResource() {
        // Lists the two normal tab icons first, then their selected versions in the same order.
        // The list is rebuilt on every call.
        tabsResourceList = new ArrayList<>();
        tabsResourceList.add(R.drawable.icon_setting_tab_light);
        tabsResourceList.add(R.drawable.icon_setting_tab_style);
        tabsResourceList.add(R.drawable.icon_setting_tab_light_select);
        tabsResourceList.add(R.drawable.icon_setting_tab_style_select);
        return tabsResourceList;
    }

    public class ReadPanel {
        public View doubleScaleContent;
        public CheckBox doubleScaleCheck;
        public ImageView brightIcon;
        public Slider brightSlider;
        public ListenerBright brightListener;
        /**
         * Brightness range and current level come from setBrightParams and are read by createView.
         * brightValue is then overwritten by the user's slider moves.
         */
        public int defaultBright;
        public int brightValue;
        public int maxBright;
        public int minBright;
        public boolean sysBright;
        public View moreInfoView;

        /**
         * Shared by the zoom row and the more-info text. Tapping the zoom row flips its checkbox,
         * which fires the checked-change listener that saves the setting. A new dialog is created
         * on each more-info tap.
         */
        public View.OnClickListener panelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == doubleScaleContent) {
                    doubleScaleCheck.setChecked(!doubleScaleCheck.isChecked());
                } else if (view == moreInfoView) {
                    MoreInfoDialog infoDialog = new MoreInfoDialog(getContext());
                    infoDialog.show();
                }
            }
        };

        public View createView() {
            ViewGroup v = (ViewGroup) mInflater.inflate(R.layout.cartoon_tab_setting_read, null);
            brightSlider = (Slider) v.findViewById(R.id.read_bright_adjust_group_id);
            brightIcon = (ImageView) v.findViewById(R.id.bright_left_icon);

            doubleScaleContent = v.findViewById(R.id.cartoon_setting_double_scale_content);
            doubleScaleCheck = (CheckBox) v.findViewById(R.id.cartoon_setting_double_scale_cb);
            moreInfoView = v.findViewById(R.id.tv_read_more_info);

            // The saved state is applied before the listener is attached, so the initial value is
            // not written back.
            doubleScaleCheck.setChecked(CartoonHelper.isDoubleClickZoomable());
            doubleScaleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean scale) {
                    CartoonHelper.setDoubleClickZoom(scale);
                }
            });
            doubleScaleContent.setOnClickListener(panelClickListener);
            moreInfoView.setOnClickListener(panelClickListener);

            // Sets the icon, its description and the slider's enabled state from the stored
            // auto-brightness config. setSysBright below then sets all three again from sysBright.
            if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                brightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightIcon, "system_lightness_icon");
                brightSlider.setEnabled(false);
            } else {
                brightIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightIcon, "adjust_lightness_icon");
                brightSlider.setEnabled(true);
            }
            brightSlider.setValueRange(minBright, maxBright);
            brightSlider.setValue(brightValue, false);
            brightSlider.setOnPositionChangeListener(brightChangeListener);
            brightIcon.setOnClickListener(sysBrightSwitchListener);
            // The final icon and slider state follow the sysBright flag passed to setBrightParams,
            // not the config read above. When that flag is true, this can also show the one-time
            // tip.
            setSysBright(sysBright);
            return v;
        }

        /**
         * Call this before createView; the argument order is max, min, current, default, auto.
         */
        public void setBrightParams(int maxBright, int minBright, int brightValue, int defaultBright, boolean mEnableAuto) {
            this.maxBright = maxBright;
            this.brightValue = brightValue;
            this.defaultBright = defaultBright;
            this.minBright = minBright;
            this.sysBright = mEnableAuto;
        }


        public View.OnClickListener sysBrightSwitchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips auto brightness and reports it before updating the UI. brightListener is
                // used without a null check, so it must be set before the icon can be tapped.
                sysBright = !sysBright;
                brightListener.onSwitchSys(sysBright);
                setSysBright(sysBright);
            }
        };

        public void setSysBright(boolean enableAuto) {
            if (enableAuto) {
                brightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightIcon, "system_lightness_icon");
                brightSlider.setEnabled(false);
                //是否已经提示过
                boolean isSysBrightTip = SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false);
                // The tip is shown only while the "is_sys_bright_tip" preference is false, and
                // that flag is set right away, so later switches to auto skip the toast.
                if (!isSysBrightTip) {
                    APP.showToast(R.string.change_sys_bright_tip);
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
                }
            } else {
                brightIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightIcon, "adjust_lightness_icon");
                brightSlider.setEnabled(true);
            }
        }

        public Slider.OnPositionChangeListener brightChangeListener = new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider slider, boolean fromUser,
                                          float oldPercent, float newPercent, int oldPos, int newPos) {
                // Only user drags are forwarded; positions set from code, such as the
                // setValue(brightValue, false) in createView, are ignored.
                if (!fromUser) {
                    return;
                }
                // newPos is in the units of the range set through setValueRange(minBright,
                // maxBright).
                brightValue = newPos;
                if (brightListener != null) {
                    brightListener.onChangeBright(brightValue);
                }
            }
        };

        public void setBrightListener(ListenerBright l) {
            brightListener = l;
        }
    }

    public class ScreenPanel {
        public View adjustScreenView;
        public CheckBox adjustScreenCheck;
        public View.OnClickListener adjustScreenClickListener;
        public View menuPageView;
        public CheckBox menuPageCheck;
        public View.OnClickListener pageStyleClickListener;
        public View immersiveContent;
        public CheckBox immersiveCheck;
        /**
         * Writes immersive and status-bar changes made from this panel.
         */
        public final ConfigChanger configChanger = new ConfigChanger();


        public void setAdjustScreenClickListener(View.OnClickListener l) {
            adjustScreenClickListener = l;
        }

        /**
         * Turning immersive on also hides the status bar; turning it off leaves the status bar as
         * it is. Each change sends a "fullScreen_mode" event with tg set to "1" or "0".
         */
        public CompoundButton.OnCheckedChangeListener immersiveListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
                configChanger.enableShowImmersive(enable);
                if (enable) {
                    configChanger.enableShowSysBar(false);
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("tg", enable ? "1" : "0");
                BEvent.event("fullScreen_mode", map);
            }
        };

        public View.OnClickListener immersiveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the box here fires immersiveListener, which does the actual config
                // change.
                immersiveCheck.setChecked(!immersiveCheck.isChecked());
            }
        };

        public View createView() {
            // Uses the same layout as WindowCartoonPageStyle, plus the immersive row.
            ViewGroup v = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_page_style, null);// 加载视图
            adjustScreenView = v.findViewById(R.id.adjust_screen_rl);// 自动适应屏幕布局
            adjustScreenCheck = (CheckBox) v.findViewById(R.id.adjust_screen_check);// 自动适应屏幕选项框
            immersiveContent = v.findViewById(R.id.cartoon_immersive_content);
            immersiveCheck = (CheckBox) v.findViewById(R.id.cartoon_immersive_check);
            menuPageView = v.findViewById(R.id.cartoon_menu_page_h);// 侧边栏布局
            menuPageCheck = (CheckBox) v.findViewById(R.id.cartoon_menu_page_check);// 侧边栏选项框

            immersiveCheck.setOnCheckedChangeListener(immersiveListener);
            immersiveContent.setOnClickListener(immersiveClickListener);
            // Both click listeners are read at this point, so setAdjustScreenClickListener and
            // setPageStyleClickListener must be called before createView.
            adjustScreenView.setOnClickListener(adjustScreenClickListener);// 添加自动适应屏幕监听
            menuPageView.setOnClickListener(pageStyleClickListener);// 添加侧边栏监听

            // immersiveListener is already attached here, so if this changes the box's state, the
            // listener runs: it rewrites the config and sends the event.
            immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);

            return v;
        }

        public void setPageStyleClickListener(View.OnClickListener l) {
            pageStyleClickListener = l;
        }

        public void updateStyle(boolean colorAdjust, int pageStyle) {
            // Same visibility rule as WindowCartoonPageStyle.updateStyle: mode 1 when colorAdjust
            // is true, mode 4 when it is false.
            if ((colorAdjust && CartoonHelper.hasReadMode(pageStyle, 1) || (!colorAdjust && CartoonHelper.hasReadMode(pageStyle, 4)))) {
                menuPageView.setEnabled(true);
                menuPageView.setVisibility(View.VISIBLE);
            } else {
                menuPageView.setEnabled(false);
                menuPageView.setVisibility(View.GONE);
            }
            if (colorAdjust) {
                adjustScreenCheck.setChecked(false);
            } else {
                adjustScreenCheck.setChecked(true);
            }
            // Checked when the current read mode is 1 or 4.
            setMenuItemChecked((1 == CartoonHelper.getReadMode(pageStyle) || 4 == CartoonHelper.getReadMode(pageStyle)) ? true : false);
        }

        public void setMenuItemChecked(boolean checked) {
            if (checked) {
                menuPageCheck.setChecked(true);
            } else {
                menuPageCheck.setChecked(false);
            }
        }

        public void refreshImmersive() {
            // The listener is detached while syncing from config, so the refresh neither writes
            // config back nor sends an event.
            immersiveCheck.setOnCheckedChangeListener(null);
            immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
            immersiveCheck.setOnCheckedChangeListener(immersiveListener);
        }
    }

    /**
     * A dialog with two toggles, one for the top status bar and one for the bottom info bar. It
     * keeps the user's choices in initialTop and initialBottom and applies them only through the
     * confirm button.
     */
    public class MoreInfoDialog extends Dialog {

        public Line_CheckBox topInfoCheck;
        public Line_CheckBox bottomInfoCheck;
        public View confirmView;
        public View cancelView;

        public MoreInfoDialog(Context context) {
            super(context, R.style.Theme_Base_Dialog);
            setContentView(R.layout.cartoon_setting_more_info_dialog);
            topInfoCheck = (Line_CheckBox) findViewById(R.id.setting_read_show_topinfobar_id);
            bottomInfoCheck = (Line_CheckBox) findViewById(R.id.setting_read_show_bottominfobar_id);
            Util.setContentDesc(findViewById(R.id.cartoon_rootview), "show_info_items");
            confirmView = findViewById(R.id.confirm);
            cancelView = findViewById(com.torbedor.read.R.id.cancel);
            confirmView.setOnClickListener(buttonClickListener);
            cancelView.setOnClickListener(buttonClickListener);

            topInfoCheck.setText(R.string.setting_showState);
            bottomInfoCheck.setText(R.string.setting_showbottombar);
            // Seeds both boxes from config. They are seeded again below, before and after the same
            // listeners are registered.
            topInfoCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);

            bottomInfoCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable);
            topInfoCheck.setListenerCheck(infoCheckListener);
            bottomInfoCheck.setListenerCheck(infoCheckListener);

            // These pending flags start from the saved config, and the check listener keeps them
            // up to date.
            initialTop = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar;
            initialBottom = ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable;
            if (initialTop) {
                Util.setContentDesc(topInfoCheck, "read_show_topinfobar/on");
            } else {
                Util.setContentDesc(topInfoCheck, "read_show_topinfobar/off");
            }
            if (initialBottom) {
                Util.setContentDesc(bottomInfoCheck, "read_show_bottominfobar/on");
            } else {
                Util.setContentDesc(bottomInfoCheck, "read_show_bottominfobar/off");
            }
            topInfoCheck.setChecked(initialTop);
            bottomInfoCheck.setChecked(initialBottom);
            topInfoCheck.setListenerCheck(infoCheckListener);
            bottomInfoCheck.setListenerCheck(infoCheckListener);

        }

        public boolean initialTop;
        public boolean initialBottom;

        public com.torbedor.iReader.View.box.listener.BoxCheckListener infoCheckListener = new com.torbedor.iReader.View.box.listener.BoxCheckListener() {

            @Override
            public void onStateChanged(View v, boolean isChecked) {
                // Each toggle updates its pending flag and switches its accessibility description
                // between the /on and /off forms.
                if (v == topInfoCheck) {
                    initialTop = isChecked;
                    if (isChecked) {
                        Util.setContentDesc(v, "read_show_topinfobar/on");
                    } else {
                        Util.setContentDesc(v, "read_show_topinfobar/off");
                    }
                } else if (v == bottomInfoCheck) {
                    initialBottom = isChecked;
                    if (isChecked) {
                        Util.setContentDesc(v, "read_show_bottominfobar/on");
                    } else {
                        Util.setContentDesc(v, "read_show_bottominfobar/off");
                    }
                }
            }

        };

        public ConfigChanger configChanger = new ConfigChanger();

        public View.OnClickListener buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the dialog. Cancel writes nothing, so pending toggles are
                // dropped.
                dismiss();
                if (v == confirmView) {
                    configChanger.enableShowSysBar(initialTop);
                    // Showing the top bar forces immersive mode off. This is the reverse of
                    // ScreenPanel's rule, where enabling immersive mode hides the status bar.
                    if (initialTop) {
                        // 上部状态栏显示的时候默认关闭全屏模式
                        configChanger.enableShowImmersive(false);
                    }

                    CartoonHelper.setBottomInfoEnable(initialBottom);
                }
            }
        };
    }


}
