/*
 * Draws a title and then a reader count with the drawSegment and drawTruncated helpers, passing -1
 * where SearchContentMarkTextView passes a measured height. The line spacing is fixed at 7dp, and
 * no size-based adjustment is made. The setters only store strings, so a redraw has to be
 * triggered by the caller.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.torbedor.read.R;
import yd.ViewUtils;

/**
 * 搜索推荐项，绘制标题和阅读人数
 *
 */
public class SearchRecomMarkTextView extends BaseMarkTextView {

    public String title;
    public String readerNum;

    public TextPaint titlePaint;
    public TextPaint readerNumPaint;

    public SearchRecomMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpacing();
        initPaints();
    }

    public SearchRecomMarkTextView(Context context) {
        super(context);
        initSpacing();
        initPaints();
    }

    private void initSpacing() {
        lineSpacing = ViewUtils.dip2px(getContext(), 7);
    }

    private void initPaints() {
        titlePaint = new TextPaint();
        titlePaint.setTextSize(ViewUtils.dip2px(getContext(), 12));
        titlePaint.setColor(getContext().getResources().getColor(R.color.common_deep_text_color));
        titlePaint.setAntiAlias(true);

        readerNumPaint = new TextPaint();
        readerNumPaint.setTextSize(ViewUtils.dip2px(getContext(), 10));
        readerNumPaint.setColor(getContext().getResources().getColor(R.color.common_gray_text_color));
        readerNumPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing starts at the top padding, and the same cursor array is given to both calls in
        // order.
        int top[] = {getPaddingTop()};
        drawSegment(canvas, title, titlePaint, top, -1);
        drawTruncated(canvas, readerNum, readerNumPaint, top, -1);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReaderNum(String readerNum) {
        this.readerNum = readerNum;
    }
}
