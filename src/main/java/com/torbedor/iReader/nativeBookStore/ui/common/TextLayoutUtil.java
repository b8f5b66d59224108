/*
 * Builds a StaticLayout limited to maxLine lines and ending in an ellipsis. On API 23 and above it
 * uses StaticLayout.Builder. Below that it calls a 13-argument constructor by reflection. If
 * reflection fails, or the result has too many lines, it falls back to text that is shortened
 * first and laid out without a line limit.
 */
package com.torbedor.iReader.nativeBookStore.ui.common;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public class TextLayoutUtil {
	public static StaticLayout createStaticLayout(String text,
			int width, int maxLine, TextPaint textPaint) {
		// Uses ALIGN_NORMAL as the alignment.
		return createStaticLayoutWithAlignment(text, width, maxLine, textPaint, Layout.Alignment.ALIGN_NORMAL);
	}
	
	public static StaticLayout createStaticLayoutWithAlignment(String text,
			int width, int maxLine, TextPaint textPaint, Layout.Alignment alignment) {
		StaticLayout staticLayout = null;
		// This is the width minus three text sizes, so a width of 300 px with 20 px text gives
		// 240. The reflected constructor uses it as the ellipsis width, and the fallback
		// multiplies it by maxLine to get a pixel budget.
		float ellipsizeWidth = (width - 3 * textPaint.getTextSize());
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //SDK 23时builder
				// Line spacing is 1.4 times the normal spacing with padding included, and text
				// past line maxLine is cut with an ellipsis at the end.
				StaticLayout.Builder staticLayoutBuilder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
		                .setAlignment(alignment)
		                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
		                .setLineSpacing(0, 1.4f)
		                .setIncludePad(true)
		                .setEllipsize(TextUtils.TruncateAt.END)
		                .setMaxLines(maxLine);
				staticLayout = staticLayoutBuilder.build();
			} else { //SDK 23以前的用构造函数
				staticLayout = StaticLayout.class
						.getConstructor(CharSequence.class, int.class, int.class,
								TextPaint.class, int.class, Class.forName("android.text.Layout$Alignment"),
								TextDirectionHeuristic.class, float.class, float.class,
								boolean.class, Class.forName("android.text.TextUtils$TruncateAt"),
								int.class, int.class)
						.newInstance(text, 0, text.length(),
								textPaint, width, Layout.Alignment.ALIGN_NORMAL,
								TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.4f, 0.0f,
								true, TextUtils.TruncateAt.END, (int) ellipsizeWidth, maxLine);
				// Throwing here sends control to the catch fallback when the reflected layout did
				// not keep to the line limit.
				if (staticLayout.getLineCount() > maxLine) {
					throw new Exception();
				}
			}
		} catch (Exception e) {
			// Newlines are removed so the text is one run, then it is shortened to fit maxLine
			// widths of ellipsizeWidth, for example 240 × 3 = 720 px. This path also catches
			// failures to find the reflected constructor.
			String ellipsizedText = TextUtils.ellipsize(text.replaceAll("\n", ""), 
					textPaint, ellipsizeWidth * maxLine, TextUtils.TruncateAt.END).toString();
			staticLayout = new StaticLayout(ellipsizedText, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
		}
		return staticLayout;
	}
}
