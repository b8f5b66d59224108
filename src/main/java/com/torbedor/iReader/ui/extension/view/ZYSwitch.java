/*
 * A SwitchCompat that turns off the app-wide right scroll through APP while a finger drags it, and
 * turns it back on for every other touch action.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.torbedor.iReader.app.APP;

public class ZYSwitch extends SwitchCompat {
	
    public ZYSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

	public ZYSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZYSwitch(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 拖动开关时禁用右滑，其余事件恢复
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				APP.setEnableScrollToRight(false);
				break;
			default:
				// Down, up and cancel all land here, so the setting is restored when the gesture
				// ends.
				APP.setEnableScrollToRight(true);
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
