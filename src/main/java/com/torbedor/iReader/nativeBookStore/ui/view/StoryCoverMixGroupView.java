/*
 * Arranges three cover items in one of two grid shapes, chosen by the type of the bound data. The
 * constructors add the three children and read the gap size. onMeasure fixes the height from the
 * screen width. onLayout picks layoutMixed when coverType is 1 and layoutNormal otherwise. setData
 * stores a new type and requests a fresh layout only when the type changes, so rebinding data of
 * the same type skips relayout.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.read.R;

/**
 * describe: 书城小说频道主推荐位-分组样式
 *
 */
public class StoryCoverMixGroupView extends BaseStoryCoverView {
    /**
     * Display width minus one gap; it is used only to derive the fixed height in onMeasure.
     */
    public int contentWidth;
    public int decorSpace;

    /**
     * Starts at -1 so the first setData whose type is not -1 counts as a change and triggers a
     * layout; until then onLayout uses the normal arrangement.
     */
    public int coverType = -1;

    public StoryCoverMixGroupView(Context context) {
        super(context);
        initViews();
    }

    public StoryCoverMixGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (coverType == 1) {
            layoutMixed();
        } else {
            layoutNormal();
        }
    }

    /**
     * 排布默认封面
     */
    private void layoutNormal() {
        // Children 0 and 1 are stacked in a left column one third wide, and child 2 fills the
        // rest. Example: width 900, gap 20 gives mainWidth 300 - 10 = 290, so child 2 starts at x
        // = 310.
        int mainWidth = getMeasuredWidth() / 3 - decorSpace / 2;
        int mainHeight = (getMeasuredHeight() / 2 - decorSpace / 2);
        getChildAt(0).layout(0,
                0,
                mainWidth,
                mainHeight);
        getChildAt(1).layout(0,
                mainHeight + decorSpace,
                mainWidth,
                getMeasuredHeight());
        getChildAt(2).layout(mainWidth + decorSpace,
                0,
                getMeasuredWidth(),
                getMeasuredHeight());
    }

    /**
     * 排布混合封面
     */
    private void layoutMixed() {
        // Child 0 takes two thirds of the width at full height, and children 1 and 2 share the
        // right column. Example: width 900, height 800, gap 20 gives mainWidth 590, so the right
        // column starts at x = 610 and splits at y = 390 and y = 410.
        int mainWidth = (getMeasuredWidth() * 2 / 3 - decorSpace / 2);
        int mainHeight = getMeasuredHeight();
        getChildAt(0).layout(0,
                0,
                mainWidth,
                mainHeight);
        getChildAt(1).layout(mainWidth + decorSpace,
                0,
                getMeasuredWidth(),
                (getMeasuredHeight() / 2 - decorSpace / 2));

        getChildAt(2).layout(mainWidth + decorSpace,
                (getMeasuredHeight() / 2 - decorSpace / 2) + decorSpace,
                getMeasuredWidth(),
                getMeasuredHeight());
    }

    private void initViews() {
        // The gap is read first because contentWidth subtracts it.
        decorSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.sotry_cover_space_decor);
        contentWidth = DeviceInfor.DisplayWidth() - decorSpace;
        // Exactly three children are added; both layout methods index children 0 to 2 directly and
        // rely on that count.
        addView(new StoryCoverItemView(getContext()));
        addView(new StoryCoverItemView(getContext()));
        addView(new StoryCoverItemView(getContext()));

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored: the height is two thirds of contentWidth minus half
        // a gap, then scaled by 4/3. Example: contentWidth 1060, gap 20 gives 353 * 2 - 10 = 696,
        // and 696 * 4 / 3 = 928.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((contentWidth / 3 * 2 - decorSpace / 2) * 4 / 3, MeasureSpec.EXACTLY));
    }

    @Override
    public void setData(StoryCoverUIBean data) {
        super.setData(data);
        // Relayout is requested only when the type differs, since the type alone decides which
        // arrangement onLayout uses.
        if (coverType != data.getType()) {
            coverType = data.getType();
            requestLayout();
        }
    }
}
