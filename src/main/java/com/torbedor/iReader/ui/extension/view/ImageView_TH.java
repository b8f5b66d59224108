/*
 * Image view that stretches its image with FIT_XY, using a single resId for both image and
 * background. The attribute constructors read index 3 of themeBackGround and apply it as the image
 * through the skin lookup. Each overridden setter stores into that same resId, so setting a
 * background also changes what a later applyImage call shows.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

public class ImageView_TH extends AppCompatImageView {

    /**
     * Shared by image and background; it holds whichever id was set last.
     */
    public int resId;

    public ImageView_TH(Context context) {
        // This constructor reads no attributes and applies nothing, so resId stays 0.
        super(context);
    }

    public ImageView_TH(Context context, AttributeSet attrs) {
        // Delegates so that the attributes are read and applied.
        this(context, attrs, 0);
    }

    public ImageView_TH(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);
        // 0 when the attribute is not set; applyImage still runs with it.
        this.resId = a.getResourceId(3, 0);

        setScaleType(ImageView.ScaleType.FIT_XY);
        applyImage();
        a.recycle();
    }

    private void applyBackground() {
        try {
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable drawable = APP.mITheme.theme(resId);
                if (drawable == null) {
                    // The call goes to super because this class's override would store the id
                    // again and call applyBackground, which would recurse without end.
                    super.setBackgroundResource(resId);
                } else {
                    setBackgroundDrawable(drawable);
                }
            } else {
                super.setBackgroundResource(resId);
            }
        } catch (Exception e) {
            LOG.E("LOG", "theme compoundButton theme error:" + resId);
        }
    }

    public void applyImage() {
        try {
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable drawable = APP.mITheme.theme(resId);
                if (drawable == null) {
                    // super is used for the same reason as in applyBackground, to avoid
                    // re-entering this class's setImageResource.
                    super.setImageResource(resId);
                } else {
                    setImageDrawable(drawable);
                }

            } else {
                super.setImageResource(resId);
            }
        } catch (Exception e) {
            LOG.E("LOG", "theme compoundButton theme error:" + resId);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        this.resId = resid;
        applyBackground();
    }

    @Override
    public void setImageResource(int resid) {
        this.resId = resid;
        applyImage();
    }

}
