/*
 * Lays out the home screen from a fixed set of child slots, and skips drawing covered children
 * while fragments are stacked on top. onMeasure and onLayout address the children by fixed index:
 * top bar, main content, shadow, badge, bottom navigator, overlay, full-screen layer and fragment
 * container. At least eight children must exist in that order. The fragment stack listener
 * callback triggers a redraw so that drawChild can re-check what is covered.
 */
package com.torbedor.iReader.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

import listener.FragmentStackListener;

public class HomeLayout extends ViewGroup implements FragmentStackListener {
    /**
     * Child slot positions. The layout methods address top, main and shadow by the literal indices
     * 0 to 2, and the rest through these fields.
     */
    public final int topIndex = 0;
    public final int mainIndex = 1;
    public final int shadowIndex = 2;
    public final int navIndex = 4;
    public final int overlayIndex = 5;
    public final int fullscreenIndex = 6;
    public final int fragmentIndex = 7;
    @Deprecated
    public final int legacyFullscreenIndex = fullscreenIndex;
    public final int badgeIndex = 3;

    public HomeLayout(Context context) {
        super(context);
    }

    public HomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStackChanged() {
        // Redraws on the next animation frame, so that drawChild re-checks which children the
        // fragment stack hides.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        FragmentFrameLayout fragmentFrameLayout = null;

        // Searches the children by id on every call, so the container is found wherever it sits
        // among the children.
        for (int i = 0; i < getChildCount(); i++) {
            final View childAt = getChildAt(i);
            if (childAt != null && childAt.getId() == R.id.fragment_container) {
                fragmentFrameLayout = (FragmentFrameLayout) childAt;
                break;
            }
        }

        // Applies only to children other than the container, and only when the container holds at
        // least one fragment view. With two or more stacked fragment views, the other children are
        // never drawn.
        if (fragmentFrameLayout != null && fragmentFrameLayout.getChildCount() > 0 && child != fragmentFrameLayout) {
            if (fragmentFrameLayout.getChildCount() == 1) {
                // Views behind a single, settled fragment are covered and need not be drawn
                View fragmentChild = fragmentFrameLayout.getChildAt(0);

                // The views behind are still drawn while the single fragment's animation is
                // running, or when the container asks to keep the previous screen visible.
                boolean shouldDrawChild = fragmentFrameLayout.keepPrevious || (fragmentChild.getAnimation() != null && !fragmentChild.getAnimation().hasEnded());

                if (shouldDrawChild) {
                    return super.drawChild(canvas, child, drawingTime);
                }

                return true;
            } else {
                return true;
            }
        }

        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // The bottom navigator occupies the last bottomHeight pixels. Everything above it is
        // measured from mainY, which equals b minus that height. For example, with b at 1920 and a
        // height of 150, mainY is 1770.
        int bottomHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.home_tab_bottom_height);
        int bottomY = b;
        int badgeMargin = Util.dipToPixel(getContext(), 15);
        //top
        int topHeight = 0;
        if (getChildAt(0).getVisibility() == VISIBLE) {
            topHeight = getChildAt(0).getMeasuredHeight();
            // When hidden, the top bar is not laid out at all.
            getChildAt(0).layout(0, 0, r, topHeight);
        }
        //main
        int mainY = bottomY - bottomHeight;
        // The main area starts at 0, not below the top bar, so the top bar overlaps it.
        getChildAt(1).layout(0, 0, r, mainY);
        //shadow
        View shadowView = getChildAt(2);
        int shadowViewHeight = shadowView.getMeasuredHeight();
        // The shadow sits directly above the navigator. With a shadow 10 px tall and mainY at
        // 1770, it spans 1760 to 1770.
        shadowView.layout(0, mainY - shadowViewHeight, r, mainY);
        //navigator
        getChildAt(navIndex).layout(0, bottomY - bottomHeight, r, b);

        getChildAt(overlayIndex).layout(l, t, r, b);

        getChildAt(fullscreenIndex).layout(l, t, r, b);

        // The badge strip sits 5dp above the navigator and is inset 15dp on each side.
        int badgeY = mainY - Util.dipToPixel(getContext(), 5) - getChildAt(badgeIndex).getMeasuredHeight();
        getChildAt(badgeIndex).layout(l + badgeMargin, badgeY, r - badgeMargin, badgeY + getChildAt(badgeIndex).getMeasuredHeight());

        // The fragment container is bottom-aligned to mainY, using whatever height it was measured
        // to.
        getChildAt(fragmentIndex).layout(l, mainY - getChildAt(fragmentIndex).getMeasuredHeight(), r, mainY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //top
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int topHeight;
        // The top bar gets an exact height from the menu constant, but only when it is visible.
        if (getChildAt(0).getVisibility() == VISIBLE) {
            topHeight = IMenu.MENU_HEAD_HEI;
            getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(topHeight, MeasureSpec.EXACTLY));
        }

        int bottomHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.home_tab_bottom_height);
        // Main content gets exactly the available height minus the navigator band.
        int mainHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - bottomHeight, MeasureSpec.EXACTLY);
        //main
        getChildAt(1).measure(widthMeasureSpec, mainHeightSpec);
        //shadow
        int shadowHeightSpec = MeasureSpec.makeMeasureSpec(getContext().getResources().getDimensionPixelOffset(R.dimen.bottom_bar_shadow_height), MeasureSpec.EXACTLY);
        getChildAt(2).measure(widthMeasureSpec, shadowHeightSpec);
        //navigator
        getChildAt(navIndex).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(bottomHeight, MeasureSpec.EXACTLY));

        getChildAt(overlayIndex).measure(widthMeasureSpec, heightMeasureSpec);

        getChildAt(fullscreenIndex).measure(widthMeasureSpec, heightMeasureSpec);

        int badgeMargin = Util.dipToPixel(getContext(), 15);
        int badgeWidthSpec = widthMeasureSpec - badgeMargin * 2;//marginStart + marginEnd
        measureChild(getChildAt(badgeIndex), badgeWidthSpec, heightMeasureSpec);

        // measureChild accounts for this view's padding and the child's own layout params, so the
        // fragment container can size itself within the full spec.
        measureChild(getChildAt(fragmentIndex), widthMeasureSpec, heightMeasureSpec);
    }
}
