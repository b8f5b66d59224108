/*
 * Draws a horizontal progress bar as two rounded paths: a full-size background and a fill whose
 * width is the view width times progress. An optional mask color is painted over the whole bar
 * last. layoutRects sets both rectangles and runs from onMeasure and onSizeChanged, while the
 * progress setter only resizes the fill, so the fill stays empty until the view has been laid out.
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

class ProgressViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val bgPaint = Paint()
    private val progressPaint = Paint()
    private var maskPaint: Paint? = null

    /**
     * Radii follow Path.addRoundRect order, an x and y per corner going clockwise from top-left;
     * init fills only the top-left and bottom-left pairs, so the right end of each bar stays
     * square.
     */
    private val cornerRadii = FloatArray(8) { 0f }
    var rectFBg = RectF()
    var rectFProgress = RectF()
    var pathBg = Path()
    var pathProgress = Path()
    var corner = 0f

    /**
     * 进度，上限为1
     * */
    var progress = 0.5f
        set(value) {
            // Only the upper bound is clamped; on a bar 200 px wide, 0.25 gives a fill 50 px wide.
            field = min(1f, value)
            // Keeps the current fill height, which is zero before the first layout.
            rectFProgress.set(0f, 0f, rectFBg.width() * field, rectFProgress.height())
            postInvalidate()
        }

    init {
        attrs?.let {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, defStyleRes)
            // Index 0 holds the background color, 3 the progress color, 2 the start progress and 1
            // the corner size; a missing color falls back to the theme color below, and without
            // attrs the paints keep their default color.
            val bgColor = styledAttributes.getColorStateList(0)
            val progressColor = styledAttributes.getColorStateList(3)

            bgPaint.color = bgColor?.defaultColor ?: ContextCompat.getColor(context, R.color.app_theme_color_transparent_1A)
            progressPaint.color =
                progressColor?.defaultColor ?: ContextCompat.getColor(context, R.color.app_theme_color_transparent_1A)

            progress = styledAttributes.getFloat(2, 0f)
            corner = styledAttributes.getDimension(1, 0f)

            cornerRadii[0] = corner
            cornerRadii[1] = corner
            cornerRadii[6] = corner
            cornerRadii[7] = corner

            styledAttributes.recycle()
        }
    }

    private fun layoutRects(width: Int, height: Int) {
        rectFBg.set(0f, 0f, width.toFloat(), height.toFloat())
        rectFProgress.set(0f, 0f, rectFBg.width() * progress, rectFBg.height())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        pathBg.reset()
        pathBg.addRoundRect(rectFBg, cornerRadii, Path.Direction.CW)
        canvas.drawPath(pathBg, bgPaint)

        pathProgress.reset()
        pathProgress.addRoundRect(rectFProgress, cornerRadii, Path.Direction.CW)
        canvas.drawPath(pathProgress, progressPaint)

        // Drawn after the fill, so a mask color covers both background and progress.
        maskPaint?.let {
            canvas.drawPath(pathBg, it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layoutRects(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutRects(w, h)
    }

    fun clearMask() {
        maskPaint = null
    }

    fun setColorMask(@ColorInt color: Int) {
        if (maskPaint == null) {
            maskPaint = Paint()
        }
        maskPaint?.color = color
    }

    fun setColorBg(@ColorInt color: Int) {
        this.bgPaint.color = color
    }

    fun setColorProgress(@ColorInt color: Int) {
        this.progressPaint.color = color
    }
}
