/*
 * Aligns the settled child's leading edge with the start padding on top of LinearSnapHelper, whose
 * fling can pass several items. findSnapView and calculateDistanceToFinalSnap both measure
 * decorated starts against startAfterPadding, or against 0 when clipToPadding is off, so the
 * chosen view scrolls exactly onto that line. The nearest-start child is chosen unless the final
 * item is visible and mostly shown. Only a LinearLayoutManager supplies a real last visible
 * position for that check; other managers use 0.
 */
package com.torbedor.read.kt.helper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class LeftSnapHelper : LinearSnapHelper() {
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    /**
     * Gives [dx, dy], with 0 on any axis the manager cannot scroll.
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
        // A manager that scrolls both ways is measured on the vertical axis.
        return if (layoutManager.canScrollVertically()) {
            findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else {
            findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        }
    }

    /**
     * The fling target comes unchanged from LinearSnapHelper, which finds its reference view
     * through the overridden findSnapView.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
    }


    private fun calculateDistance(layoutManager: RecyclerView.LayoutManager, targetView: View, helper: OrientationHelper): Int {
        // Example: with padding 24 applied, a child starting at 10 gives -14, a scroll back toward
        // the start.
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


        // Stays 0 for managers that are not LinearLayoutManager.
        val lastPosition = if (layoutManager is LinearLayoutManager) {
            layoutManager.findLastVisibleItemPosition()
        } else {
            0
        }

        // When the last item is mostly visible, snap to it instead of the closest child
        if (lastPosition == layoutManager.itemCount - 1 && childCount > 1) {
            val view = layoutManager.getChildAt(childCount - 1)!!
            if (layoutManager.width - helper.getDecoratedStart(view) > helper.getDecoratedMeasurement(view) * 0.9f) {
                // Example: width 720, start 400 and size 300 leave 320 visible, which is more than
                // 270, so the final item is returned.
                return layoutManager.findViewByPosition(lastPosition)
            }

        }
        i = 0
        // The first child always beats MAX_VALUE, and ties keep the earlier child.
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
        // Cached after the first call.
        return verticalHelper ?: OrientationHelper.createVerticalHelper(layoutManager).apply { verticalHelper = this }
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return horizontalHelper ?: OrientationHelper.createHorizontalHelper(layoutManager).apply { horizontalHelper = this }
    }


}
