/*
 * Breaks a string into lines that fit a pixel width and draws them stacked from the top of the
 * view. The constructor does all layout once, filling lines, maxLineWidth and triangleHeight.
 * onMeasure reports those two numbers as the view's size, and onDraw paints each stored line one
 * lineHeight below the previous one.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.read.R;

import java.util.ArrayList;

public class GuideTagView extends View {
  public int maxLineWidth;
  public int triangleHeight;
  private String text;
  private int maxWidth;
  private Paint paint;
  private ArrayList<String> lines;
  private int lineHeight;
  private Paint.FontMetricsInt fontMetrics;

  public GuideTagView(Context context, String paramString, int paramInt) {
    super(context);

    if (!TextUtils.isEmpty(paramString)) {
      // The regex matches a literal backslash followed by n, so that two-character sequence
      // becomes a space; real newline characters are kept.
      text = paramString.replaceAll("\\\\n", " ");
    }

    maxWidth = paramInt;
    layoutText(context);
  }

  public int getTriangleHeight() {
    return this.triangleHeight;
  }

  private void layoutText(Context context) {
    if (TextUtils.isEmpty(text)) {
      return;
    }

    paint = new Paint();
    // Integer.MIN_VALUE is 0x80000000 as an ARGB color, which is black at half alpha.
    paint.setColor(Integer.MIN_VALUE);
    paint.setAntiAlias(true);
    paint.setTextAlign(Paint.Align.LEFT);
    paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_medium));

    StringBuilder localStringBuilder = new StringBuilder(text);

    int len = localStringBuilder.length();
    float lineWidth = 0;
    float[] width = new float[len];
    paint.getTextWidths(text, width);

    fontMetrics = paint.getFontMetricsInt();
    // Height of one line over the font's full extent; each line's offset and the total height are
    // multiples of it.
    lineHeight = fontMetrics.bottom - fontMetrics.top;
    lines = new ArrayList<String>();

    StringBuilder sbBuffer = new StringBuilder();
    int count = 0;

    for (count = 0; count < len; ++count) {
      // Stepping count back re-reads this character on the next pass, placing it first on the new
      // line. A single character wider than maxWidth on an empty line is not pushed back; it
      // is placed on that line by itself instead.
      if (sbBuffer.length() > 0 && width[count] + lineWidth > maxWidth) {
        //当lineWidth加上当前字符宽度大于最大宽度时换行，当前字符放到下一行
        --count;
        String str = sbBuffer.toString();
        lines.add(str);
        sbBuffer.setLength(0);
        lineWidth = 0;
      } else {
        sbBuffer.append(text.charAt(count));
        lineWidth += width[count];
      }

      // Truncates to int, so a widest line of 99.6 px is stored as 99.
      if (maxLineWidth < lineWidth) {
        maxLineWidth = (int) lineWidth;
      }
    }
    if (sbBuffer.length() > 0) {
      lines.add(sbBuffer.toString());
    }

    int size = 0;
    if (lines != null) {
      size = lines.size();
    }

    // Total height is line count times line height, e.g. 3 lines at 40 px give 120.
    triangleHeight = size * lineHeight;
  }

  @Override
  protected void onDraw(Canvas paramCanvas) {
    super.onDraw(paramCanvas);

    if ((this.lines != null) && (!this.lines.isEmpty())) {
      int count;
      if (this.lines == null) {
        count = 0;
      } else {
        count = this.lines.size();
      }

      int y = 0;
      for (int i = 0; i < count; ++i) {
        // fontMetrics.top is negative, so subtracting it moves the baseline below y; with top -30
        // the first baseline is at 30 and the line's top sits at 0.
        paramCanvas.drawText(lines.get(i), 0f, y - fontMetrics.top, paint);
        y += lineHeight;
      }
    } else if (!TextUtils.isEmpty(text)) {
      // Reached only when layout produced no lines; skipped for empty text, where paint is null.
      paramCanvas.drawText(text, 0.0f, 0.0f, paint);
    }
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2) {
    super.onMeasure(paramInt1, paramInt2);
    // The parent's size specs are overridden by the laid-out size, which is 0 by 0 when the text
    // was empty.
    setMeasuredDimension(maxLineWidth, triangleHeight);
  }
}
