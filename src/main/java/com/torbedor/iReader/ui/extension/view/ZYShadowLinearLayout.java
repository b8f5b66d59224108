/*
 * A LinearLayout that draws a shadow drawable across its top at shadowTop after its children, and
 * passes every touch event to an optional listener before normal dispatch. It reads the
 * shadowLayout attributes by index, with the same defaults and menu-head handling as
 * ZYShadowFrameLayout. Errors thrown while drawing children are caught so the shadow still draws.
 * ZYShadowBottomLinearLayout builds on it.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

import listener.OnDispatchTouchListener;

/**
 * 带有标题栏阴影的LinearLayout
 */
public class ZYShadowLinearLayout extends LinearLayout {

	public Drawable shadowDrawable;
	public boolean shadowVisible;
	public float shadowTop;
	public boolean withMenuHead;
	
	public OnDispatchTouchListener touchListener;

	public ZYShadowLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadowTop = 0;
		// 获取自定义属性和默认值
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shadowLayout, 0, 0);
		int shadowResId = a.getResourceId(0, R.drawable.bookshelf_header_shadow);
		shadowTop = a.getDimension(3, getContext().getResources().getDimension(R.dimen.default_public_top_hei));	
		shadowVisible = a.getBoolean(1, true);
		withMenuHead = a.getBoolean(2, false);
		if(withMenuHead) {
			// The menu head height is added on top of whichever offset was read.
			shadowTop += IMenu.MENU_HEAD_HEI;
		}
		if (shadowVisible) {
			shadowDrawable = getResources().getDrawable(shadowResId);
			if (!isInEditMode()) {
				shadowDrawable.setBounds(0, 0, DeviceInfor.DisplayWidth(), shadowDrawable.getIntrinsicHeight());
			}
		}
		a.recycle();
	}
	
	public void setDispatchTouchListener(OnDispatchTouchListener listener) {
		touchListener = listener;
	}

	public void hideShadow() {
		shadowVisible = false;
		invalidate();
	}
	
	public void showShadow() {
		shadowVisible = true;
		invalidate();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		try {
			// ZYShadowBottomLinearLayout calls this method first, so the same catch also lets its
			// bottom shadow draw after a child fails.
			super.dispatchDraw(canvas);
		} catch (RuntimeException |OutOfMemoryError E) {
			// 子视图绘制异常时忽略，继续绘制阴影
		}

		if (!shadowVisible || shadowDrawable == null) {
			return;
		}
		canvas.save();
		canvas.translate(0, shadowTop);
		shadowDrawable.draw(canvas);
		canvas.restore();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The listener is told first, and dispatch then goes on as usual whatever it does.
		if(touchListener !=null) {
			touchListener.onDispatchTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}
	
	public void addMenuHeadHeight() {
		// Each call adds the height again and does not request a redraw.
		shadowTop += IMenu.MENU_HEAD_HEI;
	}
	
	public void updateShadowBounds() {
		if(shadowDrawable==null) {
			return;
		}
		shadowDrawable.setBounds(0, 0, DeviceInfor.DisplayWidth(), shadowDrawable.getIntrinsicHeight());
		invalidate();
	}

	public void resetShadowTop(){
		// Drops any attribute value and any added menu head heights, going back to the default
		// dimension. No redraw is requested.
		shadowTop = getContext().getResources().getDimension(R.dimen.default_public_top_hei);
	}

}
