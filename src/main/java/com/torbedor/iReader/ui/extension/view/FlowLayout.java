/*
 * Lays children out left to right and wraps them onto a new line when the next one would pass the
 * width, with verticalSpacing between lines. onMeasure and onLayout apply the same wrap test to
 * margin-inclusive measured widths, so the measured height matches the rows placed. onLayout also
 * stores availableWidth and the number of visible children in each row in rowCounts. arrangeRows
 * reorders and justifies the rows: collectChildren packs views into rows with a recursive
 * knapsack, then layoutRows inserts SpacerView gaps that fill each full row. keepRows trims the
 * children to the first rows recorded by the last layout pass.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewGroup with automatically text-like line breaking.
 * 
 * */
public class FlowLayout extends ViewGroup
{
    /**
     * Kept so layoutRows can construct SpacerView instances.
     */
    public Context   context;
    /**
     * Inner width (view width minus horizontal padding), set on each onLayout; it is 0 until the
     * first layout, and the row-building methods read it.
     */
    public int       availableWidth;
    /**
     * Extra pixels added between consecutive lines, in both measuring and layout.
     */
    public int       verticalSpacing = 0;
    /**
     * Views appended in row order by layoutRowViews across its recursion; collectChildren re-adds
     * them and then clears the list.
     */
    public List<View>     rowViews   = new ArrayList<View>();
    /**
     * Number of non-GONE children in each row, top to bottom, rebuilt by every onLayout and read
     * by keepRows.
     */
    public List<Integer>  rowCounts  = new ArrayList<Integer>();

    public FlowLayout(Context context)
    {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        this.context = context;

        // Index 1 of the FlowLayout styleable is read as a pixel dimension for verticalSpacing,
        // defaulting to 0; recycle must come after the read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        verticalSpacing = typedArray.getDimensionPixelSize(1, 0);
        typedArray.recycle();
    }

    /**
     * class SpacerView, this class represents the spacing between views.
     */
    public class SpacerView extends View
    {
        public SpacerView(Context context)
        {
            super(context);
        }
    }

    /**
     * Find the set of views such that if they are located in a line the spacing between them is minimized with given
     * maximal available width, and store it in rowViews. Recursively invoke itself to get what views to form the
     * next line, using dynamic programming method.
     * 
     * @param views
     *            An array of views to form lines.
     * @param widths
     *            An array of view widths by index correspondence of views.
     */
    private void layoutRowViews(View[] views, int[] widths)
    {
        int numberOfViews = views.length;
        // badness[i][j] is the largest total width reachable by choosing among the first i views
        // within j pixels, a 0/1 knapsack table of (n+1) by (availableWidth+1) ints built anew for
        // every row.
        int[][] badness = new int[numberOfViews + 1][availableWidth + 1];
        for (int i = 0; i <= numberOfViews; i++)
        { // the ith view
            for (int j = 0; j < availableWidth; j++)
            { // current line width
                badness[i][j] = 0;
            }
        }

        boolean[] isRowViews = new boolean[numberOfViews];
        for (int i = 0; i < numberOfViews; i++)
        {
            isRowViews[i] = false;
        }

        for (int i = 1; i <= numberOfViews; i++)
        {
            for (int j = 0; j <= availableWidth; j++)
            {
                // A view wider than j is left out, and the short-circuit keeps j - width from
                // going negative; otherwise the larger of leaving it out or adding its width to
                // the best for j - width pixels is kept.
                badness[i][j] = j < widths[i - 1] || badness[i - 1][j] > badness[i - 1][j - widths[i - 1]] + widths[i - 1] ? badness[i - 1][j]
                        : badness[i - 1][j - widths[i - 1]] + widths[i - 1];
            }
        }

        // Walks back from the full width to recover the chosen set; a view is taken when the table
        // value equals the value with it included, so ties favour taking it. Example with
        // availableWidth 10 and widths 6, 5, 4: the 4 is taken (6 + 4 = 10), the 5 is not (5 < 6),
        // the 6 is taken, so views 0 and 2 form this row and view 1 goes to the next call.
        int j = availableWidth;
        for (int i = numberOfViews; i > 0; i--)
        {
            if (j < widths[i - 1])
            {
                continue;
            }
            else if (badness[i][j] == badness[i - 1][j - widths[i - 1]] + widths[i - 1])
            {
                isRowViews[i - 1] = true;
                j = j - widths[i - 1];
            }
        }

        // Chosen views are appended in their original order, so each row keeps the children's
        // relative order.
        int remainingNumber = numberOfViews;
        for (int i = 0; i < numberOfViews; i++)
        {
            if (isRowViews[i])
            {
                rowViews.add(views[i]);
                remainingNumber--;
            }
        }

        // Recursion stops once every view is placed; each call places at least one view as long as
        // every width is at most availableWidth, which collectChildren ensures by clamping.
        if (remainingNumber == 0)
        {
            return;
        }

        View[] remainingViews = new View[remainingNumber];
        int[] remainingWidths = new int[remainingNumber];
        int currentIndex = 0;
        for (int i = 0; i < numberOfViews; i++)
        {
            if (!isRowViews[i])
            {
                remainingViews[currentIndex] = views[i];
                remainingWidths[currentIndex] = widths[i];
                currentIndex++;
            }
        }
        layoutRowViews(remainingViews, remainingWidths);
    }

