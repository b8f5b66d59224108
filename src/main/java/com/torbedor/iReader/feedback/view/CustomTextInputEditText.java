/*
 * Keeps a focused text field from scrolling its bottom padding into view: the requested rectangle
 * is shifted up so its bottom sits inside the padding. Its height is kept before the parent scroll
 * request runs.
 */
package com.torbedor.iReader.feedback.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

public class CustomTextInputEditText extends TextInputEditText {

    public CustomTextInputEditText(Context context) {
        super(context);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
        // 区域底部超出底部内边距时，将区域整体上移到内边距以内
        if (rectangle.bottom + getPaddingBottom() > getBottom()) {
            // Old bottom is kept so the top can move up by the same amount; e.g. bottom 190,
            // padding 20, getBottom 200 gives bottom 180, top up 10.
            int deltaBottom = rectangle.bottom;
            rectangle.bottom = getBottom() - getPaddingBottom();
            rectangle.top -= (deltaBottom -  rectangle.bottom);
        }
        return super.requestRectangleOnScreen(rectangle, immediate);
    }
}
