/*
 * Adds a trailing arrow icon after all of BottomLineLinearLayout's drawing. The arrow sits at its
 * own size, dipToPixel(20) in from the right edge and centred vertically.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ArrowBottomLineLinearLayout extends BottomLineLinearLayout
{
    public Drawable arrowIcon;

    public ArrowBottomLineLinearLayout(Context context)
    {
        super(context);
        initView();
    }

    public ArrowBottomLineLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    private void initView()
    {
        arrowIcon = ResourcesCompat.getDrawable(getResources(),R.drawable.icon_user_edit_arrow,getContext().getTheme());
    }

    @Override public void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        if (arrowIcon != null)
        {
            arrowIcon.setBounds(0, 0, arrowIcon.getIntrinsicWidth(), arrowIcon.getIntrinsicHeight());
            float translateX = getWidth() - arrowIcon.getBounds().width() - Util.dipToPixel(getContext(), 20);
            // A 48 px tall row with a 24 px icon gives an offset of 12.
            float translateY = (getHeight() - arrowIcon.getBounds().height()) / 2f;
            // The translation is applied after super.dispatchDraw, so children are not moved.
            canvas.translate(translateX, translateY);
            arrowIcon.draw(canvas);
        }
    }
}