    public void collectChildren()
    {
        int childCount = getChildCount();
        if (childCount == 0)
        {
            return;
        }

        // SpacerViews are counted out so only real children are packed.
        int numberOfViews = 0;
        for (int i = 0; i < childCount; i++)
        {
            if (!(getChildAt(i) instanceof SpacerView))
            {
                numberOfViews++;
            }
        }
        View[] views = new View[numberOfViews];
        int[] widths = new int[numberOfViews];
        int currentIndex = 0;
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            if (!(child instanceof SpacerView))
            {
                views[currentIndex] = child;
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // Uses measured widths from the last measure pass.
                int width = child.getMeasuredWidth();

                if (layoutParams instanceof MarginLayoutParams)
                {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    // Packing uses the full horizontal footprint: left margin plus measured width
                    // plus right margin.
                    widths[currentIndex] = marginLayoutParams.leftMargin + width + marginLayoutParams.rightMargin;
                }
                else
                {
                    widths[currentIndex] = width;
                }
                currentIndex++;
            }
        }

        int[] useWidth = new int[numberOfViews];
        for (int i = 0; i < numberOfViews; i++)
        {
            // Clamping lets a view wider than the line still fill a row by itself; without it
            // layoutRowViews could never select that view and would recurse without end.
            useWidth[i] = widths[i] > availableWidth ? availableWidth : widths[i];
        }
        layoutRowViews(views, useWidth);
        // Removes every child, old SpacerViews included, then re-adds the packed views row by row;
        // clearing rowViews lets the next call start empty.
        removeAllViews();

