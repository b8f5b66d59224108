/*
 * Draws a stroked chevron whose two arms start near the right edge and meet at a tip that moves
 * left as progress goes from 0 to 1, redrawing on every progress change. Progress is set directly,
 * stepped by back and forward, or animated through the "progress" property by resetWithAnimation
 * and startAnim.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.torbedor.read.R
import kotlin.math.max
import kotlin.math.min

@Keep
class PulledArrowView(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var paint = Paint()
    private var path = Path()
    var lineW = 0F
    var lineH = 0F

    private fun getLineBaseStart(): Float {
        // X of both arm ends: the right edge minus the stroke width and the end padding.
        return width - lineW - paddingEnd
    }

    var progress = 0F
        set(value) {
            field = value
            invalidate()
        }

    fun back(step: Int = 1) {
        // Step is an Int, so the default of 1 drops any progress up to 1 straight to 0.
        progress = max(progress - step, 0F)
    }

    fun forward(step: Float = 0.1F) {
        progress = min(progress + step, 1F)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.moveTo(getLineBaseStart(), (height - lineH) / 2F)
        // The tip travels across the width less two stroke widths and both paddings; width 100,
        // stroke 5 and no padding give base 95 and span 90, so progress 0.5 puts the tip at 50.
        val f = getLineBaseStart() - ((width - lineW * 2 - paddingStart - paddingEnd) * progress)
        path.lineTo(f, height / 2f)
        path.lineTo(getLineBaseStart(), height / 2f + lineH / 2f)
        canvas.drawPath(path, paint)
    }

    fun resetWithAnimation() {
        if (progress > 0) {
            ObjectAnimator.ofFloat(this, "progress", progress, 0F).setDuration(100).start()
        }
    }

    private var animator: ObjectAnimator? = null

    init {
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#EEEEEE")
        paint.style = Paint.Style.STROKE
        lineW = this.context.resources.getDimension(R.dimen.dp_5)
        paint.strokeWidth = lineW
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.isDither = true
        minimumHeight = this.context.resources.getDimensionPixelOffset(R.dimen.dp_50)
        lineH = this.context.resources.getDimension(R.dimen.dp_40)
    }

    fun startAnim() {
        (animator ?: ObjectAnimator.ofFloat(this, "progress", 0f, 1f).also { animator = it }).apply {
            repeatMode = ValueAnimator.RESTART
            duration = 700
            start()
        }
    }
}
