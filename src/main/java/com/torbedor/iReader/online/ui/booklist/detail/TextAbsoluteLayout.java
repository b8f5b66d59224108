/*
 * Positions a suffix TextView at child index 1 relative to the last visible line of the
 * ExpandableTextView at index 0. onMeasure measures the text, asks it where the suffix goes and
 * stores the suffix bounds in childRect. onLayout then moves the suffix to those bounds after the
 * default absolute layout has run.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

/**
 * 自定义AbsoluteLayout，里面放2个textview，测量的时候动态计算第二个控件（后缀文字）的放置位置。
 * <p>
 * 若最后一行剩余的宽度能容纳下后缀文字，后缀放在该行末尾；
 * 否则，后缀就做为单独的1行显示。
 */
public class TextAbsoluteLayout extends AbsoluteLayout {
    public int spacing;
    public String suffixText;
    public Paint paint;
    public int maxWidth;
    public Rect childRect = new Rect();

    public TextAbsoluteLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Replaces the position the base layout gave the suffix with the rect from the last
        // measure pass.
        TextView lastTv = (TextView) getChildAt(1);
        if (lastTv.getVisibility()== VISIBLE) {
            lastTv.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ExpandableTextView tv1 = (ExpandableTextView) getChildAt(0);
        tv1.measure(widthMeasureSpec, heightMeasureSpec);
        boolean moreText = tv1.hasMoreText();
        int height = tv1.getMeasuredHeight();

        TextView tv2 = (TextView) getChildAt(1);
        int myWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The suffix is needed when the text is expanded or cut short; collapsed text that fits
        // completely gets none.
        if (!tv1.isExpanded() && !moreText) {
            tv2.setVisibility(INVISIBLE);
        } else {
            tv2.setVisibility(VISIBLE);
            // A height spec of 0 is UNSPECIFIED, so the suffix takes its natural height while its
            // width is capped at this layout's width.
            tv2.measure(MeasureSpec.makeMeasureSpec(myWidth, MeasureSpec.AT_MOST), 0);

            int viewWidth = tv2.getMeasuredWidth();
            float[] position = tv1.getEllipsisPosition(viewWidth);
            childRect =new Rect((int) position[0], (int) position[1], (int) position[0] + viewWidth,
                    (int) position[1] + tv2.getMeasuredHeight());

            // The height grows when the suffix drops onto a new line below the text.
            height = Math.max(height, childRect.bottom);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),height);
    }

    public TextAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAbsoluteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
