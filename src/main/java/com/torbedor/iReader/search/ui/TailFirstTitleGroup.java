/*
 * Horizontal row of exactly two TextView children, a first title and a tail title. The tail keeps
 * its full measured width, and when the two do not fit side by side the first title's maximum
 * width is capped to the space that is left, so the tail always stays visible.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import yd.ViewUtils;

public class TailFirstTitleGroup extends LinearLayout {
    /**
     * Gap in pixels that is reserved between the two titles in the width check below.
     */
    public int spacing = ViewUtils.dip2px(getContext(), 5);

    public TailFirstTitleGroup(Context context) {
        super(context);
    }

    public TailFirstTitleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextView firstTitleView = (TextView) getChildAt(0);
        firstTitleView.setGravity(Gravity.CENTER_VERTICAL);
        TextView tailTitleView = (TextView) getChildAt(1);
        tailTitleView.setGravity(Gravity.CENTER_VERTICAL);

        measureChild(firstTitleView, widthMeasureSpec, heightMeasureSpec);
        measureChild(tailTitleView, widthMeasureSpec, heightMeasureSpec);

        float firstTitleWidth = firstTitleView.getMeasuredWidth();
        float tailTitleWidth = tailTitleView.getMeasuredWidth();
        float maxWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Example: available width 300, tail 80, spacing 10, first 250 gives 340 > 300, so the
        // first title's maximum width becomes 300 - 80 - 10 = 210.
        if (firstTitleWidth + spacing + tailTitleWidth > maxWidth) {
            int firstTitleMaxWidth = (int) (maxWidth - tailTitleWidth - spacing);
            firstTitleView.setMaxWidth(firstTitleMaxWidth);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
