/*
 * Two story-cover item views laid out side by side, each taking half the measured width less half
 * the gap. The height is fixed from the display width rather than the parent's spec, and onLayout
 * relies on both children being added in every constructor.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.read.R;

public class StoryCoverHorGroupView extends
        BaseStoryCoverView {
    public int spacing;
    public int itemWidth;

    public StoryCoverHorGroupView(Context context) {
        super(context);
        initChildren();
    }

    private void initChildren() {
        spacing = (int) getContext().getResources().getDimension(R.dimen.sotry_cover_space_decor);
        // The display width less one gap, used only to derive the fixed height.
        itemWidth = DeviceInfor.DisplayWidth() - spacing;
        StoryCoverItemView left = new StoryCoverItemView(getContext());
        StoryCoverItemView right = new StoryCoverItemView(getContext());
        addView(left);
        addView(right);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Example: a 1000px width and a 20px gap put the left child at 0–490 and the right one at
     * 510–1000.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //left
        getChildAt(0).layout(0, 0, getMeasuredWidth() / 2 - spacing / 2,
                getMeasuredHeight());
        //right
        getChildAt(1).layout(getChildAt(0).getRight() + spacing, 0, getMeasuredWidth(),
                getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer math in this order: an itemWidth of 1060 gives 1413, then 706 as the height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemWidth * 4 / 3 / 2, MeasureSpec.EXACTLY));
    }


    @Override
    public void setData(StoryCoverUIBean itemBean) {
        super.setData(itemBean);
    }

    public StoryCoverHorGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildren();
    }
}
