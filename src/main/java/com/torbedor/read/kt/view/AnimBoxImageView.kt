/*
 * Provides an image view that wobbles by animating its rotation through 0, 10, 0, -10 and 0
 * degrees. The animator is built lazily on the first startRotation call and then reused. Each pass
 * lasts 360 ms at constant speed and repeats three more times.
 */
package com.torbedor.read.kt.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

/**
 *  可播放左右摇动动画的图片
 */
class AnimBoxImageView :AppCompatImageView{

    private var rotateAnimator: ObjectAnimator? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context,attrs,defStyleAttr)


    private fun initAnimator() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(
                this,
                "rotation",
                0f,
                10f,
                0f,
                -10f,
                0f
            )
                .setDuration(360)
            rotateAnimator?.interpolator = LinearInterpolator()
            rotateAnimator?.repeatCount = 3
        }
    }

    fun startRotation(): Animator? {
        // A hidden or detached view gets no animation and the method returns null, so callers must
        // handle a null result.
        if (visibility != View.VISIBLE || !isAttachedToWindow || parent == null) {
            return null
        }
        initAnimator()
        // A shake already in progress is returned as it is rather than restarted.
        if (rotateAnimator != null && rotateAnimator!!.isRunning) {
            return rotateAnimator
        }
        rotateAnimator?.start()
        return rotateAnimator
    }
}
