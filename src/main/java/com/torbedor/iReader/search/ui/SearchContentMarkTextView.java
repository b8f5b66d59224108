/*
 * Draws a title, an author and a description stacked top to bottom with the drawSegment and
 * drawTruncated helpers, handing one top cursor to each call in turn. The spacing starts at 8dp
 * and is recomputed on each draw from the available height. The setters only store strings and
 * neither invalidate nor request layout, so the caller must trigger a redraw.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.torbedor.read.R;
import yd.ViewUtils;

/**
 * 搜索内容项，绘制标题、作者和描述
 *
 */

public class SearchContentMarkTextView extends BaseMarkTextView {

    public String title;
    public String author;
    public String description;

    public TextPaint titlePaint;
    public TextPaint authorPaint;
    public TextPaint descriptionPaint;

    public SearchContentMarkTextView(Context context) {
        super(context);
        initPaints();
        initSpacing();
    }

    public SearchContentMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        initSpacing();
    }

    private void initSpacing() {
        lineSpacing = ViewUtils.dip2px(getContext(), 8);
        markGap = ViewUtils.dip2px(getContext(), 8);
    }

    private void initPaints() {
        titlePaint = new TextPaint();
        titlePaint.setTextSize(ViewUtils.dip2px(getContext(), 15));
        titlePaint.setColor(getContext().getResources().getColor(R.color.common_deep_text_color));
        titlePaint.setAntiAlias(true);

        authorPaint = new TextPaint();
        authorPaint.setTextSize(ViewUtils.dip2px(getContext(), 12));
        authorPaint.setColor(getContext().getResources().getColor(R.color.common_deep_text_color));
        authorPaint.setAntiAlias(true);

        descriptionPaint = new TextPaint();
        descriptionPaint.setTextSize(ViewUtils.dip2px(getContext(), 12));
        descriptionPaint.setColor(getContext().getResources().getColor(R.color.common_gray_text_color));
        descriptionPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {

        //描述这一单块最多两行
        int titleHeight = measureHeight(titlePaint, title);
        int authorHeight = measureHeight(authorPaint, author);
        int descriptionHeight = measureHeight(descriptionPaint, description);

        //自动调整间距，剩余高度按3.25等分
        int lineSpacingDelta = (int) ((getHeightNoPadding() - titleHeight - authorHeight - descriptionHeight * 2) / 3.25);


        // Example: height without padding 200, title 20, author 16, description 16: (200 - 20 - 16
        // - 32) / 3.25 = 40.6, truncated to 40 for both gaps. A result of zero or less keeps the
        // previous values, which persist between draws.
        if (lineSpacingDelta > 0) {
            lineSpacing = lineSpacingDelta;
            markGap = lineSpacingDelta;
        }
        //竖直方向起始位置
        int top[] = {getPaddingTop()};

        drawSegment(canvas, title, titlePaint, top, titleHeight);
        drawSegment(canvas, author, authorPaint, top, authorHeight);
        drawTruncated(canvas, description, descriptionPaint, top, descriptionHeight);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