        for (View view : rowViews)
        {
            addView(view);
        }
        rowViews.clear();
    }

    /**
     * Greedily refills lines in the current child order and justifies each full line by adding a
     * SpacerView in every gap between its views; the last line stays left-packed with no spacers.
     */
    public void layoutRows()
    {
        int childCount = getChildCount();
        if (childCount == 0)
        {
            return;
        }

        int numberOfViews = 0;
        for (int i = 0; i < childCount; i++)
        {
            if (!(getChildAt(i) instanceof SpacerView))
            {
                numberOfViews++;
            }
        }
        View[] views = new View[numberOfViews];
        int[] widths = new int[numberOfViews];
        int currentIndex = 0;
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            if (!(child instanceof SpacerView))
            {
                views[currentIndex] = child;
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                int width = child.getMeasuredWidth();

                if (layoutParams instanceof MarginLayoutParams)
                {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    widths[currentIndex] = marginLayoutParams.leftMargin + width + marginLayoutParams.rightMargin;
                }
                else
                {
                    widths[currentIndex] = width;
                }
                currentIndex++;
            }
        }

        // start is the index of the first view on the pending line and currentWidth is that line's
        // summed width.
        int start = 0;
        int currentWidth = 0;
        removeAllViews();

        for (int i = 0; i < numberOfViews; i++)
        {
            if (currentWidth + widths[i] > availableWidth)
            {
                // The line is full: views start..i-1 form it, and rest is the unused width.
                int rest = availableWidth - currentWidth;
                if (i - 1 - start >= 0)
                {
                    if (i - 1 - start > 0)
                    {
                        // The leftover is shared equally among the i-1-start gaps, and integer
                        // division drops the remainder. Example: availableWidth 100 and widths 30,
                        // 30, 50; at i = 2 the line holds 60, rest = 40 and there is one gap, so
                        // the row becomes view 0, a 40-pixel spacer, view 1, exactly 100.
                        int space = rest / (i - 1 - start);
                        // These arguments are the spacer's width and height, not margins; one
                        // params object is shared by all spacers of this line.
                        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(space, 0);
                        while (start < i - 1)
                        {
                            addView(views[start]);
                            addView(new SpacerView(context), marginLayoutParams);
                            start++;
                        }
                    }
                    addView(views[i - 1]);
                }
                else
                {
                    // A view that alone exceeds the width gets a line to itself; the i++ here and
                    // the i-- below cancel, so the loop then moves past it.
                    addView(views[i]);
                    i++;
                }
                // Starting the new line at i and stepping i back makes the loop re-examine the
                // view that did not fit as the first view of the next line.
                currentWidth = 0;
                start = i;
                i--;
            }
            else
            {
                currentWidth += widths[i];
            }
        }

        // Views left after the last break form the final line and are added without spacers.
        for (int i = start; i < numberOfViews; i++)
        {
            addView(views[i]);
        }
    }

    /**
     * Keeps the children that make up the first rows lines according to rowCounts from the last
     * onLayout and removes the rest; rows beyond those recorded are clamped, and rows 0 removes
     * every child. GONE children are not counted but are kept when they come before the cutoff.
     * Example: rowCounts [3, 2, 4] with rows 2 keeps the first 5 visible children.
     */
    public void keepRows(int rows)
    {
        if (rows > rowCounts.size())
            rows = rowCounts.size();

        int viewsCount = 0;
        for (int i = 0; i < rows; i++)
        {
            viewsCount += rowCounts.get(i);
        }

        List<View> list = new ArrayList<View>();
        for (int i = 0, kept = 0; i < getChildCount() && kept < viewsCount; i++)
        {
            list.add(getChildAt(i));
            if (getChildAt(i).getVisibility() != View.GONE)
                kept++;
        }
        removeAllViews();

        for (View view : list)
        {
            addView(view);
        }
    }

    /**
     * These overrides make every generated child params a MarginLayoutParams, whether it comes
     * from XML, from addView without params or from converting other params, so the margin
     * branches below apply.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams()
    {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p)
    {
        return new MarginLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // paddingTop is reused below as the top of the current line and moves down by the line
        // height plus verticalSpacing at each wrap.
        int paddingTop = getPaddingTop();

        int width = right - left;
        availableWidth = width - paddingLeft - paddingRight;
        // currentWidth starts at the horizontal padding, so comparing it with the full width is
        // the same as comparing the content with availableWidth.
        int currentWidth = paddingLeft + paddingRight;
        rowCounts.clear();

        int currentLeft = paddingLeft;
        int currentViewsInRow = 0;
        int currentLineHeight = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // GONE children take no space and are not counted in rowCounts.
            if (child.getVisibility() == View.GONE)
                continue;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            int widthWithMargin = 0;
            int heightWithMargin = 0;
            int left2 = 0;
            int right2 = 0;
            int top2 = 0;
            int bottom2 = 0;

            if (layoutParams instanceof MarginLayoutParams)
            {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                widthWithMargin = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                heightWithMargin = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                left2 = marginLayoutParams.leftMargin + currentLeft;
                top2 = marginLayoutParams.topMargin + paddingTop;
                right2 = marginLayoutParams.leftMargin + currentLeft + childWidth;
                bottom2 = marginLayoutParams.topMargin + paddingTop + childHeight;
            }
            else
            {
                left2 = currentLeft;
                right2 = currentLeft + childWidth;
                top2 = paddingTop;
                bottom2 = paddingTop + childHeight;
            }
            int outerWidth = childWidth + widthWithMargin;
            int outerHeight = childHeight + heightWithMargin;

            // On a wrap, the finished row's count is recorded, the line top advances and the
            // child's bounds are recomputed at the start of the new line.
            if (currentWidth + outerWidth > width)
            {
                rowCounts.add(currentViewsInRow);
                paddingTop += currentLineHeight + verticalSpacing;
                currentLineHeight = 0;
                currentViewsInRow = 0;
                currentWidth = paddingLeft + paddingRight;
                currentLeft = paddingLeft;

                if (layoutParams instanceof MarginLayoutParams)
                {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    left2 = paddingLeft + marginLayoutParams.leftMargin;
                    top2 = paddingTop + marginLayoutParams.topMargin;
                    right2 = paddingLeft + marginLayoutParams.leftMargin + childWidth;
                    bottom2 = paddingTop + marginLayoutParams.topMargin + childHeight;
                }
                else
                {
                    left2 = paddingLeft;
                    right2 = paddingLeft + childWidth;
                    top2 = paddingTop;
                    bottom2 = paddingTop + childHeight;
                }
            }

            child.layout(left2, top2, right2, bottom2);
            currentViewsInRow++;
            // Line height is the tallest margin-inclusive child; children are not centred, so
            // shorter ones sit at the line top plus their own top margin.
            if (outerHeight > currentLineHeight)
            {
                currentLineHeight = outerHeight;
            }
            currentWidth += outerWidth;
            currentLeft += outerWidth;
        }
        // The last row is recorded after the loop, so rowCounts has at least one entry even with
        // no visible children.
        rowCounts.add(currentViewsInRow);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int currentWidth = paddingLeft + paddingRight;
        int totalHeight = paddingTop;
        int currentLineHeight = 0;
        int widthWithMargin;
        int heightWithMargin;

        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

            widthWithMargin = 0;
            heightWithMargin = 0;
            if (layoutParams instanceof MarginLayoutParams)
            {
                // heightUsed is the height of the lines already placed, so with a bounded height
                // each later child is offered less; measureChildWithMargins also subtracts this
                // view's padding and the child's margins.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, totalHeight);
                MarginLayoutParams mlp = (MarginLayoutParams) layoutParams;
                widthWithMargin = mlp.leftMargin + mlp.rightMargin;
                heightWithMargin = mlp.topMargin + mlp.bottomMargin;
            }
            else
            {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            childWidth += widthWithMargin;
            childHeight += heightWithMargin;

            // Same wrap rule as onLayout, so the height computed here matches the rows placed
            // there.
            if (currentWidth + childWidth > width)
            {
                totalHeight += currentLineHeight + verticalSpacing;
                currentLineHeight = 0;
                currentWidth = paddingLeft + paddingRight;
            }

            if (childHeight > currentLineHeight)
            {
                currentLineHeight = childHeight;
            }
            currentWidth += childWidth;
        }
        totalHeight += currentLineHeight + paddingBottom;
        // Width is always the spec size; height is the spec size only in EXACTLY mode, otherwise
        // the content height.
        setMeasuredDimension(width, heightMode == MeasureSpec.EXACTLY ? heightSize : totalHeight);
    }

    /**
     * Relies on measured widths and on availableWidth, so rows match the width only after a
     * measure and a layout pass have run.
     */
    public void arrangeRows()
    {
        collectChildren();
        layoutRows();
    }
}
