/*
 * Draws outlined text by pairing this view with a hidden inner TextView built from the same
 * attributes. The inner view's paint uses STROKE style with the stroke width and color, and onDraw
 * paints it first so this view's filled glyphs land on top. Layout params, layout and measure
 * calls are mirrored onto the inner view, and its text is copied from this view during measure.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.read.R;

public class StrokeTextView extends AppCompatTextView {
	public TextView innerView = null;
	public int strokeWidth = 0;
	public int strokeColor = 0;

	public StrokeTextView(@NonNull Context context) {
		this(context, null);
	}

	public StrokeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StrokeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		innerView = new TextView(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
		// Styleable index 1 is read as the stroke width in pixels and index 0 as the stroke color;
		// both default to 0 when absent.
		strokeWidth = typedArray.getDimensionPixelOffset(1, 0);
		strokeColor = typedArray.getColor(0, 0);
		typedArray.recycle();
		applyStroke();
	}

	private void applyStroke() {
		TextPaint paint = innerView.getPaint();
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		innerView.setTextColor(strokeColor);
		// Gravity is copied only here, so a later setGravity on this view does not reach the
		// outline.
		innerView.setGravity(getGravity());
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The outline is drawn first; super.onDraw then fills the glyphs over the inner half of
		// each stroke.
		innerView.draw(canvas);
		super.onDraw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		innerView.layout(left, top, right, bottom);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence text = innerView.getText();
		// A setText on this view reaches the outline only on the next measure pass, and
		// postInvalidate asks for a redraw with the new outline.
		if ((text == null || !text.equals(getText()))) {
			innerView.setText(getText());
			postInvalidate();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		innerView.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		innerView.setLayoutParams(params);
	}

	public void setTextStrokeColor(@ColorInt int color) {
		strokeColor = color;
		// Sets the text color, since TextView resets the paint color from it on each draw.
		innerView.setTextColor(strokeColor);
		postInvalidate();
	}

	public void setTextStrokeWidth(int width) {
		strokeWidth = width;
		innerView.getPaint().setStrokeWidth(strokeWidth);
		postInvalidate();
	}
}
