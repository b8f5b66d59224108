/*
 * Keeps mostly horizontal drags inside this layout instead of letting the parent take them. Each
 * intercept check calls APP to set both the scroll-to-left and scroll-to-right flags to false.
 * dispatchTouchEvent asks the parent not to intercept on down. On each move, it hands control back
 * only when the vertical step is larger than 1.2 times the horizontal step. Any other action
 * releases the parent. initView and onFinishInflate do nothing.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.torbedor.iReader.app.APP

import kotlin.math.abs

class ZYFrameLayout : FrameLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }


    fun initView(context: Context) {
    }


    override fun onFinishInflate() {
        super.onFinishInflate()

    }


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Both flags are set to false on every intercept check, and nothing in this class sets
        // them back to true.
        APP.setEnableScrollToLeft(false)
        APP.setEnableScrollToRight(false)
        return super.onInterceptTouchEvent(ev)
    }


    /**
     * These hold the previous event's position and are updated on every move, so the ratio test
     * compares single steps, not the whole drag.
     */
    private var lastTouchX: Float = 0.0f
    private var lastTouchY: Float = 0.0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        (this.parent as? ViewGroup)?.apply {
            // Pointer down and up actions carry index bits, so they never equal ACTION_DOWN or
            // ACTION_MOVE; they fall to else and release the parent.
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = ev.x
                    lastTouchY = ev.y
                    requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val moveX = lastTouchX - ev.x
                    val moveY = lastTouchY - ev.y
                    // Example: a step of dx=10, dy=13 gives 13 > 12, so the parent may intercept;
                    // dy=12 is not greater than 12, so this view keeps the gesture.
                    if (abs(moveY) > abs(moveX) * 1.2) {
                        requestDisallowInterceptTouchEvent(false)
                    } else {
                        requestDisallowInterceptTouchEvent(true)
                    }
                    lastTouchX = ev.x
                    lastTouchY = ev.y

                }

                else -> {
                    requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // The event always goes through normal dispatch; this method only changes what the parent
        // is allowed to intercept.
        return super.dispatchTouchEvent(ev)
    }
}
