/*
 * A horizontal settings row with a title, an optional description and a SwitchCompat, whose state
 * changes are relayed to a BoxCheckListener. The listeners are attached only when setTitle,
 * setText(int) or setTitleAndDesc runs. Those calls attach the switch listener every time. The
 * one-argument forms, or isUseBG true, also make a tap anywhere on the row toggle the switch.
 * Before any of these calls, switch changes produce no callback.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

public class Line_SwitchButton extends ABSPluginView {
    public TextView titleView;
    public TextView descView;
    public SwitchCompat switchView;
    public BoxCheckListener listener;

    public Line_SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Line_SwitchButton(Context context) {
        this(context, null);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_switch_button_line, this, true);
        super.init(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        // The children are found by position: child 0 is a container holding the title and then
        // the description, and child 1 is the switch.
        ViewGroup leftLayout = (ViewGroup) getChildAt(0);
        titleView = (TextView) leftLayout.getChildAt(0);
        descView = (TextView) leftLayout.getChildAt(1);
        switchView = (SwitchCompat) getChildAt(1);

        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);


        a.recycle();
    }


    /**
     * Flipping the switch goes through checkedListener, so one tap on the row leads to one
     * listener callback.
     */
    public OnClickListener rowClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            switchView.setChecked(!switchView.isChecked());
        }
    };

    /**
     * Called for user taps and for setChecked alike, once attached. A null listener drops the
     * change.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (listener != null) {
                listener.onStateChanged(Line_SwitchButton.this, isChecked);
            }
        }
    };

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setCheckBackground(int resId) {
    }

    public void setIcon(int drawableId) {
    }

    public void setIconPaddingRight(int paddingRight) {
        titleView.setCompoundDrawablePadding(paddingRight);
    }


    public void setListenerCheck(BoxCheckListener listenerSSBCheck) {
        this.listener = listenerSSBCheck;
    }

    @Override
    public void setSubjectColor(int color) {
        super.setSubjectColor(color);
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextId(int resourceId) {
        titleView.setText(resourceId);
    }

    /**
     * Unlike setText(String), this goes through setTitle, so it also attaches the listeners.
     */
    public void setText(int resourceId) {
        setTitle(resourceId);
    }

    public void setTitle(String title) {
        bindListeners();
        titleView.setText(title);
    }

    public void setTitle(String title, boolean isUseBG) {
        applyListeners(isUseBG);
        titleView.setText(title);
    }

    public void setTitle(int resourceId) {
        bindListeners();
        titleView.setText(resourceId);
    }

    public void setTitle(int resourceId, boolean isUseBG) {
        applyListeners(isUseBG);
        titleView.setText(resourceId);
    }

    /**
     * The 9dp top padding on the title and bottom padding on the description replace their other
     * padding with 0. The application context is used only for the dp-to-pixel conversion.
     */
    public void setTitleAndDesc(int title, int desc, boolean isUseBG) {
        applyListeners(isUseBG);
        titleView.setText(title);
        descView.setVisibility(View.VISIBLE);
        descView.setText(desc);
        titleView.setPadding(0, Util.dipToPixel(APP.getAppContext(), 9), 0, 0);
        descView.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 9));
    }

    private void bindListeners() {
        applyListeners(true);
    }

    /**
     * The switch listener is attached on every call. With needSelf false, the row click listener
     * is not set, but one attached by an earlier call stays in place.
     */
    private void applyListeners(boolean needSelf) {
        if (mBackgroundId != 0) {
            this.setBackgroundResource(mBackgroundId);
        }
        switchView.setOnCheckedChangeListener(checkedListener);
        if (needSelf) this.setOnClickListener(rowClickListener);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

}
