/*
 * Lays child views out left to right, wrapping to a new row whenever the next child plus its
 * horizontal margins would pass the width minus padding, and can also reorder and space those
 * children. onMeasure and onLayout apply the same wrap rule, so the height found while measuring
 * matches where children are placed; onLayout also stores the usable width and the child count of
 * each row. arrange first regroups the real children into rows that fill the width as fully as
 * possible, then inserts zero-height Spacer views between row members so each full row reaches the
 * usable width. Both steps, and keepLines, read state left by the latest measure and layout, and
 * their result shows on the pass that re-adding children requests.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * Vertical gap added between rows in both measuring and layout; setLineSpacing only stores it
     * and does not itself request a new pass.
     */
    public int lineSpacing = 0;
    /**
     * Width minus horizontal padding, written only by onLayout; reflow and justifyLines use it as
     * the row capacity, so before the first layout they see zero.
     */
    public int usableWidth;
    /**
     * Output buffer for distribute: views in their new order, row by row, which reflow re-adds and
     * then clears.
     */
    public List<View> reflowedViews = new ArrayList<>();
    /**
     * Number of laid-out children in each row, Spacers included and GONE children excluded,
     * rebuilt on every onLayout and read by keepLines.
     */
    public List<Integer> lineCounts = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin params, so the margin branches in measuring and
        // layout apply to them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams () {
        // Wraps the platform default size so children added in code also carry margins, all zero.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams (LayoutParams p) {
        // Converts params of another type, keeping only their width and height with zero margins.
        return new MarginLayoutParams(p);
    }

    @Override
    public void onLayout (boolean changed, int left, int top, int right, int bottom) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();

        // Rows are tested against the full width with both paddings pre-added to the row width,
        // which equals testing against usableWidth.
        int width = right - left;

        usableWidth = width - paddingLeft - paddingRight;

        int itemLeftPosition = paddingLeft;
        int itemTopPosition = paddingTop;
        int currentLineWidth = paddingLeft + paddingRight;
        int currentLineMaxHeight = 0;
        int currentLineLength = 0;

        // Counts are rebuilt from scratch on each pass; the row still open when the loop ends is
        // appended afterwards.
        lineCounts.clear();

        // Position each of the children within the parent
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;  // Skip children that take no space

            // Uses the sizes set by the preceding onMeasure.
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int childLeft = itemLeftPosition;
            int childTop = itemTopPosition;
            int childRight = itemLeftPosition + childWidth;
            int childBottom = itemTopPosition + childHeight;

            int paddingWidth = 0;
            int paddingHeight = 0;

            LayoutParams params = child.getLayoutParams();
            // The child's rectangle starts after its left and top margins, while its slot in the
            // row also reserves the right and bottom margins.
            if (params instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                paddingWidth = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                paddingHeight = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;

                childLeft = itemLeftPosition + marginLayoutParams.leftMargin;
                childTop = itemTopPosition + marginLayoutParams.topMargin;
                childRight = itemLeftPosition + marginLayoutParams.leftMargin + childWidth;
                childBottom = itemTopPosition + marginLayoutParams.topMargin + childHeight;
            }

            int requiredWidth = childWidth + paddingWidth;
            int requiredHeight = childHeight + paddingHeight;

            // The test also runs for the first child of a row, so a child wider than the row opens
            // a new row after recording a row of zero children, and is then placed at the row
            // start regardless of its width.
            if ((currentLineWidth + requiredWidth) > width) {
                lineCounts.add(currentLineLength);

                currentLineLength = 0;
                currentLineWidth = paddingLeft + paddingRight;
                itemLeftPosition = paddingLeft;
                // The next row starts below the tallest slot, height plus vertical margins, of the
                // finished row.
                itemTopPosition += currentLineMaxHeight + lineSpacing;
                currentLineMaxHeight = 0;

                // The rectangle is recomputed at the start of the new row because the one above
                // used the old position.
                if (params instanceof MarginLayoutParams) {
                    final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                    childLeft = paddingLeft + marginLayoutParams.leftMargin;
                    childTop = itemTopPosition + marginLayoutParams.topMargin;
                    childRight = paddingLeft + marginLayoutParams.leftMargin + childWidth;
                    childBottom = itemTopPosition + marginLayoutParams.topMargin + childHeight;
                } else {
                    childLeft = paddingLeft;
                    childTop = itemTopPosition;
                    childRight = paddingLeft + childWidth;
                    childBottom = itemTopPosition + childHeight;
                }
            }

            child.layout(childLeft, childTop, childRight, childBottom);

            ++currentLineLength;

            currentLineMaxHeight = requiredHeight > currentLineMaxHeight ? requiredHeight : currentLineMaxHeight;
            currentLineWidth += requiredWidth;

            itemLeftPosition += requiredWidth;
        }

        // Recording the open row here means lineCounts holds at least one entry, a zero, even with
        // no visible children.
        lineCounts.add(currentLineLength);
    }

    @Override
    public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();

        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        // Width is the spec's size whatever its mode, so the view never shrinks to its content
        // width.
        final int finalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int finalHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int finalHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int itemTopPosition = paddingTop;
        int currentLineWidth = paddingLeft + paddingRight;
        int currentLineMaxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;  // Skip children that take no space

            int paddingWidth = 0;
            int paddingHeight = 0;

            LayoutParams params = child.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                // heightUsed is the top of the current row, so each child's available height
                // shrinks with the rows above it; widthUsed stays 0 because every child is
                // measured against the whole width.
                measureChildWithMargins (child, widthMeasureSpec, 0, heightMeasureSpec,
                        itemTopPosition);
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                paddingWidth = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                paddingHeight = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();


            int requiredWidth = childWidth + paddingWidth;
            int requiredHeight = childHeight + paddingHeight;

            // Same wrap rule as onLayout, so the height computed here matches the rows placed
            // there.
            if ((currentLineWidth + requiredWidth) > finalWidth) {
                itemTopPosition += currentLineMaxHeight + lineSpacing;
                currentLineWidth = paddingLeft + paddingRight;
                currentLineMaxHeight = 0;
            }

            currentLineMaxHeight = requiredHeight > currentLineMaxHeight ? requiredHeight : currentLineMaxHeight;
            currentLineWidth += requiredWidth;
        }

        int measuredHeight = finalHeight;
        // Only an exact height is kept; under AT_MOST or UNSPECIFIED the content height is used,
        // even past an AT_MOST limit.
        if (finalHeightMode != View.MeasureSpec.EXACTLY) {
            measuredHeight = itemTopPosition + currentLineMaxHeight + paddingBottom;
        }

        setMeasuredDimension(finalWidth, measuredHeight);
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }
    /**
     * Both steps read measured widths and usableWidth from the last measure and layout, so this
     * belongs after a layout pass.
     */
    public void arrange() {
        reflow();
        justifyLines();
    }
    public void reflow() {
        final int childCount = getChildCount();

        if (childCount == 0) {
            return;
        }

        // Spacers are left out of the arrays and never re-added, so reflow discards gaps from an
        // earlier justifyLines.
        int childViewsCount = 0;
        for (int i = 0; i < childCount; ++i) {
            if (!(getChildAt(i) instanceof Spacer)) ++childViewsCount;
        }
        View[] childViews = new View[childViewsCount];

        int[] childViewWidths = new int[childViewsCount];

        int pos = 0;

        LayoutParams params;
        int measuredWidth;

        for (int i = 0; i < childCount; ++i) {
            View childView = getChildAt(i);
            if (childView instanceof Spacer) continue;
            childViews[pos] = childView;
            params = childView.getLayoutParams();
            measuredWidth = childView.getMeasuredWidth();
            if (params instanceof MarginLayoutParams) {
                childViewWidths[pos] = measuredWidth +
                        ((MarginLayoutParams) params).leftMargin + ((MarginLayoutParams) params).rightMargin;
            } else {
                childViewWidths[pos] = measuredWidth;

            }
            ++pos;
        }

        int[] childViewUseWidths = new int[childViewsCount];

        for (int i = 0; i < childViewsCount; ++i) {
            // Capping at the row capacity lets an overly wide child still fit a row alone in the
            // knapsack, so every view can be placed in some row.
            childViewUseWidths[i] = childViewWidths[i] > usableWidth ? usableWidth : childViewWidths[i];
        }

        distribute(childViews, childViewUseWidths);

        // Children return in distribute's row-by-row order; removing all views here also drops any
        // Spacers.
        removeAllViews();
        for (View view : reflowedViews) {
            addView(view);
        }
        reflowedViews.clear();
    }

    /**
     * Picks the views whose widths fill one line best (0/1 knapsack over the usable width),
     * appends them to reflowedViews and repeats with the remaining views.
     */
    private void distribute(
            final View[] views,
            final int[] widths) {

        final int N = views.length;
        final int M = usableWidth;
        // K[i][w] is the largest total width reachable with a subset of the first i views inside
        // capacity w.
        final int[][] K = new int[N + 1][M + 1];

        for (int i = 0; i <= N; ++i) {
            for (int j = 0; j < M; ++j) {
                K[i][j] = 0;
            }
        }

        final boolean[] usedView = new boolean[N];

        for (int i = 0; i < N; ++i) {
            usedView[i] = false;
        }

        for (int i = 1; i <= N; ++i) {

            int wi = widths[i - 1];
            for (int w = 0; w <= M; ++w) {
                // The w < wi test comes first so w - wi is never negative; ties take the view,
                // matching the equality test in the backtrack.
                if (w < wi || K[i - 1][w] > K[i - 1][w - wi] + wi) {
                    K[i][w] = K[i - 1][w];
                } else {
                    K[i][w] = K[i - 1][w - wi] + wi;
                }
            }
        }

        int wr = usableWidth;

        // Backtrack through the knapsack table from the full usable width, marking a view as used
        // when its row's value came from taking it, and skip a view the remaining width can no
        // longer hold.
        for (int i = N; i > 0; --i) {
            // With capacity 10 and widths 6, 5, 4, K[3][10] is 10; the view of 4 matches K[2][6]+4
            // and is taken, leaving 6; the view of 5 fails since K[1][1]+5 is 5, not 6; the view
            // of 6 matches K[0][0]+6, giving a row of 6 and 4, then 5 on the next call.
            if (wr >= widths[i - 1] && K[i][wr] == K[i - 1][wr - widths[i - 1]] + widths[i - 1]) {
                usedView[i - 1] = true;
                wr -= widths[i - 1];
            }
        }

        int restViewsCount = N;
        for (int i = 0; i < N; ++i) {
            if (usedView[i]) {
                // Chosen views keep their original relative order within the row.
                reflowedViews.add(views[i]);
                --restViewsCount;
            }
        }

        if (restViewsCount == 0) return;

        int pos = 0;

        View[] restViews = new View[restViewsCount];
        int[] restViewsWidth = new int[restViewsCount];

        for (int i = 0; i < N; ++i) {
            if (usedView[i]) continue;
            restViews[pos] = views[i];
            restViewsWidth[pos++] = widths[i];
        }

        // Each recursive call builds one further row from the views left over.
        distribute(restViews, restViewsWidth);
    }
    public void justifyLines() {
        final int childCount = getChildCount();

        if (childCount == 0) {
            return;
        }

        // As in reflow, Spacers are excluded, so justifying again replaces old gaps instead of
        // adding more.
        int childViewsCount = 0;
        for (int i = 0; i < childCount; ++i) {
            if (!(getChildAt(i) instanceof Spacer)) ++childViewsCount;
        }

        View[] childViews = new View[childViewsCount];

        int[] childViewWidths = new int[childViewsCount];

        int widthUseInCurrLine = 0;
        int pos = 0;

        LayoutParams params;
        int measuredWidth;

        for (int i = 0; i < childCount; ++i) {
            View childView = getChildAt(i);
            if (childView instanceof Spacer) continue;
            childViews[pos] = childView;
            params = childView.getLayoutParams();
            measuredWidth = childView.getMeasuredWidth();
            if (params instanceof MarginLayoutParams) {
                childViewWidths[pos] = measuredWidth +
                        ((MarginLayoutParams) params).leftMargin + ((MarginLayoutParams) params).rightMargin;
            } else {
                childViewWidths[pos] = measuredWidth;

            }
            ++pos;
        }

        // All children are removed, and real ones are re-added in their current order with new
        // gaps between them.
        removeAllViews();

        int markIndex = 0;

        widthUseInCurrLine = 0;
        for (int i = 0; i < childViewsCount; ++i) {

            // The open row holds children markIndex through i-1; child i would overflow
            // usableWidth, so that row is closed and padded.
            if (widthUseInCurrLine + childViewWidths[i] > usableWidth) {
                int useSpace = usableWidth - widthUseInCurrLine;
                // Number of gaps in the closed row, one fewer than its children; it is -1 only
                // when the row is empty, meaning child i alone exceeds the width.
                int spaceBetweenChild = i - 1 - markIndex;
                if (spaceBetweenChild < 0) {
                    // An oversized child gets a row of its own with no gaps, and the next row
                    // starts after it.
                    addView(childViews[i]);
                    ++markIndex;
                    widthUseInCurrLine = 0;
                    continue;
                }

                if (spaceBetweenChild > 0) {
                    // Integer division drops the remainder, so a row can end up to gaps-1 pixels
                    // short. With usableWidth 100 and four children of 30, child 3 overflows at
                    // 90, leaving 10 over 2 gaps, so 30, 5, 30, 5, 30 fills exactly 100.
                    int avgSpace = useSpace / spaceBetweenChild;
                    // Zero-height spacer whose width is the gap; one params object is shared by
                    // every spacer of the row.
                    LayoutParams standardSpacerLayoutParams = new MarginLayoutParams(avgSpace, 0);
                    for (int j = markIndex; j < i - 1; ++j) {
                        addView(childViews[j]);
                        addView(new Spacer(getContext()), standardSpacerLayoutParams);
                    }
                }
                // The row's last child gets no trailing gap, so the row ends at the right edge.
                addView(childViews[i - 1]);
                widthUseInCurrLine = 0;
                // Stepping back makes the loop revisit child i as the first member of the next
                // row.
                --i;
                markIndex = i + 1;
            } else {
                widthUseInCurrLine += childViewWidths[i];
            }
        }
        // The final row is added without gaps, so it stays left-aligned.
        for (int i = markIndex; i < childViewsCount; ++i) {
            addView(childViews[i]);
        }
    }

    /**
     * 只保留几行
     * @param lines 保留的行数
     */
    public void keepLines(int lines) {

        // Counts come from the last onLayout, so Spacers count as row members here; asking for
        // more rows than exist keeps everything, and zero or a negative count keeps nothing.
        int line = lineCounts.size();
        if (lines > line) {
            lines = line;
        }
        // 保留前lines行
        int keep = 0;
        for (int i = 0; i < lines; i++) {
            keep += lineCounts.get(i);
        }

        List<View> keepViews = new ArrayList<>();
        for (int i = 0, kept = 0; i < getChildCount() && kept < keep; i++) {
            // Children past the kept count are removed together with any Spacers among them.
            // GONE children are not in lineCounts, so they are kept but not counted.
            keepViews.add(getChildAt(i));
            if (getChildAt(i).getVisibility() != GONE) kept++;
        }

        // Re-adding only the collected views keeps the first rows in order and detaches every
        // later child from this layout.
        removeAllViews();

        for (View view : keepViews) {
            addView(view);
        }
    }

    /**
     * Marker type for inserted gaps, letting reflow and justifyLines drop earlier gaps; as an
     * inner class it is created through a FlowLayout instance.
     */
    public class Spacer extends View {

        public Spacer(Context context) {
            super(context);
        }
    }
}
