/*
 * Lets an image view switch, on each click, between its first measured size and 1.8 times that
 * size over 300 ms. The ObjectAnimator drives the "scale" property, which it resolves to setScale.
 * setScale rewrites the layout params from the saved original size and requests layout. Clicks are
 * ignored until both original dimensions are known and while an animation is running.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView

class ScaleImageView : AppCompatImageView {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * These are captured in onMeasure and then kept, so every scale is relative to the first
     * non-zero measured size, not the enlarged one.
     */
    private var originalWidth : Int = 0
    private var originalHeight : Int = 0
    private var currentScale : Float = 1.0f

    private fun initView(context: Context) {
        // The property name "scale" is looked up as the setScale method; the animation runs from 1
        // to 1.8.
        scaleAnimator = ObjectAnimator.ofFloat(this, "scale", 1f, 1.8f).apply {
            duration = 300L // 动画持续时间（毫秒）
        }

        // 设置点击事件监听器
        setOnClickListener {
            // Before a non-zero measurement, setScale would compute a size of 0, so the click does
            // nothing.
            if (originalWidth == 0 || originalHeight == 0) return@setOnClickListener
            // Ignoring clicks during a run keeps expanded in step with the direction the animator
            // last played.
            if (!scaleAnimator.isRunning) {
                if (expanded) {
                    // reverse plays the animation from 1.8 back to 1, restoring the original size.
                    scaleAnimator.reverse() // 反向动画
                } else {
                    scaleAnimator.start()
                }
                expanded = !expanded
            }
        }

    }

    private var expanded = false

    private lateinit var scaleAnimator: ObjectAnimator

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: the first measure is 100x60 and an expand sets the params to 180x108; later
        // measures do not overwrite 100x60. A first measure of 0 is retried on the next pass.
        if (originalWidth == 0) {
            originalWidth = measuredWidth
        }
        if (originalHeight == 0) {
            originalHeight = measuredHeight
        }
    }

    @Keep
    fun setScale(scale: Float) {
        currentScale = scale
        val newWidth = (originalWidth * scale).toInt()
        val newHeight = (originalHeight * scale).toInt()
        // If the view has no layout params yet, nothing changes. Sizes are truncated; for example,
        // 100 * 1.8 gives 180.
        layoutParams?.apply {
            width = newWidth
            height = newHeight
            requestLayout()
        }
    }
}
