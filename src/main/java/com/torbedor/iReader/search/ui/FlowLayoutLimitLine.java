/*
 * Arranges children left to right and wraps to a new row when the next child's width plus its
 * margins would push the row past the container width. Each row starts out holding the left and
 * right padding. onMeasure uses this rule to size the height, and onLayout uses it to place
 * children and record each row's child count in lineCounts, which showLines later uses to trim
 * rows. addChildIfFits runs the same count incrementally against maxLine. relayout reorders
 * children: distributeViews packs rows with a knapsack, and layoutChildrenInRows pads each row
 * with SpacerView gaps. Both depend on contentWidth, which is set by the last onLayout.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局控件，可限制排布行数。
 * 排布时遵循贪恋原则，即尽量填满一行。
 *
 * 注意：
 * 需要添加view的宽度已经确定的话，可以预先测量，然后调用addChildIfFits（添加时已经确定是否能放得下）
 */

public class FlowLayoutLimitLine extends ViewGroup {

    /**
     * Width inside the left and right padding, written only by onLayout; distributeViews and
     * layoutChildrenInRows use it as the row capacity, so they need a completed layout pass first.
     */
    public int contentWidth;
    /**
     * Vertical gap added between rows by both onMeasure and onLayout.
     */
    public int lineSpacing = 0;
    public int itemHorSpacing = 0;
    /**
     * Filled by selectViewsForLine in row order and emptied by distributeViews once it has
     * re-added the views.
     */
    public List<View> pendingViews = new ArrayList<View>();
    /**
     * Count of non-GONE children on each row from the latest onLayout, first row first.
     */
    public List<Integer> lineCounts = new ArrayList<Integer>();
    //限制用于显示的行数
    public int maxLine = -1;
    //当前排布用去的行数
    public int currentLines = 0;
    //当前行用去的像素长度
    public int currentLineWidth = 0;
    //弹性容器
    public class SpacerView extends View {
        /**
         * Marker type for the gap views that layoutChildrenInRows inserts; distributeViews and
         * layoutChildrenInRows skip every instance when collecting views and then remove all
         * children, so old gaps are dropped.
         */
        public SpacerView(Context context) {
            super(context);
        }
    }

    /**
     * Adds view and returns true, unless maxLine > 0 and the view would open a row beyond maxLine,
     * in which case nothing is added and false is returned. Example: width 300, padding 10+10,
     * currentLineWidth 250, child 60: 310 > 300 forces a wrap. With currentLines 1 and maxLine 2
     * the check 1 >= 1 rejects it. With maxLine 3 the new row holds 20+60 = 80 and currentLines
     * becomes 2.
     */
    public boolean addChildIfFits(View view) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int width = getMeasuredWidth();
        // When this container has not been measured yet, it measures itself with unspecified specs
        // and rereads its width.
        if(width <= 0){
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = getMeasuredWidth();
        }
        // An empty container resets both counters, so counting restarts after the children are
        // removed.
        if(getChildCount()<=0){
            currentLineWidth = paddingLeft+paddingRight;
            currentLines = 0;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        //无最大限制，则不处理
        if(maxLine>0) {
            // Row counters are only updated when a limit is set; with maxLine <= 0 every view is
            // added.
            int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hDelta = 0;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                hDelta = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            }
            // The child is measured unconstrained, so its natural width is what gets counted.
            view.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            int lineWidth = view.getMeasuredWidth() + hDelta;
            //大于最大宽度
            if ((currentLineWidth + lineWidth) > width) {
                //已达到最大行数，则失败
                if (currentLines >= maxLine - 1) {
                    return false;
                }
                // A new row starts with both paddings plus this child, matching how onMeasure
                // starts a row.
                currentLineWidth = paddingLeft + paddingRight + lineWidth;
                currentLines++;
            } else {
                currentLineWidth += lineWidth;
            }
        }

