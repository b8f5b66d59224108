package com.torbedor.read.kt.subscribe.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util

/**
 * Spacing of a horizontal card list: edgeDp before the first card and after the last one, gapDp
 * between two cards. A lone card is laid out as wide as the screen less both edges.
 */
open class HorScrollCardItemDecoration(edgeDp: Float, gapDp: Float) : RecyclerView.ItemDecoration() {

    private val edge = Util.dipToPixel(APP.getAppContext(), edgeDp)
    private val gap = Util.dipToPixel(APP.getAppContext(), gapDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val left = if (position == 0) edge else gap
        val right = if (position == count - 1) edge else 0
        outRect.set(left, 0, right, 0)
    }
}
