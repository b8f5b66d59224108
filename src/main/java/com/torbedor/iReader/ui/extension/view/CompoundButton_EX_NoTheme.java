/*
 * A CompoundButton_EX that ignores the reader skin, so its background always comes from the plain
 * resource.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbedor.iReader.tools.LOG;

public class CompoundButton_EX_NoTheme extends CompoundButton_EX {
    public CompoundButton_EX_NoTheme(Context context) {
        super(context);
    }

    public CompoundButton_EX_NoTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundButton_EX_NoTheme(Context context, CharSequence label) {
        super(context, label);
    }

    public CompoundButton_EX_NoTheme(Context context, CharSequence label, int color) {
        super(context, label, color);
    }

    @Override
    public void applyBackground() {
        // The parent's attribute constructor calls this override, so backgrounds set in XML skip
        // the theme too. A zero id leaves the background untouched, and a failing load is logged
        // rather than thrown.
        if (backgroundResId == 0)
            return;
        try {
            setBackgroundResource(backgroundResId);
        } catch (Exception e) {
            LOG.E("LOG", "theme CompoundButton_EX_NoTheme theme error:" + backgroundResId);
        }
    }
}
