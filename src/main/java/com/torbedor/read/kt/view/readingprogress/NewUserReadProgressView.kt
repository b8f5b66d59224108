/*
 * Draws the same reading-progress bar as ReadTaskProgressView but with each node centred one full
 * interval later, so the last mark sits at the track's right end. Progress is split evenly across
 * all nodes. Intervals stretch to fill a HorizontalScrollView parent, with half an icon kept free
 * at the end. The base class's measure, layout and draw run through these overrides.
 */
package com.torbedor.read.kt.view.readingprogress

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

/**
 * 阅读进度节点显示
 */
class NewUserReadProgressView : ReadTaskProgressView {

    @Suppress("ktlint:standard:property-naming")
    private val childViewCache: MutableMap<Int, View> = mutableMapOf()


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Puts node centres at (index + 1) intervals past the left padding. With an interval of 100,
     * index 0 is at paddingLeft + 100, and the last index lands on the track's right edge.
     */
    override fun markCenterX(widthPerSpan: Float, index: Int): Float {
        return super.paddingLeft + widthPerSpan + index * widthPerSpan
    }

    /**
     * Half the mark icon, rounded up (for example 25 gives 13), so the icon centred on the track
     * end is not clipped.
     */
    override fun getExtraOffsetEnd(): Int {
        return (markIconSize + 1) / 2
    }

    override fun getMarkDrawable(index: Int): Drawable {
        return super.getMarkDrawable(index)
    }

    /**
     * Gives every node an equal share of 1/mSpanCount, with no halving of the first node. Times 5,
     * 15, 30 and progress 10 give 1/3 + 1/3·(10−5)/(15−5) = 0.5, and the loop then stops at 15.
     */
    override fun progressFraction(): Float {
        var total = 1.0f
        if (mTimeProgress < mTimeMax) {
            total = 0f
            var lastMinute = 0
            val end = mSpanCount
            for (index in 0 until end) {
                val perNodeRate = 1.0f / mSpanCount
                val currentMinute = mReadingTaskAdapter?.getTimeAt(index) ?: 0
                total += if (currentMinute == lastMinute) {
                    if (mTimeProgress >= currentMinute) perNodeRate else 0f
                } else {
                    perNodeRate * (currentMinute.coerceAtMost(mTimeProgress) - lastMinute) / (currentMinute - lastMinute)
                }
                if (currentMinute >= mTimeProgress) break
                lastMinute = currentMinute
            }
        }
        return total
    }

    override fun calContentWidth(): Int {
        val limitCount = minOf(mScrollLimitCount, mSpanCount).let {
            if (it == 0) 1
            else it
        }
        // 节点数未超出可展示数量时，为末尾标记预留半个图标宽度
        val measuredWidth = if (mSpanCount in 1..mScrollLimitCount) (markIconSize + 1) / 2 else 0
        // Divides the parent's visible width, minus padding and the reserved half icon, by at most
        // mScrollLimitCount intervals. The zero guard above avoids dividing by zero.
        val width = if (parent is HorizontalScrollView) {
            ((parent as HorizontalScrollView).measuredWidth - paddingLeft - paddingRight - measuredWidth) / limitCount
        } else {
            mProgressIntervalWidth
        }
        mCalProgressIntervalWidth =width
        return mSpanCount * mCalProgressIntervalWidth
    }

    override fun findChildView(id: Int): View? {
        var view = childViewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                childViewCache[id] = view
            }
        }
        return view
    }

    override fun clearChildViews() {
        childViewCache.clear()
    }

}
