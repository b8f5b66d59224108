/*
 * Shows the reader menu's brightness panel: a slider from minBright to maxBright and an icon that
 * switches between system and manual brightness. setBrightState must run before build, because
 * build copies those fields into the slider. Drags the user makes go to
 * ListenerBright.onChangeBright. Icon taps flip sysBright, report it through onSwitchSys and
 * enable or disable the slider.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * 阅读界面--菜单--亮度调节
 */
public class WindowReadBright extends WindowBase {

    /**
     * brightValue stays -1 until setBrightState supplies the current level.
     */
    public int brightValue = -1, maxBright, step = 1, minBright;
    public boolean sysBright;

    public Slider brightSlider;
    public ImageView leftIcon;

    public ListenerBright brightListener;

    public WindowReadBright(Context context) {
        super(context);
    }

    public WindowReadBright(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowReadBright(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void build(int anim) {
        super.build(anim);
        enableAnimation();
        ViewGroup group = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_bright, null);
        brightSlider = (Slider) group.findViewById(R.id.read_bright_adjust_group_id);

        leftIcon = (ImageView) group.findViewById(R.id.bright_left_icon);

        // This first pass follows the config's auto-brightness flag, but applySysBright below sets
        // the icon and slider again, so sysBright decides the final state.
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            leftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            Util.setContentDesc(leftIcon, "system_lightness_icon");// 自动亮度图标
            brightSlider.setEnabled(false);
        } else {
            leftIcon.setImageResource(R.drawable.menu_light_icon1);
            Util.setContentDesc(leftIcon, "adjust_lightness_icon");// 手动亮度调节图标
            brightSlider.setEnabled(true);
        }

        brightSlider.setValueRange(minBright, maxBright);
        brightSlider.setValue(brightValue, false);
        brightSlider.setOnPositionChangeListener(sliderListener);
        leftIcon.setOnClickListener(sysBrightClickListener);
        applySysBright(sysBright);
        addButtom(group);
    }

    public View.OnClickListener sysBrightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The field flips before the listener hears it, so the listener gets the new state.
            sysBright = !sysBright;
            brightListener.onSwitchSys(sysBright);
            applySysBright(sysBright);
        }
    };

    public void applySysBright(boolean isSysBright) {
        if (isSysBright) {
            leftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            Util.setContentDesc(leftIcon, "system_lightness_icon");// 自动亮度图标
            brightSlider.setEnabled(false);
            // The tip toast appears only the first time system brightness is chosen; after that
            // the stored flag suppresses it.
            if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
                APP.showToast(R.string.change_sys_bright_tip);
                SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
            }
        } else {
            leftIcon.setImageResource(R.drawable.menu_light_icon1);
            brightSlider.setEnabled(true);
            Util.setContentDesc(leftIcon, "adjust_lightness_icon");// 手动亮度调节图标
        }
    }

    public Slider.OnPositionChangeListener sliderListener = new Slider.OnPositionChangeListener() {

        @Override
        public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue,
                int newValue) {
            // Changes made by code, such as the initial value set in build, are ignored; only
            // drags by the user update brightValue and reach the listener.
            if (!fromUser) {
                return;
            }
            brightValue = newValue;
            if (brightListener != null) {
                brightListener.onChangeBright(brightValue);
            }
        }
    };

    public void setListenerBright(ListenerBright listener) {
        this.brightListener = listener;
    }

    /**
     * Only stores the values; they reach the slider at the next build.
     */
    public void setBrightState(int maxBright, int minBright, int currBright, int step, boolean sysBright) {
        this.maxBright = maxBright;
        this.brightValue = currBright;
        this.step = step;
        this.minBright = minBright;
        this.sysBright = sysBright;
    }

}
