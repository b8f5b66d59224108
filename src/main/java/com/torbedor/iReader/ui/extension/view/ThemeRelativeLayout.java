/*
 * RelativeLayout whose background applyTheme resolves from a resource id: the plain resource for
 * the default reader skin or an id of 0, otherwise a drawable from the app theme object, with the
 * resource as fallback. The id is read from XML in every constructor and replaced through
 * setBackgroundResourceId, and both apply it immediately.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

public class ThemeRelativeLayout
extends RelativeLayout {
    public int backgroundResId;

    public ThemeRelativeLayout(Context context) {
        this(context, null);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs, 0);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, defStyleAttr, 0);
        this.backgroundResId = typedArray.getResourceId(3, 0);
        // Applied even for id 0, which takes the clearing branch in applyTheme.
        this.applyTheme();
        typedArray.recycle();
    }

    public void applyTheme() {
        try {
            if (APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin) || this.backgroundResId == 0) {
                // Clearing first resets the view's stored resource id, so setBackgroundResource
                // reloads it rather than skipping a repeat; with id 0 the view ends with no
                // background.
                this.setBackground(null);
                this.setBackgroundResource(this.backgroundResId);
            } else {
                Drawable background = APP.mITheme.theme(this.backgroundResId);
                if (background == null) {
                    this.setBackgroundResource(this.backgroundResId);
                } else {
                    this.setBackground(background);
                }
            }
        }
        catch (Exception e) {
            LOG.E("LOG", "theme RelativeLayout error:" + this.backgroundResId);
        }
    }

    public void setBackgroundResourceId(int resId) {
        this.backgroundResId = resId;
        this.applyTheme();
    }
}
