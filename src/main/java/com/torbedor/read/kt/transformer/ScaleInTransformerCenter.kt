/*
 * Scales ViewPager2 pages around their vertical centre. Pages shrink linearly from full size at
 * position 0 to minScale at ±1 and hold minScale farther out. For pages more than one page away,
 * the horizontal pivot moves from mid-width toward the edge facing the current page and reaches it
 * at two pages away. The nearer pages keep a centred pivot.
 */
package com.torbedor.read.kt.transformer

import android.view.View

/**
* 以页面中心点缩放，两侧页面的缩放中心随位置向中间移动
*/
class ScaleInTransformerCenter(minScale: Float) : BasePageTransformer() {

    private var minScale: Float = DEFAULT_MIN_SCALE

    init {
        this.minScale = minScale
    }

    override fun transformPage(view: View, position: Float) {
        val pageWidth: Int = view.width
        val pageHeight: Int = view.height
        view.pivotX = pageWidth / 2f
        view.pivotY = pageHeight / 2f

        if (position < -1) {//[-Infinity,-1)
            // 当前页的左页，不可见，缩小到minScale
            view.scaleX = minScale
            view.scaleY = minScale
            if (position < -2) {
                view.pivotX = pageWidth.toFloat()
            } else {
                // This adds to the mid-width pivot set above; for example, position -1.5 gives
                // 0.5w + 0.25w = 0.75w.
                view.pivotX += pageWidth * ((-position - 1) * 0.5f)
            }
        } else if (position <= 1) { //[-1,1]
            if (position < 0) {//[-1,0] 手指从右往左滑动（页面向左滚动）
                // 当前页向左滚动，当前页缩小，左边页面变大，直到当前页缩小到minScale结束
                val scaleFactor = minScale + (1 + position) * (1 - minScale)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            } else {//(0,1]:手指从左往右滑动（页面向右滚动），
                val scaleFactor = minScale + (1 - position) * (1 - minScale)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
        } else {//(1,+Infinity]
            // This page is way off-screen to the right.
            if (position > 2) {
                view.pivotX = 0f
            } else {
                // This subtracts from the mid-width pivot; for example, position 1.5 gives 0.25w.
                view.pivotX -= pageWidth * ((position - 1) * 0.5f)
            }
            view.scaleX = minScale
            view.scaleY = minScale
        }
    }

    companion object {
        const val DEFAULT_MIN_SCALE: Float = 0.85f
    }
}
