/*
 * LinearLayout whose background applyTheme picks from a resource id, using a skin-specific
 * drawable from the app theme object when a non-default reader skin is active. The id comes from
 * XML or setBackgroundID, and each applies it at once.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

public class ThemeLinearLayout
extends LinearLayout {
    public int backgroundResId;

    public ThemeLinearLayout(Context context) {
        this(context, null);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Without XML attributes nothing is read, and no background is applied until
        // setBackgroundID.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, defStyle, 0);
        this.backgroundResId = typedArray.getResourceId(3, 0);
        // An id of 0 leaves the background the superclass set untouched.
        if (this.backgroundResId != 0) {
            this.applyTheme();
        }
        typedArray.recycle();
    }

    public void applyTheme() {
        try {
            if (APP.mITheme != null && !APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable background = APP.mITheme.theme(this.backgroundResId);
                // A theme with no drawable for this id falls back to the plain resource.
                if (background == null) {
                    this.setBackgroundResource(this.backgroundResId);
                } else {
                    this.setBackgroundDrawable(background);
                }
            } else {
                this.setBackgroundResource(this.backgroundResId);
            }
        }
        catch (Exception e) {
            LOG.E("LOG", "themelinearLayout theme error:" + this.backgroundResId);
        }
    }

    public void setBackgroundID(int backgroundID) {
        this.backgroundResId = backgroundID;
        this.applyTheme();
    }
}
