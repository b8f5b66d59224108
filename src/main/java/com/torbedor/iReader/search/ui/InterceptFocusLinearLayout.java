/*
 * A LinearLayout that passes each touch event reaching it to an optional listener before normal
 * dispatch. The listener's result is ignored, and the event always continues to the superclass,
 * whose result is returned.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import listener.OnDispatchTouchListener;

public class InterceptFocusLinearLayout extends LinearLayout {

    public OnDispatchTouchListener touchListener;

    public InterceptFocusLinearLayout(Context context) {
        super(context);
    }

    public InterceptFocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFocusLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDispatchTouch(OnDispatchTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the superclass can intercept the event or hand it to a child, so the
        // listener sees events that children later consume.
        if (touchListener != null) {
            touchListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


}
