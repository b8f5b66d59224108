/*
 * A CompoundButton whose background and compound icons come from the app theme, unless the
 * reader's current skin is the default one, in which case the plain resources are used. A
 * background resource id comes from the themeBackGround styled attribute or from
 * setBackgroundResourceId. Either way it is stored in backgroundResId and resolved through
 * applyBackground, which subclasses may override. Text colours come from a theme-loaded colour in
 * one constructor or from colour state lists through the helper methods.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

public class CompoundButton_EX extends CompoundButton {

    public interface OnViewStateListener {
        void onViewState(boolean isDrawing, View v);
    }

    /**
     * Background resource to resolve; 0 means none, and applyBackground then does nothing.
     */
    public int backgroundResId;

    public CompoundButton_EX(Context context, CharSequence label) {
        super(context, null);
        // A null or empty label leaves the text unset; the text is centred and kept to a single
        // line.
        if (label != null && !label.equals("")) {
            this.setText(label);
        }
        this.setGravity(Gravity.CENTER);
        this.setSingleLine();
    }

    public CompoundButton_EX(Context context, CharSequence label, int color) {
        super(context, null);
        if (label != null && !label.equals("")) {
            this.setText(label);
        }
        // The colour argument goes through the theme's loadColor before use, and this constructor
        // does not force a single line.
        this.setTextColor(APP.mITheme.loadColor(color));
        this.setGravity(Gravity.CENTER);
    }

    public CompoundButton_EX(Context context) {
        super(context);
    }

    public CompoundButton_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);
        // The id is stored and applied only when the attribute at index 3 is present; otherwise
        // backgroundResId stays 0.
        if (typedArray.hasValue(3)) {
            backgroundResId = typedArray.getResourceId(3, 0);
            applyBackground();
        }

        typedArray.recycle();
    }

    public void applyTextColor() {
        setTextColor(getContext().getResources().getColorStateList(R.color.compound_text_color_selector));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void applyBackground() {
        if (backgroundResId == 0)
            return;
        Drawable d;
        try {
            // The default skin uses the plain resource. Other skins use the theme's drawable for
            // the id and fall back to the resource when the theme returns null. Any exception is
            // logged, and the current background stays in place.
            if (APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                setBackgroundResource(backgroundResId);
            } else {
                d = APP.mITheme.theme(backgroundResId);
                if (d == null)
                    this.setBackgroundResource(backgroundResId);
                else
                    this.setBackgroundDrawable(d);
            }
        } catch (Exception ex) {
            LOG.E("LOG", "theme compoundButton theme error:" + backgroundResId);
        }
    }

    public void setBackgroundResourceId(int drawable) {
        this.backgroundResId = drawable;
        applyBackground();
    }

    @Override
    public void setButtonDrawable(int resid) {
        super.setButtonDrawable(resid);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }

    public void setColorStateList(int resId) {
        setTextColor(getContext().getResources().getColorStateList(resId));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public void setTextSize(int size) {
        super.setTextSize(size);
    }

    /**
     * 设置icon
     */
    public void setCompoundDrawable(int gravity, int icon) {
        Drawable d;
        if (APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
            d = getResources().getDrawable(icon);
        } else {
            d = APP.mITheme.theme(icon);
            if (d == null)
                d = getResources().getDrawable(icon);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are sized to its
        // minimum here. Each call replaces all four sides, which clears icons on the other three,
        // and a gravity other than the four listed sets nothing.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        switch (gravity) {
            case Gravity.BOTTOM:
                setCompoundDrawables(null, null, null, d);
                break;
            case Gravity.LEFT:
                setCompoundDrawables(d, null, null, null);
                break;
            case Gravity.TOP:
                setCompoundDrawables(null, d, null, null);
                break;
            case Gravity.RIGHT:
                setCompoundDrawables(null, null, d, null);
                break;
        }

    }

    @Override
    public void setButtonDrawable(Drawable d) {
        super.setButtonDrawable(d);
    }

}
