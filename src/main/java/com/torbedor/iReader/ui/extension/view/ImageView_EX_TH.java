/*
 * Image view whose image and background ids are read from the themeBackGround styleable and
 * resolved through the app theme. The overridden setImageResource and setBackgroundResource first
 * store the id. If the current reader skin is not the default, they use the skin drawable;
 * otherwise, or if the lookup gives null or throws, they fall back to the plain resource. refresh
 * reapplies both stored ids, so calling it after a skin change restyles the view.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

/**
 * 背景和图片分别从主题属性读取的图片控件
 */
public class ImageView_EX_TH extends AppCompatImageView {

    public int backgroundRes;
    public int imageRes;

    public ImageView_EX_TH(Context context) {
        super(context);
        init(context, null);
    }

    public ImageView_EX_TH(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageView_EX_TH(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The one-argument constructor passes null attrs, so neither value is found and both ids
        // stay 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround);
        // Index 3 of the styleable gives the background id and index 2 the image id; a missing
        // value leaves the field at 0.
        if (a.hasValue(3)) {
            this.backgroundRes = a.getResourceId(3, 0);
        }
        if (a.hasValue(2)) {
            this.imageRes = a.getResourceId(2, 0);
        }
        // These go through the overrides below, which ignore 0, so an attribute that is not set
        // changes nothing.
        setImageResource(imageRes);
        setBackgroundResource(backgroundRes);
    }

    public void refresh() {
        setBackgroundResource(backgroundRes);
        setImageResource(imageRes);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // 0 is ignored rather than clearing the background, and the stored id stays as it was.
        if (resId == 0)
            return;
        // Stored before the lookup so that refresh can later apply the same id again.
        this.backgroundRes = resId;
        Drawable drawable;
        try {
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                drawable = APP.mITheme.theme(resId);
                if (drawable != null) {
                    // The return skips the plain-resource fallback once a skin drawable is found.
                    super.setBackgroundDrawable(drawable);
                    return;
                }

            }
        } catch (Exception e) {
        }
        // Reached on the default skin, on a null skin drawable, or after any exception, which is
        // silently swallowed.
        super.setBackgroundResource(resId);
    }

    @Override
    public void setImageResource(int resId) {
        // Same rules as setBackgroundResource: 0 is ignored, and a non-zero id is stored before
        // resolving.
        if (resId == 0)
            return;
        this.imageRes = resId;
        Drawable drawable;
        try {
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                drawable = APP.mITheme.theme(resId);
                if (drawable != null) {
                    super.setImageDrawable(drawable);
                    return;
                }
            }
        } catch (Exception e) {
        }
        super.setImageResource(resId);

    }

}