        super.addView(view);
        return true;
    }

    /**
     * All three overrides produce MarginLayoutParams, so children added without explicit params
     * still take the margin branches, which measureChildWithMargins requires.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Places children using the sizes from onMeasure. When a child plus its margins would overflow
     * r - l, the current row's count is stored, the row top moves down by the tallest item plus
     * lineSpacing, and the child is repositioned at the row start. Example: width 200, no padding,
     * children 120 and 100: 120 + 100 = 220 > 200, so the second child starts row 2 and lineCounts
     * becomes [1, 1].
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int width = (r - l);
        contentWidth = width - paddingLeft - paddingRight;
        //当前子view在行内的起始位置
        int childLeft = paddingLeft;
        int lineWidth = paddingLeft + paddingRight;
        int lineHeight = 0;
        int lineCnt = 0;

        // Cleared on each pass so it reflects only the latest arrangement.
        lineCounts.clear();

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // GONE children take no space and are not counted in lineCounts.
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            ViewGroup.LayoutParams lp = childView.getLayoutParams();

            int right;
            int bottom;
            int selfHorMargin = 0;
            int selfVerMargin = 0;
            int selfLeft;
            int selfTop;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;

                selfHorMargin = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                selfVerMargin = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;

                selfLeft = childLeft + marginLayoutParams.leftMargin;
                selfTop = paddingTop + marginLayoutParams.topMargin;
            } else {
                selfLeft = childLeft;
                selfTop = paddingTop;
            }
            right = selfLeft + childWidth;
            bottom = selfTop + childHeight;

            int viewWidth = childWidth + selfHorMargin;
            int viewHeight = childHeight + selfVerMargin;

            // The wrap also happens when the current row is still empty, so a child wider than the
            // container records a row of 0 and moves down by lineSpacing.
            if ((lineWidth + viewWidth) > width) {
                //换行
                lineCounts.add(lineCnt);
                // paddingTop is reused here as the running top of the current row.
                paddingTop = paddingTop + lineHeight + lineSpacing;
                lineHeight = 0;
                lineWidth = paddingLeft + paddingRight;
                childLeft = paddingLeft;
                lineCnt = 0;

                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;

                    selfLeft = childLeft + marginLayoutParams.leftMargin;
                    selfTop = paddingTop + marginLayoutParams.topMargin;
                } else {
                    selfLeft = childLeft;
                    selfTop = paddingTop;
                }
                right = selfLeft + childWidth;
                bottom = selfTop + childHeight;
            }

            childView.layout(selfLeft, selfTop, right, bottom);
            lineCnt++;
            if (viewHeight > lineHeight) {
                lineHeight = viewHeight;
            }
            lineWidth = lineWidth + viewWidth;
            childLeft = childLeft + viewWidth;
        }
        // The last row is always appended, so an empty container yields a single entry of 0.
        lineCounts.add(lineCnt);
    }

    /**
     * Measured width is always the spec's size. Height is the spec size under EXACTLY; otherwise
     * it is the top padding plus every row's tallest item, the spacing between rows, and the
     * bottom padding. With an UNSPECIFIED width spec the size is 0, so each child of nonzero width
     * opens its own row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // 获取容器宽度
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 获取FlowLayout高度的计算方式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 遍历每个子元素
        int lineWidth = paddingLeft + paddingRight;
        int lineHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {

            View childView = getChildAt(i);

            if (childView.getVisibility() == View.GONE) {
                continue;
            }

            int childWidth = 0;
            int childHeight = 0;
            int selfHorMargin = 0;
            int selfVerMargin = 0;
            ViewGroup.LayoutParams lp = childView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                // heightUsed is the running row top, so later rows are measured with less
                // remaining height under a bounded height spec.
                measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, paddingTop);
                selfHorMargin = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                selfVerMargin = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            } else {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            }
            childWidth = childView.getMeasuredWidth();
            childHeight = childView.getMeasuredHeight();

            int viewWidth = childWidth + selfHorMargin;
            int viewHeight = childHeight + selfVerMargin;
            // 换行语句
            if ((lineWidth + viewWidth) > selfWidth) {
                // 换行，将宽度置位一行的开始位置，将高度叠加一行的行高
                lineWidth = paddingLeft + paddingRight;
                paddingTop = paddingTop + lineHeight + lineSpacing;
                lineHeight = 0;
            }

            // 未换行更新lineWidth和lineHeight
            // 换行后更新lineWidth和lineHeight
            if (viewHeight > lineHeight) {
                lineHeight = viewHeight;
            }

            lineWidth = lineWidth + viewWidth;

        }
        // 设置容器尺寸
        int width = selfWidth;
        int height;

        if (heightMode == MeasureSpec.EXACTLY) {
            height = selfHeight;
        } else {
            // Example: paddingTop 10, rows 40 and 30 tall, lineSpacing 5, paddingBottom 10: 10 +
            // 40 + 5 + 30 + 10 = 95.
            height = paddingTop + lineHeight + paddingBottom;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Regroups children into rows, then pads each row with spacers; both steps read measured
     * widths and contentWidth, so call it after a measure and layout pass.
     */
    public void relayout() {
        distributeViews();
        layoutChildrenInRows();
    }

    /**
     * 对view进行分组，按行重新排列顺序。
     * 每行通过背包算法选出尽量占满这行的view，剩下的接着下行求解
     */
    public void distributeViews() {
        // Collects the non-spacer children with their widths plus horizontal margins, caps each at
        // contentWidth, lets selectViewsForLine fill pendingViews row by row, and then replaces
        // all children with that order.
        int n = getChildCount();
        if (n == 0) {
            return;
        }
        View [] views;
        int [] weights;
        //获得有效的view，和它们的宽度与权重
        int validCnt = 0;
        for(int i=0;i<n;i++){
            View v = getChildAt(i);
            if(!(v instanceof SpacerView)){
                validCnt++;
            }
        }
        views =  new View[validCnt];
        weights = new int[validCnt];
        int i=0;
        int j= 0;
        // i counts kept views while j scans every child.
        for (i=0;j<n;j++) {
            View v = getChildAt(j);
            if(v instanceof SpacerView){
               continue;
            }
            views[i] = v;
            LayoutParams lp = v.getLayoutParams();
            int w = v.getMeasuredWidth();
            int hDelta = 0;
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) lp;
                hDelta = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                weights[i] = w + hDelta;
            } else {
                weights[i] = w;
            }
            i++;

        }

        int[] s = new int[validCnt];
        int nS;
        for(nS = 0;nS<validCnt;nS++){

            // Capping lets an oversized child fill a row on its own: with contentWidth 300, a 350
            // view weighs 300.
            if (weights[nS] <= contentWidth) {
                s[nS] = weights[nS];
            } else {
                s[nS] = contentWidth;
            }
        }

        //执行背包算法,获取选择结果
        selectViewsForLine(views,s);

        // Spacers are not re-added; only the views collected into pendingViews come back.
        removeAllViews();
        //将剩余view加入
        for(View view:pendingViews){
            addView(view);
        }
        pendingViews.clear();
    }

    /**
     * 求解一行的排列方案，并按顺序加入到待处理view列表中。(背包问题)
     * @param views 待选择view
     * @param weights 待选择view对应的宽度
     */
    private void selectViewsForLine(View[] views,int[] weights) {

        // A 0/1 knapsack whose capacity is contentWidth and in which each view's value equals its
        // width, so V[n][C] is the largest total width not above C. The chosen views are appended
        // to pendingViews in their input order as one row, and the remaining views recurse.
        // Example: C 100, widths 60, 50, 40: the best total is 100, giving a row of 60 and 40, and
        // then a row of 50. With weights between 0 and C, each call marks at least one view, so
        // the input shrinks.
        int n = views.length;
        //求得最优解方案为V[n][totalWeight],此处使用int[][]
        // 背包的总体积
        final int totalWeight = contentWidth;
        int V[][] = new int[n + 1][totalWeight + 1];
        for (int i = 0; i <= n; i++) {
            for (int j = 0; j < totalWeight ; j++) {
                V[i][j] = 0;
            }
        }

        //方案标记：true选用，false不选用
        boolean markSolutin[] = new boolean[n];
        for (int i = 0; i < n; i++) {
            markSolutin[i] = false;
        }
        for (int i = 1; i <= n; i++) {
            for (int j = 0; j <= totalWeight; j++) {
                // The view cannot fit in capacity j, so the best value without it carries over.
                if (j < weights[i - 1]) {
                    V[i][j] = V[i - 1][j];
                    continue;
                }
                // Keeps the larger of skipping this view or taking it on top of the best fill of
                // the remaining capacity.
                V[i][j] = V[i - 1][j] > V[i - 1][j - weights[i - 1]] + weights[i - 1] ? V[i - 1][j] : V[i - 1][j - weights[i - 1]] +
                        weights[i - 1];
            }
        }

        //在记录的方案中挑选方案，倒序遍历
        int j = totalWeight;
        // Walks back from full capacity; a view is taken when the table value equals taking it,
        // and j then shrinks by its width.
        for (int i = n; i > 0; i--) {
            //剩余空间放不下当前view，不用再放
            if(j<weights[i-1]){
                continue;
            }
            if (V[i][j] == V[i - 1][j - weights[i - 1]] + weights[i - 1]) {
                markSolutin[i - 1] = true;
                j = j - weights[i - 1];
            }
        }

        //选中的view放入本行（加入待处理view列表），未选中的view留待下一行处理
        int cntForNextRow  = n;
        for(int i=0;i<n;i++){
            if(markSolutin[i]){
                pendingViews.add(views[i]);
                cntForNextRow--;
            }
        }
        //方案应该都进行分配，此子过程结束
        if (0 == cntForNextRow) {
            return ;
        }

        View[] nextViews = new View[cntForNextRow];
        int[] nextWeights = new int[cntForNextRow];
        int nextJ = 0;
        for (int p=0;p<n;p++) {
            if(markSolutin[p]){
                continue;
            }
            nextViews[nextJ] = views[p];
            nextWeights[nextJ] = weights[p];
            nextJ++;
        }
        //未被选中的view继续找方案
        selectViewsForLine(nextViews,nextWeights);
    }

    /**
     * 占满并平均每行的view（有效view包括只是占位作用的弹性控件view)
     *
     */
    public void layoutChildrenInRows() {
        // Rereads the non-spacer widths (uncapped), removes all children, then adds the views
        // until their running sum exceeds contentWidth. The views before the overflowing one form
        // a row and are re-added with a SpacerView between each pair, so the row spans
        // contentWidth. The overflowing view then starts the next row.
        int n = getChildCount();
        if (n == 0) {
            return ;
        }

        View[] views;
        int[] weights;
        //获得有效的view，和它们的宽度与权重
        int validCnt = 0;
        for(int i=0;i<n;i++){
            View v = getChildAt(i);
            if(!(v instanceof SpacerView)){
                validCnt++;
            }
        }
        views =  new View[validCnt];
        weights = new int[validCnt];
        int i=0;
        int j= 0;
        for (i=0;j<n;j++) {
            View v = getChildAt(j);
            if(v instanceof SpacerView){
                continue;
            }
            views[i] = v;
            LayoutParams lp = v.getLayoutParams();
            int w = v.getMeasuredWidth();
            int hDelta = 0;
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) lp;
                hDelta = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                weights[i] = w + hDelta;
            } else {
                weights[i] = w;
            }
            i++;

        }

        //上面只获取了非占位view的大小，下面整体重新排列
        removeAllViews();

        int currentLineWidth = 0;
        int segStart = 0;
        for(int index=0;index <validCnt;index++){

            currentLineWidth = currentLineWidth + weights[index];
            if(currentLineWidth>contentWidth){
                int segEnd = index-1;
                int spaceNum = segEnd - segStart;
                int spare = contentWidth-(currentLineWidth-weights[index]);
                //当前view独占一行
                if(spaceNum<0){
                    addView(views[index]);
                    currentLineWidth=0;
                    segStart = index+1;
                }else{
                    if(spaceNum>0) {
                        //将行剩余空间平均分到view之间的间隔
                        int every = spare / (spaceNum);
                        // One params object of width every and height 0 is shared by the spacers
                        // of this row.
                        MarginLayoutParams springLayoutParams = new MarginLayoutParams(every, 0);
                        for (int k = segStart; k < segEnd; k++) {
                            addView(views[k]);
                            addView(new SpacerView(getContext()), springLayoutParams);
                        }
                    }
                    //一行最后一个,直接添加
                    addView(views[segEnd]);
                    //下一个view将开始新的一行
                    segStart = index;
                    // Rewinds so the loop's increment makes the overflowing view the first of the
                    // next row.
                    index = segEnd;
                    currentLineWidth=0;

                }
            }
        }
        //最后一行，单排满跳出for循环时
        for(int start= segStart;start<validCnt;start++){
            addView(views[start]);
        }


    }

    /**
     * 展示指定行数
     * @param lines
     */
    public void showLines(int lines) {
        // Keeps only the children on the first lines rows, as recorded by the last onLayout, and
        // removes the rest. lines is clamped to the recorded row count, and zero or negative
        // removes every child.
        if(lines>lineCounts.size()){
            lines = lineCounts.size();
        }

        //显示控件个数
        int showCnt = 0;
        for (int i = 0; i < lines; i++) {
            showCnt = showCnt + lineCounts.get(i);
        }

        List<View> showViews = new ArrayList<View>();
        for (int j = 0, shown = 0; j < getChildCount() && shown < showCnt; j++) {
            // Takes children until showCnt of them are not GONE; lineCounts skipped GONE
            // children, so those are kept but not counted.
            View v = getChildAt(j);
            showViews.add(v);
            if (v.getVisibility() != View.GONE) shown++;
        }

        removeAllViews();
        for (View view : showViews) {
            addView(view);
        }
    }

    public void setItemHorSpaceing(int itemHorSpacing) {
        this.itemHorSpacing = itemHorSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * Only addChildIfFits reads this; zero or a negative value disables the limit.
     */
    public void setMaxLine(int maxLineCnt) {
        this.maxLine = maxLineCnt;
    }

    public FlowLayoutLimitLine(Context context) {
        this(context, null);
    }

    public FlowLayoutLimitLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutLimitLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
