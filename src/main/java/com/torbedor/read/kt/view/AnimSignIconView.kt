/*
 * Draws a fixed 32 dp sign-in icon that can shake and can show a small dot in its top-right
 * corner. playRotation starts a rotation animator after a one-second delay. The animator's end
 * listener restarts it once, so a normal play shakes twice; the second end clears animating and
 * redraws. The dot is hidden while animating is set. cancelRotation sets cancelRequested so that
 * the next end stops rather than replays.
 */
package com.torbedor.read.kt.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.torbedor.iReader.app.APP
import com.torbedor.read.R

import util.DensityUtil

/**
 *   签到按钮图标，带摇动动效（每次连续播放两遍），可显示红点
 */
class AnimSignIconView : View {

    /**
     * The icon sits 4 dp in from the top and left and is 24 dp wide, which leaves a 4 dp margin on
     * every side of the 32 dp box.
     */
    private val viewSize = DensityUtil.dp2px(32)
    private val iconSize = DensityUtil.dp2px(24)
    private val iconTop = DensityUtil.dp2px(4)
    private val iconLeft = DensityUtil.dp2px(4)
    private val icon = ContextCompat.getDrawable(context, R.drawable.icon_sign_btn)

    @Keep
    var coinTop = 0
    private var dotRadius = DensityUtil.dp2px(2).toFloat()
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rotateAnimator: ObjectAnimator? = null
    private var cancelRequested = false

    private var showDot = false
    private var animating = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        dotPaint.color = APP.getColor(R.color.color_ff5050)
    }

    private fun initRotateAnimator() {
        // This is cleared on every play so the first end triggers exactly one restart.
        cancelRequested = false
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(
                this,
                "rotation",
                0f,
                12f,
                -24f,
                18f,
                -12f,
                9f,
                -3f,
                0f
            )
                .setDuration(1000)
            rotateAnimator?.interpolator = LinearInterpolator()
            // Each run, including the restart from the end listener, waits one second before
            // shaking.
            rotateAnimator?.startDelay = 1000
            rotateAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The first end restarts the shake and sets the flag, so the following end
                    // drops into the else branch and finishes.
                    if (!cancelRequested) {
                        rotateAnimator?.start()
                        cancelRequested = true
                    } else {
                        animating = false
                        postInvalidate()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    fun playRotation() {
        if (visibility != View.VISIBLE) {
            return
        }
        initRotateAnimator()
        if (rotateAnimator == null) {
            return
        }
        // end() fires the end listener right away. With cancelRequested set, that listener clears
        // animating instead of restarting, and then the code below starts a fresh run.
        if (rotateAnimator!!.isRunning) {
            cancelRequested = true
            rotateAnimator?.end()
        }
        rotateAnimator?.start()
        animating = true
    }

    fun cancelRotation() {
        // A view that isn't visible is left alone, so an animation already running keeps going.
        if (visibility != View.VISIBLE) {
            return
        }
        // The flag is set before ending so the end listener finishes rather than replays, whether
        // it fires now or after the current run.
        cancelRequested = true
        if (rotateAnimator == null) {
            return
        }
        if (rotateAnimator!!.isRunning) {
            rotateAnimator?.end()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon?.draw(canvas)
        // The dot reappears only after the final end handler clears animating and calls
        // postInvalidate.
        if (showDot && !animating) {
            // The dot centre is one diameter from the top and right edges: with a 2 dp radius, it
            // sits at (28 dp, 4 dp).
            canvas.drawCircle(
                viewSize - dotRadius * 2,
                dotRadius * 2,
                dotRadius,
                dotPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            //将宽高模式设置为EXACTLY，强制宽高和viewSize指定的大小一致
            MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY)
        )
        // The bounds are set after the size is fixed; they never change because the measured size
        // is constant.
        icon?.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconSize + iconTop)
    }

    fun isShowDot(): Boolean {
        return showDot
    }

    fun setShowDot(showDot: Boolean) {
        this.showDot = showDot
        // postInvalidate schedules the redraw, so this setter can also be called from a thread
        // other than the UI thread.
        postInvalidate()
    }
}
