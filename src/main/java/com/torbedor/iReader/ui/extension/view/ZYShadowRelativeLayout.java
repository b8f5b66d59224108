/*
 * A RelativeLayout that draws a shadow drawable across its top at shadowTop after its children. It
 * is set up from the same shadowLayout attributes and defaults as the other shadow layouts, but
 * has no touch listener.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

/**
 * 带有标题栏阴影的RelativeLayout
 */
public class ZYShadowRelativeLayout extends RelativeLayout {

	public Drawable shadowDrawable;
	public boolean shadowVisible;
	public float shadowTop;
	public boolean withMenuHead;

	public ZYShadowRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadowTop = 0;
		// 获取自定义属性和默认值
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shadowLayout, 0, 0);
		int shadowResId = a.getResourceId(0, R.drawable.bookshelf_header_shadow);
		shadowTop = a.getDimension(3, getContext().getResources().getDimension(R.dimen.default_public_top_hei));
		shadowVisible = a.getBoolean(1, true);
		withMenuHead = a.getBoolean(2, false);
		if(withMenuHead) {
			shadowTop += IMenu.MENU_HEAD_HEI;
		}
		// With the shadow off at construction the drawable stays null, and dispatchDraw checks
		// only shadowVisible, so the two have to stay off together.
		if (shadowVisible) {
			shadowDrawable = getResources().getDrawable(shadowResId);
			if (!isInEditMode()) {
				shadowDrawable.setBounds(0, 0, DeviceInfor.DisplayWidth(), shadowDrawable.getIntrinsicHeight());
			}
		}
		a.recycle();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (!shadowVisible) {
			return;
		}
		canvas.save();
		canvas.translate(0, shadowTop);
		shadowDrawable.draw(canvas);
		canvas.restore();
	}

	public void setShadowHeight(int top){
		// Sets the offset directly in pixels, replacing the attribute and menu head values. The
		// change shows on the next draw.
		shadowTop = top;
	}
}
