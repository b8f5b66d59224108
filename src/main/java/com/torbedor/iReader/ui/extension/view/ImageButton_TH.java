/*
 * Image button whose icon and background come from the app theme. When the current reader skin is
 * not the default skin, APP.mITheme.theme is asked for a drawable, and if it returns null the
 * plain resource is used instead; on the default skin the resource is set directly. Only the
 * (context, icon, background) constructor applies resources. The XML constructors leave both ids
 * at 0 until setBackgroundId or setSrcImageId is called.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;

public class ImageButton_TH extends AppCompatImageButton {

    /**
     * 0 means no icon; updateIcon then returns and leaves the current image unchanged.
     */
    public int iconRes;
    public int backgroundRes;

    public ImageButton_TH(Context context) {
        super(context);
    }

    public ImageButton_TH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageButton_TH(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageButton_TH(Context context, int iconRes, int backgroundRes) {
        super(context);
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;

        setBackgroundTheme(backgroundRes);
        updateIcon();
    }

    private void updateIcon() {
        try {
            if (iconRes == 0) {
                return;
            }
            // The skin lookup runs on every call, so calling it again after a skin change picks up
            // the new theme drawable.
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable drawable = APP.mITheme.theme(iconRes);
                if (drawable == null) {
                    setImageResource(iconRes);
                } else {
                    setImageDrawable(drawable);
                }
            } else {
                setImageResource(iconRes);
            }
        } catch (Exception e) {
            LOG.E("LOG", "themelinearLayout theme error:" + iconRes);
        }
    }

    private void setBackgroundTheme(int resourceId) {
        try {
            if (resourceId == 0) {
                return;
            }
            // Same decision as updateIcon, applied to the background; a resourceId of 0 leaves the
            // background untouched.
            if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                Drawable drawable = APP.mITheme.theme(resourceId);
                if (drawable == null) {
                    setBackgroundResource(resourceId);
                } else {
                    setBackgroundDrawable(drawable);
                }
            } else {
                setBackgroundResource(resourceId);
            }
        } catch (Exception e) {
            LOG.E("LOG", "themelinearLayout theme error:" + iconRes);
        }
    }

    /**
     * Records the id and applies it at once through the theme lookup.
     */
    public void setBackgroundId(int id) {
        backgroundRes = id;
        setBackgroundTheme(id);
    }

    /**
     * Records the id and re-resolves the icon at once; passing 0 records it but does not clear the
     * shown image.
     */
    public void setSrcImageId(int id) {
        iconRes = id;
        updateIcon();
    }
}
