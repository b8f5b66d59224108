package com.torbedor.read.kt.bookstore.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtil
import spacing.Side

class StoreItemDecoration : RecyclerView.ItemDecoration {

    /**
     * 上下左右的间距
     */
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    var first = 0
    var last = 0

    /**
     * 设定每一项框框边距
     *
     * @param offsetLeft   左边距
     * @param offsetTop    上边距
     * @param offsetRight  右边距
     * @param offsetBottom 下边距
     * @param first  第一个和其他的边距不一样并设定指定边距
     * @param last   最后一个和其他的边距不一样并设定指定边距
     */
    constructor(offsetLeft: Int, offsetTop: Int, offsetRight: Int, offsetBottom: Int, first: Int, last: Int) {
        this.left = DensityUtil.dp2px(offsetLeft)
        this.top = DensityUtil.dp2px(offsetTop)
        this.right = DensityUtil.dp2px(offsetRight)
        this.bottom = DensityUtil.dp2px(offsetBottom)
        // first replaces the leading edge of position 0 and last replaces the trailing edge of the
        // final position: left/right when horizontal, top/bottom when vertical.
        this.first = DensityUtil.dp2px(first)
        this.last = DensityUtil.dp2px(last)
    }

    /**
     * 设定除了最后一项的其他项右侧或地段边距，并且第一个右侧或低段也拥有边距
     *
     * @param space 边框间距
     * @param pos   设定方位，有这几个参数：L-左 T-上 R-右 B-下
     * @param first 首个 item 距离左侧或者上侧的边距
     * @param last  尾个 item 距离右侧或者下侧的边距
     */
    constructor(space: Int, pos: Side, first: Int, last: Int) {
        // A pos that matches none of these branches leaves all four sides at 0, so only first and
        // last spacing applies.
        left = if (pos === Side.L || pos === Side.LR) DensityUtil.dp2px(space) else 0
        top = if (pos === Side.T || pos === Side.TB) DensityUtil.dp2px(space) else 0
        right = if (pos === Side.R || pos === Side.LR) DensityUtil.dp2px(space) else 0
        bottom = if (pos === Side.B || pos === Side.TB) DensityUtil.dp2px(space) else 0
        this.first = DensityUtil.dp2px(first)
        this.last = DensityUtil.dp2px(last)
    }

    /**
     * 设定每一项框框边距
     *
     * @param space 各个项间距
     * @param pos   设定方位，有这几个参数：L-左 T-上 R-右 B-下
     */
    constructor(space: Int, pos: Side) : this(space, pos, space, space)

    /**
     * 设定每一项框框边距
     *
     * @param offset 各个项间距
     * @param first 第一个和其他的边距不一样并设定指定边距
     * @param last  最后一个和其他的边距不一样并设定指定边距
     */
    constructor(offset: Int, first: Int, last: Int) {
        this.left = DensityUtil.dp2px(offset)
        this.top = DensityUtil.dp2px(offset)
        this.right = DensityUtil.dp2px(offset)
        this.bottom = DensityUtil.dp2px(offset)
        this.first = DensityUtil.dp2px(first)
        this.last = DensityUtil.dp2px(last)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null) return
        // During removal animations this can be NO_POSITION (-1), so neither first nor last
        // matches.
        val itemPosition = parent.getChildAdapterPosition(view)
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager
        val first = itemPosition == 0
        val end = itemPosition == parent.adapter!!.itemCount - 1
        // The cast above throws ClassCastException for any non-linear layout manager; a
        // GridLayoutManager is a subclass and passes.
        if (linearLayoutManager.orientation == RecyclerView.HORIZONTAL) {
            outRect[if (first) this.first else left, top, if (end) last else right] = bottom
        } else {
            // With one item, first and last both apply: top = this.first and bottom = last.
            outRect[left, if (first) this.first else top, right] = if (end) last else bottom
        }
    }

}
