/*
 * Draws a like counter: the number as white text followed by an icon, both right-aligned inside
 * fixed padding. Setting num re-measures the text, so onMeasure sizes the view exactly to text,
 * gap, icon and padding. onMeasure also works out the text baseline that onDraw uses. Releasing a
 * touch runs a half-second animation that calls setScale through the property name, and onDraw
 * scales the icon by that factor.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.torbedor.read.R

class ZanView : View {

    private val textPaint: TextPaint
    private val bitmapPaint: Paint
    private val bitmapZan: Bitmap
    private val iconPadding: Float
    private val verticalPadding: Float
    private val textGap: Int
    /**
     * Pixel width of num as text. It is updated only by the num setter, so it stays 0 until num is
     * first set.
     */
    private var textWidth: Int = 0
    /**
     * Distance of the text baseline from the top, set in onMeasure; onDraw relies on a measure
     * having run first.
     */
    private var textBaseline: Float = 0f

    constructor(context: Context) : super(context) {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = context.resources.getDimension(R.dimen.font_size_small)
        textPaint.color = ContextCompat.getColor(context, R.color.public_white)
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmapZan = BitmapFactory.decodeResource(context.resources, R.drawable.icon_zan)
        iconPadding = context.resources.getDimension(R.dimen.dp_8)
        verticalPadding = context.resources.getDimension(R.dimen.dp_5)
        textGap = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = context.resources.getDimension(R.dimen.font_size_small)
        textPaint.color = ContextCompat.getColor(context, R.color.public_white)
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmapZan = BitmapFactory.decodeResource(context.resources, R.drawable.icon_zan)
        iconPadding = context.resources.getDimension(R.dimen.dp_8)
        verticalPadding = context.resources.getDimension(R.dimen.dp_5)
        textGap = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = context.resources.getDimension(R.dimen.font_size_small)
        textPaint.color = ContextCompat.getColor(context, R.color.public_white)
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmapZan = BitmapFactory.decodeResource(context.resources, R.drawable.icon_zan)
        iconPadding = context.resources.getDimension(R.dimen.dp_8)
        verticalPadding = context.resources.getDimension(R.dimen.dp_5)
        textGap = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This x places the text just left of the icon. Example: width 81, iconPadding 8, icon 40,
        // gap 5 and text 20 give x = 8, the left padding.
        canvas.drawText(
            num.toString(),
            width - iconPadding - bitmapZan.width - textGap - textWidth, textBaseline,
            textPaint
        )
        canvas.save()
        // Scales around the view centre, not the icon centre. Only the icon is scaled, because the
        // text is drawn before save.
        canvas.scale(scale, scale, width / 2F, height / 2F)
        canvas.drawBitmap(
            bitmapZan, width - bitmapZan.width - iconPadding, verticalPadding,
            bitmapPaint
        )
        canvas.restore()
    }

    var num: Int = 0
        set(value) {
            field = value
            // Layout must be requested because the text width, and so the view width, can change
            // with the number of digits.
            textWidth = textPaint.measureText(num.toString()).toInt()
            requestLayout()
            invalidate()
        }


    var liked: Boolean = false
    private var scale: Float = 1f

    @Keep
    fun setScale(scale: Float) {
        this.scale = scale
        invalidate()
    }

    /**
     * Ignores the parent's specs and reports an exact size. Example: text 20, gap 5, a 40x40 icon,
     * iconPadding 8 and verticalPadding 5 give 81 by 50. With ascent -30 and descent 8 the text is
     * 38 high, so deltaY is 6 and the baseline 36, centring the text vertically.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = textWidth + textGap + bitmapZan.width + iconPadding * 2
        val height = verticalPadding * 2 + bitmapZan.height
        val fontMetrics = textPaint.fontMetricsInt
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        val deltaY = (height - textHeight) / 2
        textBaseline =
            (deltaY - fontMetrics.ascent).toFloat()
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // Animates scale from 1 up to 1.2 and back to 1 over 500 ms. The super call
                    // still receives the event.
                    val anim = ObjectAnimator.ofFloat(this,"scale",1f,1.2f,1f)
                    anim.duration = 500
                    anim.start()
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
