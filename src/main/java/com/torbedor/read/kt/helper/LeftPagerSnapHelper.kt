/*
 * Makes a RecyclerView come to rest with a child's leading edge on the start padding line, instead
 * of centred, while PagerSnapHelper still limits a fling to one page. When scrolling settles,
 * findSnapView picks a view and calculateDistanceToFinalSnap gives the scroll needed to reach it.
 * Both methods measure a child's decorated start against startAfterPadding, or against 0 when
 * clipToPadding is off. The chosen child is normally the one nearest that line. If the adapter's
 * final item is visible and enough of its last child shows, that item is chosen so the list can
 * rest at its end. The two OrientationHelpers are created on first use and kept in fields.
 */
package com.torbedor.read.kt.helper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.abs
import kotlin.math.max

class LeftPagerSnapHelper : PagerSnapHelper() {
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    /**
     * Returns [dx, dy], and an axis the layout manager cannot scroll gets 0, so a vertical list
     * only moves on y.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = calculateDistance(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = calculateDistance(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical is checked first, so a manager that reports both axes is measured vertically.
        return if (layoutManager.canScrollVertically()) {
            findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else {
            findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        }
    }


    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
    }


    private fun calculateDistance(layoutManager: RecyclerView.LayoutManager, targetView: View, helper: OrientationHelper): Int {
        // Example: with clipToPadding on, startAfterPadding 32 and a child starting at 200 give
        // 168, a forward scroll, while a child at -50 gives -82.
        val space = if (layoutManager.clipToPadding) helper.startAfterPadding else 0
        return helper.getDecoratedStart(targetView) - space
    }

    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        var i: Int
        var distance: Int
        var absDistance: Int = 0
        var closestChild: View? = null
        if (childCount == 0) {
            return null
        }
        val space = if (layoutManager.clipToPadding) helper.startAfterPadding else 0
        var lastPosition = 0
        // For staggered grids the last visible position is the largest per-span value. Only 1 to 3
        // spans are read here; with more spans the value is 0.
        if (layoutManager is StaggeredGridLayoutManager) {
            lastPosition = layoutManager.findLastVisibleItemPositions(IntArray(layoutManager.spanCount)).let {
                when (layoutManager.spanCount) {
                    1 -> it[0]
                    2 -> max(it[0], it[1])
                    3 -> max(max(it[0], it[1]), it[2])
                    else -> 0
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            lastPosition = layoutManager.findLastVisibleItemPosition()
        }
        // When the last item is mostly visible, snap to it instead of the closest child
        if (lastPosition == layoutManager.itemCount - 1 && childCount > 1) {
            // The last attached child is treated as the final item's view, and the !! relies on
            // childCount > 1.
            val view = layoutManager.getChildAt(childCount - 1)!!
            // Example: width 1080, child start 700 and size 400 leave 380 visible, which is more
            // than 360, so the final item wins.
            if (layoutManager.width - helper.getDecoratedStart(view) > helper.getDecoratedMeasurement(view) * 0.9f) {
                return layoutManager.findViewByPosition(lastPosition)
            }


        }
        i = 0
        // Starting at Integer.MAX_VALUE makes the first child the first candidate. Because the
        // test is strict, a tie keeps the earlier child.
        absDistance = Integer.MAX_VALUE

        while (i < childCount) {
            val child = layoutManager.getChildAt(i)
            distance = abs(helper.getDecoratedStart(child) - space)
            if (distance < absDistance) {
                absDistance = distance
                closestChild = child
            }
            i++
        }
        return closestChild
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Built once and then reused on every later call.
        return verticalHelper ?: OrientationHelper.createVerticalHelper(layoutManager).apply { verticalHelper = this }
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return horizontalHelper ?: OrientationHelper.createHorizontalHelper(layoutManager).apply { horizontalHelper = this }
    }


}
