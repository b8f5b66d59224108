/*
 * Keeps a text view at either a collapsed limit of defaultMaxLines or an expanded limit of
 * expandedMaxLines, and keeps the expanded flag in step with the current limit. toggle and
 * setMaxLine change maxLineCount first and then call setMaxLines, which applies the limit and
 * derives expanded from maxLineCount. After a measure pass, hasMoreText reports whether the
 * laid-out lines cut the text short. getEllipsisPosition tells a parent where a suffix tag of a
 * given width fits after the last visible line.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 可在折叠行数与展开行数之间切换的TextView，配合“更多/详情>”后缀文字使用。
 */
public class ExpandableTextView extends AppCompatTextView {
    public String collapseText;
    public String deployText;
    public int tagTextSize;
    public boolean fromDetail = true;
    public Paint highlightPaint;
    public int maxLineCount;
    public Paint tagPaint;
    /**
     * Shared by every instance; toggle compares maxLineCount with these two values to pick the
     * direction.
     */
    public static int defaultMaxLines = 3;
    public static int expandedMaxLines = 20;
    public boolean expanded;
    public int paddingPx;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLineCount = defaultMaxLines;
        expanded = false;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        paddingPx = Util.dipToPixel2(context, 5);
        tagTextSize = Util.dipToPixel2(context, 13);

        setMaxLines(maxLineCount);

        tagPaint = new Paint();
        tagPaint.setAntiAlias(true);
        tagPaint.setTextSize(tagTextSize);
        tagPaint.setColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextSize(tagTextSize);
        highlightPaint.setColor(APP.getResources().getColor(R.color.book_list_E8554D));
        deployText = APP.getString(R.string.booklist_detail_deploy);
        collapseText = APP.getString(R.string.booklist_detail_up);
    }

    public boolean isFromDetail() {
        return fromDetail;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Any limit other than defaultMaxLines, including one set through setMaxLine, switches back to
     * defaultMaxLines.
     */
    public void toggle() {
        if (maxLineCount == defaultMaxLines) {
            maxLineCount = expandedMaxLines;
            setMaxLines(maxLineCount);
        } else {
            maxLineCount = defaultMaxLines;
            setMaxLines(maxLineCount);
        }
        // setMaxLines will do the invalidate()
    }

    public void setFromDeail(boolean fromDetail) {
        this.fromDetail = fromDetail;
    }

    public void setIsExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setMaxLine(int paramInt) {
        paramInt = paramInt < 1 ? 1 : paramInt;
        this.maxLineCount = paramInt;
        setMaxLines(paramInt);
    }

    /**
     * Clamps the limit to at least 1. expanded follows the field maxLineCount rather than the
     * argument, so callers update maxLineCount first, as toggle and setMaxLine do. This also
     * overwrites any value given to setIsExpanded.
     */
    @Override
    public void setMaxLines(int paramInt) {
        paramInt = paramInt < 1 ? 1 : paramInt;
        super.setMaxLines(paramInt);
        if (maxLineCount == expandedMaxLines) {
            expanded = true;
        } else {
            expanded = false;
        }
    }

    /**
     * Returns {x, y} for a tag of tagTextWidth pixels, or {0, 0} while there is no layout. When
     * collapsed, the line used is capped at defaultMaxLines, so 5 lines give line index 2. Take a
     * 1000 px wide view whose line ends at 700 and a 200 px tag: the 300 px left over fits the
     * tag, so x is 700 and y is the line top raised by 1.5 dp. When the tag does not fit, x is 0
     * and y is the top of the next line.
     */
    public float[] getEllipsisPosition(int tagTextWidth) {
        int lineCount = getLineCount();
        if (!expanded) {
            lineCount = lineCount > defaultMaxLines ? defaultMaxLines : lineCount;
        }
        float[] floatpos = new float[2];
        Layout layout = getLayout();
        if (layout != null) {
            lineCount--;
            float rightTxtBound = layout.getLineRight(lineCount);
            if (getMeasuredWidth() - rightTxtBound > tagTextWidth) { // contains tag in line
                floatpos[0] = rightTxtBound;
                floatpos[1] = layout.getLineTop(lineCount) - Util.dipToPixel3(getContext(), 1.5f);
            } else { // no remaining space in the last line to contain tag, tag will be next line.
                floatpos[0] = 0;
                floatpos[1] = layout.getLineTop(lineCount + 1);
            }
        }
        return floatpos;
    }

    /**
     * Compares the end offset of the last laid-out line with the text length, so it is true when
     * the line limit cut the text. getLayout must be non-null, which TextAbsoluteLayout ensures by
     * measuring this view first.
     */
    public boolean hasMoreText() {
        int lineCount = getLineCount();
        int lineEnd = getLayout().getLineEnd(lineCount - 1);
        String total = getText().toString();
        int length = total.length();
        return lineEnd < length;
    }
}
