/*
 * A text view that can paint a small icon over the top-right corner of its text. Each constructor
 * loads the icon and a 4dp top offset through initLabel. onDraw draws the text first and then,
 * only while showTopLabel is true, draws the icon on top.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/** 
 * 右上角带图标的文本，目前使用的图标 R.drawable.new_tts
 */
public class TopLabelTextView extends AppCompatTextView {

	/**
	 * Off by default and changed through setShowTopLabel.
	 */
	public boolean showTopLabel = false; 
	public Drawable labelDrawable;
	public int labelTopOffset;

	public TopLabelTextView(Context context) {
		super(context);
		initLabel(context);
	}

	public TopLabelTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initLabel(context);
	}
	
	public TopLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLabel(context);
	}

	private void initLabel(Context context) {
		// Bounds are set to the intrinsic size because a Drawable draws within its bounds; onDraw
		// then positions it by translating the canvas.
		labelDrawable = context.getResources().getDrawable(R.drawable.new_tts);
		labelDrawable.setBounds(0, 0, labelDrawable.getIntrinsicWidth(),
			labelDrawable.getIntrinsicHeight());
		labelTopOffset = Util.dipToPixel(context, 4);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showTopLabel && labelDrawable != null) {
			// Moves the origin so the icon's right edge meets the view's measured right edge. For
			// example, a 300px-wide view with a 40px icon puts the icon at x=260, labelTopOffset
			// pixels down.
			canvas.translate(getMeasuredWidth() - labelDrawable.getIntrinsicWidth(),
				labelTopOffset);
			labelDrawable.draw(canvas);
		}
	}



	/**
	 * 在文本右上角显示、隐藏小图标
	 */
	public void setShowTopLabel(boolean show) {
		// Only stores the flag and does not invalidate, so the change shows on the next redraw.
		this.showTopLabel = show;
	}

}
