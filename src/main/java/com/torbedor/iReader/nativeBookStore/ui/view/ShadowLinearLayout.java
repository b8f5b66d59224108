/*
 * LinearLayout whose background is a theme-colored fill with adjustable alpha, drawn over a shadow
 * drawable that onLayout sizes to the whole view. setBackgroundAlpha changes the fill only while
 * changeAble is true, and setChangeAble and setTransparent switch between fully transparent and
 * solid theme color.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ShadowLinearLayout extends LinearLayout {

    public Drawable shadowDrawable;
    public int backgroundColor;
    public boolean changeAble = true;
    public boolean enableShadow = true;
    public static final int TRANSPARENT_COLOR = APP.getResColor(R.color.app_theme_color_transparent_00);
    public static final int THEME_COLOR = APP.getResColor(R.color.app_theme_color);

    public ShadowLinearLayout(Context context) {
        super(context);
        initShadow();
    }

    public ShadowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShadow();
    }

    private void initShadow() {
        shadowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_store_tab_shadow, getContext().getTheme());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Shadow first, then a fill over the whole canvas, then the children; the shadow shows
        // through only as far as the fill is translucent.
        if (shadowDrawable != null && enableShadow) {
            shadowDrawable.draw(canvas);
        }
        canvas.drawColor(backgroundColor);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (shadowDrawable != null) {
            shadowDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    public void setBackgroundAlpha(float alpha) {
        if (!changeAble) {
            return;
        }
        // Only the top byte is replaced: alpha 0.5 gives 127, so the fill becomes 0x7F over the
        // theme RGB.
        int color = (int) (alpha * 255);
        backgroundColor = (color << 24) | (THEME_COLOR & 0x00FFFFFF);
        invalidate();
    }

    /**
     * true makes the fill fully transparent and allows alpha changes; false makes it solid theme
     * color, and setBackgroundAlpha then returns early.
     */
    public void setChangeAble(boolean changeAble) {
        this.changeAble = changeAble;
        if (changeAble) {
            backgroundColor = 0;
        } else {
            backgroundColor = THEME_COLOR;
        }
        invalidate();
    }

    public void setEnableShadow(boolean enable) {
        this.enableShadow = enable;
    }

    /**
     * Not blocked by changeAble and does not invalidate, so the new fill appears on the next draw.
     */
    public void setTransparent(boolean isTransParent) {
        backgroundColor = isTransParent ? 0 : THEME_COLOR;
    }
}
