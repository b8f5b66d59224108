/*
 * A FrameLayout that draws a shadow drawable over its children at shadowTop and passes every touch
 * event to an optional listener before normal dispatch. The constructor reads the shadowLayout
 * attributes by index: drawable, visibility, menu-head flag and top offset, with the offset
 * defaulting to the default_public_top_hei dimension. The drawable is loaded only if the shadow
 * starts visible, so showShadow on a layout built with it hidden draws nothing.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

import listener.OnDispatchTouchListener;

/**
	 * 带有标题栏阴影的FrameLayout
	 */
	public class ZYShadowFrameLayout extends FrameLayout {

		public Drawable shadowDrawable;
		public boolean shadowVisible;
		public float shadowTop;
		public boolean withMenuHead;

		public OnDispatchTouchListener touchListener;

		public ZYShadowFrameLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
			shadowTop = 0;
			//获取自定义属性和默认值
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shadowLayout, 0, 0);
			int shadowResId = a.getResourceId(0, R.drawable.bookshelf_header_shadow);
			shadowTop = a.getDimension(3, getContext().getResources().getDimension(R.dimen.default_public_top_hei));
			shadowVisible = a.getBoolean(1, true);
			withMenuHead = a.getBoolean(2, false);
			if(withMenuHead) {
				// The menu head height is added on top of whichever offset was read.
				shadowTop += IMenu.MENU_HEAD_HEI;
			}
			if(shadowVisible){
				shadowDrawable = getResources().getDrawable(shadowResId);
				if(!isInEditMode()){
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
			// Children draw first so the shadow lies over them.
			super.dispatchDraw(canvas);
			if(!shadowVisible || shadowDrawable == null){
				return;
			}
			canvas.save();
			canvas.translate(0, shadowTop);
			shadowDrawable.draw(canvas);
			canvas.restore();
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			if(touchListener !=null) {
				// The listener is told first, and dispatch then goes on as usual whatever it does.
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
			// The width is taken from the current display width again, for when it has changed
			// since construction.
			shadowDrawable.setBounds(0, 0, DeviceInfor.DisplayWidth(), shadowDrawable.getIntrinsicHeight());
			invalidate();
		}

	}
