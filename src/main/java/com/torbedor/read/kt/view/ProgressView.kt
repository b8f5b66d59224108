/*
 * Draws a horizontal bar: a full-width background and, on top, a fill whose width is progress
 * times the view width, both as paths with only the left corners rounded. Colors, starting
 * progress and corner size come from styled attributes, with a theme color as the fallback for
 * both colors. onMeasure and onSizeChanged resize rectFBg and rectFProgress, and onDraw rebuilds
 * both paths from them on every frame.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.torbedor.read.R
import kotlin.math.min

class ProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val bgPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    var corner: Float = 0f
    /**
     * Eight values, an x and y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect reads them.
     */
    private val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    var rectFBg = RectF()
    var rectFProgress = RectF()
    var pathBg = Path()
    var pathProgress = Path()
    /**
     * Capped at 1 but with no lower bound. The fill uses the current background width, so 0.3 on a
     * 200 px view gives a 60 px fill. Before the first measure that width is 0, so the fill stays
     * empty until setRectSize recomputes it.
     */
    var progress = 0.5f
        set(value) {
            field = min(1f, value)

            rectFProgress.set(0f, 0f, rectFBg.width() * field, rectFProgress.height())
            // postInvalidate lets progress be set from a non-UI thread.
            postInvalidate()
        }

    init {
        // Without attrs the paints keep Paint's default color and every radius stays 0.
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, defStyleRes)
            // Attributes are read by their index in R.styleable.ProgressView, and the array must
            // be recycled once read.
            val bgColor = ta.getColorStateList(0)
            val progressColor = ta.getColorStateList(3)
            bgPaint.color = bgColor?.defaultColor ?: ContextCompat.getColor(context, R.color.app_theme_color_transparent_1A)
            progressPaint.color = progressColor?.defaultColor ?: ContextCompat.getColor(context, R.color.app_theme_color_transparent_1A)
            progress = ta.getFloat(2, 0f)

            corner = ta.getDimension(1, 0f)
            // only the left corners are rounded
            radii[0] = corner
            radii[1] = corner
            radii[6] = corner
            radii[7] = corner
            ta.recycle()
        }
    }

    /**
     * Recomputed from the stored progress, so a resize keeps the same fraction filled.
     */
    private fun setRectSize(width: Int, height: Int) {
        rectFBg.set(0f, 0f, width.toFloat(), height.toFloat())
        rectFProgress.set(0f, 0f, width.toFloat() * progress, height.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both paths are reset and rebuilt from the current rects on each draw, so size or
        // progress changes since the last frame appear without extra bookkeeping.
        pathBg.reset()
        pathBg.addRoundRect(rectFBg, radii, Path.Direction.CW)
        canvas.drawPath(pathBg, bgPaint)

        pathProgress.reset()
        pathProgress.addRoundRect(rectFProgress, radii, Path.Direction.CW)
        canvas.drawPath(pathProgress, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        setRectSize(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setRectSize(w, h)
    }

    fun setColorBg(@ColorInt color: Int) {
        bgPaint.color = color
        // invalidate must run on the UI thread, unlike the postInvalidate used by the progress
        // setter.
        invalidate()
    }

    fun setColorProgress(@ColorInt color: Int) {
        progressPaint.color = color
        invalidate()
    }
}
