/*
 * Scales each ViewPager2 page by its offset from the current page. The current page is full size,
 * and its neighbours shrink linearly toward minScale. Pages more than one page away stay at
 * minScale. The horizontal pivot slides toward the edge that faces the centre page, so a shrinking
 * neighbour stays anchored toward the middle.
 */
package com.torbedor.read.kt.transformer

import android.view.View

class ScaleInTransformer(minScale: Float) : BasePageTransformer() {

    private var minScale: Float = DEFAULT_MIN_SCALE

    init {
        this.minScale = minScale
    }

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height
        // Both pivots are reset to the centre on every call, and the branches below then overwrite
        // pivotX.
        view.pivotY = pageHeight / 2f
        view.pivotX = pageWidth / 2f

        if (position < -1) {//[-Infinity,-1)
            // 当前页的左页，不可见，缩小到minScale
            view.scaleX = minScale
            view.scaleY = minScale
            view.pivotX = pageWidth.toFloat()
        }else if (position <= 1) { //[-1,1]
            if (position < 0) {//[-1,0] 手指从右往左滑动（页面向左滚动）
                // 当前页向左滚动，当前页缩小，左边页面变大，直到当前页缩小到minScale结束
                val scaleFactor = minScale + (1 + position) * (1 - minScale)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // The pivot moves from mid-width at 0 to the right edge at -1; for example, -0.5
                // gives 0.75 of the width.
                view.pivotX = pageWidth * ((-position) * 0.5f + 0.5f)
            } else {//(0,1]:手指从左往右滑动（页面向右滚动），
                val scaleFactor = minScale + (1 - position) * (1 - minScale)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // This mirrors the left case: the pivot goes from mid-width at 0 to the left edge
                // at 1, so 0.5 gives 0.25 of the width.
                val dx: Float = pageWidth * ((1 - position) * 0.5f)
                view.pivotX = dx
            }
        } else {//(1,+Infinity]
            // This page is way off-screen to the right.
            view.pivotX = 0f
            view.scaleX = minScale
            view.scaleY = minScale
        }
    }

    companion object {
        const val DEFAULT_MIN_SCALE: Float = 0.85f
    }
}
