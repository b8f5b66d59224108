/*
 * Draws one row of rounded tag chips and reports which tag was tapped. On the first draw after
 * setTags, the chips are laid out left to right until one no longer fits the width. onDraw fills
 * tagRects and visibleCount once per tag set. onTouchEvent reads those same rects to track the
 * pressed tag, repaint it with the darker background, and pass its text to the listener when the
 * finger lifts inside it. setTags has to run before the view is drawn at a non-zero width, because
 * that layout pass reads tags and tagRects.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.ui.general.RoundRectDrawable;

import yd.ViewUtils;

/**
 * 搜索结果书籍标签
 */
public class SearchResultBookTagsView extends View {

    /**
     * Receives the text of a tag that was pressed and then released inside its own bounds.
     */
    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public Paint textPaint;
    /**
     * Light fill with a frame for tags at rest; selectedBackground is a slightly darker pair used
     * only for the pressed tag.
     */
    public RoundRectDrawable normalBackground;
    public RoundRectDrawable selectedBackground;

    public String[] tags = null;
    /**
     * One slot per tag, filled by onDraw. Slots at visibleCount and beyond are either null or hold
     * the rect of the tag that overflowed, which is never drawn or hit-tested.
     */
    public Rect[] tagRects = null;
    public int tagHeight = 0;
    public int tagPaddingH = 0;
    public int tagSpacing = 0;

    public int visibleCount = 0; // 完全显示的标签个数（不包括后一个显示一半的标签）
    /**
     * Index of the tag under the finger, or -1 when none; onDraw paints only this index with
     * selectedBackground.
     */
    public int pressedIndex = -1;
    /**
     * Stays false until onDraw has computed tagRects for the current tags; setTags clears it so
     * the next draw lays the tags out again.
     */
    public boolean layoutDone = false;
    /**
     * The same Rect object as tagRects[pressedIndex], kept so that a press change invalidates only
     * that tag's area.
     */
    public Rect pressedRect = null;
    public OnTagClickListener tagClickListener = null;

    public SearchResultBookTagsView(Context context) {
        super(context);
        init();
    }

    private void init() {
        normalBackground = new RoundRectDrawable(Color.rgb(248, 248, 248));
        normalBackground.setFrameColor(Color.rgb(238, 238, 238));
        normalBackground.setHasFrame(true);
        selectedBackground = new RoundRectDrawable(Color.rgb(240, 240, 240));
        selectedBackground.setFrameColor(Color.rgb(230, 230, 230));
        selectedBackground.setHasFrame(true);

        // The dp sizes are converted to pixels once, here, and reused by every layout and draw.
        tagPaddingH = ViewUtils.dip2px(getContext(), 10.0f);
        tagSpacing = ViewUtils.dip2px(getContext(), 10.0f);
        tagHeight = ViewUtils.dip2px(getContext(), 25.0f);

        textPaint = new Paint();
        textPaint.setColor(Color.rgb(85, 85, 85));
        textPaint.setTextSize(ViewUtils.dip2px(getContext(), 13.5f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layout happens here rather than in onMeasure because it needs the final measured width;
        // while that width is 0 nothing is placed and nothing is drawn.
        if (!layoutDone && getMeasuredWidth() > 0) {
            Rect textRect = new Rect();
            int x = getPaddingLeft();
            int y = 0;
            // With padding 0, tags 100px wide and spacing 10, x goes 110, 220, 330. At a width of
            // 300 the loop breaks at index 2, so visibleCount is 2.
            for (visibleCount = 0; visibleCount < tags.length; visibleCount++) {
                textPaint.getTextBounds(tags[visibleCount], 0, tags[visibleCount].length(), textRect);
                int tagWidth = textRect.width() + (tagPaddingH << 1);
                y = getPaddingTop();
                Rect tagRect = new Rect(x, y, x + tagWidth, y + tagHeight);
                tagRects[visibleCount] = tagRect;
                x = x + tagWidth + tagSpacing;
                // The test includes the trailing spacing, so a tag that ends exactly at the width
                // is still dropped. The break skips the increment, which keeps the tag that
                // overflowed out of visibleCount.
                if (x >= getMeasuredWidth()) {
                    break;
                }
            }

            layoutDone = true;
        }

        // Top of a text-size-tall box centred in the tag; subtracting ascent, which is negative,
        // moves this down to the baseline.
        float textBaseLineY = getPaddingTop() + (tagHeight - textPaint.getTextSize()) / 2;
        float extra = textPaint.ascent();
        for (int i = 0; i < visibleCount; i++) {
            if (i == pressedIndex) {
                selectedBackground.setBounds(tagRects[i]);
                selectedBackground.draw(canvas);
            } else {
                normalBackground.setBounds(tagRects[i]);
                normalBackground.draw(canvas);
            }

            canvas.drawText(tags[i], tagRects[i].left + tagPaddingH, textBaseLineY - extra, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width from the spec whatever its mode; the height always fits exactly one row
        // of tags plus vertical padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getPaddingTop() + tagHeight + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            // Returns true only when the down lands on a visible tag, which is what makes the
            // following move and up events reach this view.
            case MotionEvent.ACTION_DOWN: {
                for (int i = 0; i < visibleCount; i++) {
                    if (tagRects[i].contains(x, y)) {
                        pressedRect = tagRects[i];
                        pressedIndex = i;
                        invalidate(pressedRect);

                        return true;
                    }
                }

                return false;
            }

            // Sliding off the pressed tag cancels the press for good; moving back onto it does not
            // press it again.
            case MotionEvent.ACTION_MOVE: {
                if (pressedRect != null) {
                    if (!pressedRect.contains(x, y)) {
                        pressedIndex = -1;
                        invalidate(pressedRect);
                        pressedRect = null;
                    }
                }

                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (pressedIndex != -1) {
                    // A click fires only if the finger lifts inside the same rect it went down in.
                    if (pressedRect != null && pressedRect.contains(x, y)) {
                        if (tagClickListener != null) {
                            tagClickListener.onTagClick(tags[pressedIndex]);
                        }

                        pressedIndex = -1;
                        invalidate(pressedRect);
                        pressedRect = null;
                        return true;
                    }
                }

                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (pressedRect != null) {
                    pressedIndex = -1;
                    invalidate(pressedRect);
                    pressedRect = null;
                }

                return false;
            }
        }

        return false;
    }

    /**
     * 设置项的点击监听
     */
    public void setTagItemClickListener(OnTagClickListener l){
        tagClickListener = l;
    }

    public void setTags(String[] tags) {
        layoutDone = false;
        this.tags = tags;
        // A fresh rect array is created and visibleCount is reset; positions are only recomputed
        // at the next onDraw.
        tagRects = new Rect[tags.length];
        visibleCount = 0;
    }

    public SearchResultBookTagsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SearchResultBookTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
