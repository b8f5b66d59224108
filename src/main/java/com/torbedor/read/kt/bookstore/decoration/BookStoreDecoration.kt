/*
 * Gives each RecyclerView item a dp2px(15) inset on the left, top and right and a zero bottom
 * inset. A view tag equal to true drops the matching side. The adapter's first position may
 * instead take startOffset on the left, and the last position endOffset at the bottom.
 */
package com.torbedor.read.kt.bookstore.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.R
import util.DensityUtil

/**
 * 书城RecyclerView的ItemDecoration
 */
class BookStoreDecoration() : RecyclerView.ItemDecoration() {

    /**
     * Left inset passed through dp2px for adapter position 0; a value of 0 or less leaves the
     * first item on the normal rules.
     */
    var startOffset = 0
    var endOffset = 0

    constructor(startOffset: Int, endOffset: Int) : this() {
        this.startOffset = startOffset
        this.endOffset = endOffset
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without an adapter the position checks cannot be made, so outRect keeps whatever it
        // held.
        if (parent.adapter == null) return
        val itemPosition = parent.getChildAdapterPosition(view)
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager
        val first = itemPosition == 0
        val end = itemPosition == parent.adapter!!.itemCount - 1
        val notNeedStartOffset =
            view.getTag(R.id.book_store_view_tag_not_need_start_offset)
        val notNeedTopOffset =
            view.getTag(R.id.book_store_view_tag_not_need_top_offset)
        val notNeedEndOffset =
            view.getTag(R.id.book_store_view_tag_not_need_end_offset)
        val notNeedBottomOffset =
            view.getTag(R.id.book_store_view_tag_not_need_bottom_offset)

        // 第一个item右边的间距15，最后一个item左边的间距15
        // tag传入true表示不需要添加间距
        val left = when {
            // This check runs before the tag, so a positive startOffset wins even on a tagged
            // view; for example, startOffset 8 gives dp2px(8) at position 0.
            first && startOffset > 0 -> DensityUtil.dp2px(startOffset)
            notNeedStartOffset == true -> 0
            else -> DensityUtil.dp2px(15)
        }
        val top = if (notNeedTopOffset == true) 0 else DensityUtil.dp2px(15)
        val right = if (notNeedEndOffset == true) 0 else DensityUtil.dp2px(15)
        val bottom = when {
            end && endOffset > 0 -> DensityUtil.dp2px(endOffset)
            notNeedBottomOffset == true -> 0
            else -> DensityUtil.dp2px(0)
        }

        outRect[left, top, right] = bottom
    }
}
