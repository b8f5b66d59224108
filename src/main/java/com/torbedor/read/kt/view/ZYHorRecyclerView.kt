/*
 * Keeps a horizontally scrolling list from losing its drags to a scrolling parent. On touch down
 * it claims the gesture. On each move it hands the gesture back to the parent once the drag is
 * mostly vertical or the list can no longer scroll in the dragged direction. Up and cancel always
 * release the claim. Measuring can also be pinned to a height set from outside.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP

class ZYHorRecyclerView : RecyclerView {

    /**
     * Zero means no fixed height; only a positive value set through setHeight changes what
     * onMeasure reports.
     */
    private var fixedHeight: Int = 0
    /**
     * Coordinates of the last ACTION_DOWN. They are not updated on moves, so each move is compared
     * with where the touch began.
     */
    private var lastTouchX = 0
    private var lastTouchY = 0

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup()
    }

    private fun setup() {
        isNestedScrollingEnabled = false
        setHasFixedSize(true)
    }

    /**
     * Example: down at (100, 50), then a move to (80, 55). The dx of -20 outweighs the dy of 5 and
     * is negative, so the parent is blocked only while canScrollHorizontally(1) is true. At the
     * end of the list the parent may take over.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (parent == null) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x.toInt()
                lastTouchY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x.toInt()
                val currentY = ev.y.toInt()
                if (Math.abs(currentX - lastTouchX) > Math.abs(currentY - lastTouchY)) {
                    //When scrolling horizontally, keep the event from the parent while this view can still scroll that way.
                    if (currentX - lastTouchX < 0) {
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(1))
                    } else
                        if (currentX - lastTouchX > 0) {
                            parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(-1))
                        }
                } else {
                    //If we scroll vertically, parents respond to this event
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        APP.setEnableScrollToLeft(false)
        APP.setEnableScrollToRight(false)
        return super.onInterceptTouchEvent(e)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        try {
            super.onMeasure(widthSpec, heightSpec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (fixedHeight > 0) {
            setMeasuredDimension(
                widthSpec,
                MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    fun setHeight(height: Int) {
        fixedHeight = height
    }

}
