/*
 * A TextView that shifts the canvas before the usual drawing, so that a left compound drawable and
 * its text sit together horizontally centred, and a top drawable and its text sit vertically
 * centred.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ViewCenterDrawableTV extends TextView {

	public ViewCenterDrawableTV(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ViewCenterDrawableTV(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewCenterDrawableTV(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = this.getCompoundDrawables();
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				float textWidth = getPaint().measureText(getText().toString());
				float drawablePadding = this.getCompoundDrawablePadding();
				float drawableWidth = 0;
				drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// The offset is half the unused width. For example, a width of 300, text 100,
				// drawable 24 and padding 8 give a body of 132 and a shift of 84.
				canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
			}
		}

		if (drawables != null) {
			Drawable drawableTop = drawables[1];
			if (drawableTop != null) {
				// The text size is used as the height of a single line.
				float textHeight = getTextSize();
				float drawablePadding = this.getCompoundDrawablePadding();
				float drawableHeight = 0;
				drawableHeight = drawableTop.getIntrinsicHeight();
				float bodyHeight = textHeight + drawableHeight + drawablePadding;
				canvas.translate(0, (this.getHeight() - bodyHeight) / 2);
			}
		}
		// This runs last so that both translations apply to the drawables and text.
		super.onDraw(canvas);
	}

}
