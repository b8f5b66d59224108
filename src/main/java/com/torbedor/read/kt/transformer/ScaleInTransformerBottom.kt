/*
 * Scales ViewPager2 pages around a point near their bottom. Pages shrink linearly from full size
 * at position 0 to minScale at ±1 and hold minScale farther out. Pages in [-1, 1] keep a centred
 * horizontal pivot. Farther pages slide their pivot from mid-width toward the edge facing the
 * current page, reaching that edge at two pages away and staying there beyond.
 */
package com.torbedor.read.kt.transformer

import android.view.View

class ScaleInTransformerBottom(minScale:Float): BasePageTransformer() {

    private var minScale: Float = DEFAULT_MIN_SCALE

    init {
        this.minScale = minScale
    }


    /**
     * 以靠近底部的点为中心缩放页面，两侧页面的缩放中心随位置向中间移动
     */
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height
        // The pivot sits at 90% of the height, so scaling pulls the page toward a point close to
        // its bottom edge.
        view.pivotY =pageHeight*0.9f
        view.pivotX = pageWidth / 2f

        if (position < -1) {//[-Infinity,-1)
            // 当前页的左页，不可见，缩小到minScale
            view.scaleX = minScale
            view.scaleY = minScale

            if (position < -2){
                view.pivotX = pageWidth.toFloat()
            } else {
                // This relies on pivotX having just been set to half the width above; for example,
                // position -1.5 gives 0.5w + 0.25w = 0.75w.
                view.pivotX += pageWidth*((-position-1) * 0.5f)
            }

        }else if (position <= 1) { //[-1,1]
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

            if (position > 2){
                view.pivotX = 0f
            } else {
                // This also starts from the half-width pivot; for example, position 1.5 gives 0.5w
                // - 0.25w = 0.25w, and 2 reaches the left edge.
                view.pivotX -= pageWidth*((position-1) * 0.5f)
            }

            view.scaleX = minScale
            view.scaleY = minScale
        }
    }

    companion object{
        const val DEFAULT_MIN_SCALE: Float = 0.85f
    }
}
