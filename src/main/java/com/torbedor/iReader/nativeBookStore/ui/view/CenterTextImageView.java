/*
 * Shows an image stretched to the view, with one line of white text centred over it. onDraw builds
 * a StaticLayout lazily whenever the text differs from the laid-out text. The layout is three
 * quarters of the view width and ellipsized to one line, then centred on the canvas. setText only
 * stores the string, so new text appears at the next draw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;

import java.lang.reflect.Constructor;

public class CenterTextImageView extends AppCompatImageView {

	public StaticLayout layout;
	public String text;
	/**
	 * The paint is static, so every instance shares it: init and setTextSize change the text size
	 * for all of them.
	 */
	public static TextPaint textPaint = new TextPaint();

	public CenterTextImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CenterTextImageView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setScaleType(ScaleType.FIT_XY);
		textPaint.setTextSize(Util.dipToPixel(getContext(),14));
		textPaint.setColor(Color.WHITE);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int left;
		int top;

		if (layout == null || !layout.getText().equals(text)) {
			int width = getWidth()*3/4;
			try {
				// API 23 and up use the builder. API 18 to 22 reach the multi-argument constructor
				// that takes maxLines through reflection, passing its arguments in parameter order
				// (spacing multiplier 1.2, spacing add 0).
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(),
							textPaint, width);
					builder.setAlignment(Layout.Alignment.ALIGN_CENTER);
					builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
					builder.setLineSpacing(0.0f, 1.2f);
					builder.setIncludePad(true);
					builder.setEllipsize(TextUtils.TruncateAt.END);
					builder.setMaxLines(1);
					layout = builder.build();
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
						Constructor constructor;
						constructor = StaticLayout.class.getConstructor(CharSequence.class, int.class,
								int.class, TextPaint.class, int.class, Class.forName("android.text.Layout$Alignment"),
								TextDirectionHeuristic.class, float.class, float.class, boolean.class, Class.forName("android.text.TextUtils$TruncateAt"),
								int.class, int.class);

						layout = (StaticLayout) constructor.newInstance(text, 0, text.length(), textPaint, width, Layout.Alignment.ALIGN_CENTER,
								TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.2f, 0.0f, true, TextUtils.TruncateAt.END, width, 1);
					}
					// A layout with more than one line is sent to the catch block, the same as any
					// exception.
					if (layout.getLineCount() > 1)
						throw new Exception();
				}
			} catch (Exception e) {
				// The fallback strips newlines, ellipsizes the text to the width by hand, then
				// lays it out with a plain StaticLayout.
				text = text.replaceAll("\n", "");
				String ellipsized = TextUtils.ellipsize(text,textPaint, width, TextUtils.TruncateAt.END).toString();
				layout = new StaticLayout(ellipsized, textPaint, width, Layout.Alignment.ALIGN_NORMAL,
						1f, 0, false);
				e.printStackTrace();
			}
		}

		// Example: a 400×200 view gives a layout width of 300, so a layout 40 pixels high is drawn
		// at (50, 80).
		left = (getWidth() - layout.getWidth()) / 2;
		top = (getHeight() - layout.getHeight()) / 2;

		canvas.save();
		canvas.translate(left, top);
		layout.draw(canvas);
		canvas.restore();
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextSize(int size) {
		textPaint.setTextSize(size);
	}
}
