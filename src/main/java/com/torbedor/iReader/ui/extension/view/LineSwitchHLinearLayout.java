package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A horizontal row of tabs with a line under the selected one (HLineSwitchAnimation draws it); the
 * listener hears which tab was switched to.
 */
public class LineSwitchHLinearLayout extends LinearLayout {

    public interface OnSwitchTabListener {
        void onSwitchTab(int index);
    }

    public LineSwitchHLinearLayout(Context context) {
        super(context);
    }

    public LineSwitchHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
