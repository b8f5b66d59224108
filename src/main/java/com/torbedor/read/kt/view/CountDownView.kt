/*
 * Draws a countdown as an optional outlined day label followed by a filled rounded box of hours,
 * minutes and seconds separated by colons. start turns a duration in seconds into an
 * android.os.CountDownTimer whose tick and finish callbacks feed updateTime. updateTime splits the
 * remaining milliseconds into padded strings, rebuilds the rectangles and text metrics when
 * needed, then requests layout and redraw. onMeasure and onDraw only read those cached rectangles,
 * widths and baseline, so nothing shows until updateTime has run. Remaining time is saved on
 * detach and resumed on attach, while hiding the view cancels the countdown.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.os.CountDownTimer
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import util.StringUtils

class CountDownView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Each constructor chains into this one, so all three ways of creating the view get the same
     * paint and dimension setup.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    // 间距
    var spacing = 0f
    // 内边距
    var padding = 0f
    var paddingVertical = 0f

    var lineWidth = 0f
    // 圆角半径
    var radius = 0f

    /**
     * These widths, heights and the baseline are written by updateTime's geometry rebuild and read
     * by onDraw. digitWidth is measured from the hour string and is reused for minutes and
     * seconds.
     */
    var dayTextWidth = 0f
    var digitWidth = 0f
    var colonWidth = 0f
    var textHeight = 0f
    var textBottom = 0f
    var baselineY = 0f
    var dayText = ""
    /**
     * Hour, minute and second strings; onDraw draws the time box only when there are exactly
     * three.
     */
    var values: Array<String>? = null

    private val dayRect = RectF()
    private val timeRect = RectF()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dayPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val digitPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val colonPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var timer: CountDownTimer? = null
    var onTickListener: OnTickListener? = null
    /**
     * Day count from the previous update, compared with the new count to tell when the day label
     * appears or disappears.
     */
    private var lastDays = 0L
    private var remainingMillis = 0L
    /**
     * Copy of remainingMillis taken on detach; a positive value makes onAttachedToWindow restart
     * the countdown.
     */
    private var detachedMillis = 0L

    private fun initPaints() {
        // The vertical padding and corner radius below take this value as well.
        spacing = Util.dipToPixel(context, 3).toFloat()
        padding = Util.dipToPixel(context, 5).toFloat()
        paddingVertical = spacing
        lineWidth = Util.dipToPixel(context, 1).toFloat()
        radius = spacing
        val color = Color.parseColor("#FFF96A6A")

        val textSize = Util.sp2px(context, 12.0f).toFloat()

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = lineWidth
        strokePaint.color = color

        dayPaint.textSize = textSize
        dayPaint.color = color
        dayPaint.isFakeBoldText = true
        bgPaint.color = color
        digitPaint.textSize = textSize
        digitPaint.color = Color.WHITE
        digitPaint.isFakeBoldText = true
        colonPaint.textSize = Util.sp2px(context, 10.0f).toFloat()
        colonPaint.color = Color.WHITE
        colonPaint.isFakeBoldText = true
    }

    // 在画布上绘制内容
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (StringUtils.isNotNullString(dayText)) {
            canvas.drawRoundRect(dayRect, radius, radius, strokePaint)
            canvas.drawText(dayText, padding, baselineY, dayPaint)

            // The shift is the day box width minus radius, so the filled time box, which starts at
            // x 0, is drawn over the right end of the day box.
            canvas.translate(dayRect.width() - radius, 0f)
        }

        val values = values
        if (values != null && values.size == 3) {
            canvas.drawRoundRect(timeRect, radius, radius, bgPaint)

            canvas.drawText(values[0], padding, baselineY, digitPaint)

            // The translations add up to padding + 3·digitWidth + 2·colonWidth + 4·spacing before
            // the seconds text ends, which with the right padding equals timeRect's width.
            canvas.translate(padding + digitWidth + spacing, 0f)
            canvas.drawText(":", 0f, baselineY, colonPaint)

            canvas.translate(spacing + colonWidth, 0f)
            canvas.drawText(values[1], 0f, baselineY, digitPaint)

            canvas.translate(digitWidth + spacing, 0f)
            canvas.drawText(":", 0f, baselineY, colonPaint)

            canvas.translate(spacing + colonWidth, 0f)
            canvas.drawText(values[2], 0f, baselineY, digitPaint)
        }
    }

    // 测量视图的大小
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent constraints are ignored. Before the first updateTime both rects are empty, so the
        // size is only radius plus two line widths in each direction.
        val wSize = (dayRect.width() + timeRect.width() + radius + lineWidth * 2).toInt()
        val wMode = MeasureSpec.EXACTLY
        val wSpec = MeasureSpec.makeMeasureSpec(wSize, wMode)

        val hSize = (timeRect.height() + radius + lineWidth * 2).toInt()
        val hMode = MeasureSpec.EXACTLY
        val hSpec = MeasureSpec.makeMeasureSpec(hSize, hMode)
        setMeasuredDimension(wSpec, hSpec)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Zeroing remainingMillis means a later detach saves 0 and reattaching does not restart
        // the countdown.
        if (visibility != View.VISIBLE) {
            timer?.cancel()
            remainingMillis = 0L
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rounds the saved milliseconds up to whole seconds: 1500 ms restarts as 2 s.
        if (detachedMillis > 0) start((detachedMillis + 999) / 1000)
    }

    override fun onDetachedFromWindow() {
        // Saved before cancelling, because cancel does not call onFinish and leaves the last
        // tick's value in place.
        detachedMillis = remainingMillis
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    // 开始倒计时 长度为秒
    fun start(duration: Long) {
        timer?.cancel()
        detachedMillis = 0L
        // This goes through the setVisibility override, which leaves the timer alone for VISIBLE.
        // With a duration of 0 or less the call is skipped, and updateTime below hides the view at
        // once.
        if (duration > 0) visibility = View.VISIBLE
        val millisInFuture = duration * 1000
        val countDownInterval = 1000L
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                updateTime(millisUntilFinished)
                // 毫秒
                onTickListener?.onTick(countDownInterval)
            }

            override fun onFinish() {
                updateTime(0)
                onTickListener?.onFinish()
            }
        }
        timer?.start()
        // Shows the full duration straight away instead of waiting for the first tick.
        updateTime(millisInFuture)
    }

    private fun updateTime(timeLeftInMillis: Long) {
        remainingMillis = timeLeftInMillis
        try {
            if (timeLeftInMillis <= 0) {
                visibility = View.GONE
                timer?.cancel()
                return
            }
            // Example: 90,061,000 ms gives days 1, hours 25, minutes 1 and seconds 1, so it shows
            // 25:01:01 with no day label. 352,800,000 ms gives 4 days, which shows the label with
            // hours 02.
            val days = timeLeftInMillis / 86400000L
            // Hours wrap within a day only when the day label is shown
            val hours = if (days > 3) timeLeftInMillis % 86400000L / 3600000L else timeLeftInMillis / 3600000L
            // Taking the remainder by a day and then by an hour leaves the minute part. The day
            // step has no effect because a day is a whole number of hours.
            val minutes = (timeLeftInMillis % 86400000L % 3600000L) / 60000L
            val seconds = (timeLeftInMillis / 1000) % 60

            // The label appears only beyond 3 days. An empty string makes onDraw skip the day box.
            dayText = if (days > 3) context.getString(R.string.label_days, days) else ""
            var hourStr = if (hours < 10) "0$hours" else hours.toString()
            var minuteStr = if (minutes < 10) "0$minutes" else minutes.toString()
            var secondStr = if (seconds < 10) "0$seconds" else seconds.toString()
            // Geometry is rebuilt only before the first layout (height still 0) or when the day
            // label goes from shown (>3 days) to hidden or back. Otherwise the widths from the
            // first measurement are reused.
            if (height <= 0 || (lastDays > 3) != (days > 3)) {
                if (days > 3) {
                    dayTextWidth = dayPaint.measureText(dayText)
                    val fontMetrics = dayPaint.fontMetrics
                    val textHeight = fontMetrics.bottom - fontMetrics.top
                    dayRect.set(
                        lineWidth,
                        lineWidth,
                        dayTextWidth + lineWidth + padding * 2 + radius,
                        textHeight + paddingVertical * 2 + lineWidth
                    )
                } else {
                    dayRect.setEmpty()
                }
                digitWidth = digitPaint.measureText(hourStr).also { _ ->
                    val fontMetrics = digitPaint.fontMetrics
                    textBottom = fontMetrics.bottom
                    textHeight = fontMetrics.bottom - fontMetrics.top
                }
                colonWidth = colonPaint.measureText(":")
                // The left edge is 0 because onDraw has already translated past the day box.
                timeRect.set(
                    0f,
                    lineWidth / 2,
                    digitWidth * 3 + colonWidth * 2 + padding * 2 + spacing * 4,
                    textHeight + paddingVertical * 2 + lineWidth * 1.5f
                )
                // Centres the text vertically. Half the text height below the box centre is where
                // the font's bottom goes, and subtracting the bottom metric moves up to the
                // baseline.
                baselineY = timeRect.centerY() + textHeight / 2 - textBottom
                // Needed because onMeasure sizes the view from these rects.
                requestLayout()
            }
            lastDays = days

            values = arrayOf(hourStr, minuteStr, secondStr)
            invalidate()
        } catch (e: Exception) {
            // With values null, onDraw skips the time box until the next successful update.
            values = null
        }
    }


    interface OnTickListener {
        fun onTick(millis: Long)
        fun onFinish()
    }
}
