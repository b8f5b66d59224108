/*
 * A RelativeLayout that passes each touch event reaching it to an optional listener before normal
 * dispatch. The listener's result is ignored, and the event always continues to the superclass,
 * whose result is returned.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import listener.OnDispatchTouchListener;

public class InterceptFocusRelativeLayout extends RelativeLayout {

    public OnDispatchTouchListener touchListener;

    public InterceptFocusRelativeLayout(Context context) {
        super(context);
    }

    public InterceptFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFocusRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDispatchTouch(OnDispatchTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the superclass can intercept the event or hand it to a child, so the
        // listener also sees events that children later consume.
        if (touchListener != null) {
            touchListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
