/*
 * Draws a countdown as three filled rounded boxes for hours, minutes and seconds separated by
 * pairs of dots, with hours not wrapped into days. start builds a CountDownTimer from
 * app.bookstore.util whose tick and finish callbacks feed updateTime. updateTime splits the
 * remaining milliseconds into padded strings and recomputes box sizes before the first layout or
 * when the hour digit count changes, then requests layout and redraw. onMeasure and onDraw only
 * read the cached rectangles, text widths and baseline. Remaining time is kept across detach and
 * attach, and hiding the view cancels the countdown.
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
import app.bookstore.util.CountDownTimer
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

class CountDownView2 : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    // 间距
    var spacing = 0f
    // 内边距
    var padding = 0f
    var paddingVertical = 0f
    /**
     * Inner horizontal padding of each box, set from the vertical padding value.
     */
    var horizontal = 0f

    var lineWidth = 0f
    // 圆角半径
    var radius = 0f

    /**
     * Length of the last measured hour string. It starts at 2 to match zero-padded hours below
     * 100.
     */
    private var digitCount = 2
    /**
     * minutesWidth is measured from the minute string and is also used to centre the seconds text.
     */
    var minutesWidth = 0f
    var hoursWidth = 0f
    var textHeight = 0f
    var textBottom = 0f
    var baselineY = 0f
    var values: Array<String>? = null

    /**
     * minutesRect is drawn twice, once for minutes and once for seconds.
     */
    private val minutesRect = RectF()
    private val hoursRect = RectF()

     private val bgPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val digitPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var timer: CountDownTimer? = null
    var onTickListener: OnTickListener? = null
    private var remainingMillis = 0L
    private var detachedMillis = 0L

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rounds the saved milliseconds up to whole seconds, so 2001 ms restarts as 3 s.
        if (detachedMillis > 0) start((detachedMillis + 999) / 1000)
    }

    override fun onDetachedFromWindow() {
        // Saved before the timer is cancelled so that attaching again can resume.
        detachedMillis = remainingMillis
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    private fun initPaints() {
        padding = Util.dipToPixel(context, 5).toFloat()
        paddingVertical = Util.dipToPixel(context, 3).toFloat()
        horizontal = paddingVertical
        lineWidth = Util.dipToPixel(context, 1).toFloat()
        radius = padding
        val color = resources.getColor(R.color.md_text_color)

        val textSize = Util.sp2px(context, 12.0f).toFloat()

        bgPaint.color = color
        digitPaint.textSize = textSize
        digitPaint.color = Color.WHITE
        digitPaint.isFakeBoldText = true
        dotPaint.color = resources.getColor(R.color.md_text_color)
        dotPaint.isFakeBoldText = true
    }

    // 在画布上绘制内容
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val values = values
        if (values != null && values.size == 3) {
            canvas.drawRoundRect(hoursRect, radius, radius, bgPaint)

            // Centres each text in its box by offsetting half of the box width minus the measured
            // text width.
            canvas.drawText(values[0], (hoursRect.width() - hoursWidth) / 2, baselineY, digitPaint)
            canvas.translate(hoursRect.width() + padding, 0f)
            // The gap between boxes is padding, then spacing, then padding. The two dots sit in
            // the middle of the spacing part, 2.5 dip above and below the box centre.
            canvas.drawCircle(spacing / 2, minutesRect.centerY() - Util.dipToPixel(context, 2.5f), Util.dipToPixel3(context, 1.5f), dotPaint)
            canvas.drawCircle(spacing / 2, minutesRect.centerY() + Util.dipToPixel(context, 2.5f), Util.dipToPixel3(context, 1.5f), dotPaint)

            canvas.translate(padding + spacing, 0f)
            canvas.drawRoundRect(minutesRect, radius, radius, bgPaint)
            canvas.drawText(values[1], (minutesRect.width() - minutesWidth) / 2, baselineY, digitPaint)

            canvas.translate(minutesRect.width() + padding, 0f)
            canvas.drawCircle(spacing / 2, minutesRect.centerY() - Util.dipToPixel(context, 2.5f), Util.dipToPixel3(context, 1.5f), dotPaint)
            canvas.drawCircle(spacing / 2, minutesRect.centerY() + Util.dipToPixel(context, 2.5f), Util.dipToPixel3(context, 1.5f), dotPaint)

            canvas.translate(padding + spacing, 0f)
            canvas.drawRoundRect(minutesRect, radius, radius, bgPaint)
            canvas.drawText(values[2], (minutesRect.width() - minutesWidth) / 2, baselineY, digitPaint)
        }
    }

    // 测量视图的大小
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wSize = getTimeWidth().toInt()
        val wMode = MeasureSpec.EXACTLY
        val wSpec = MeasureSpec.makeMeasureSpec(wSize, wMode)

        // Height is the box height plus radius. With empty rects before the first update it is
        // just radius.
        val hSize = (minutesRect.height() + radius).toInt()
        val hMode = MeasureSpec.EXACTLY
        val hSpec = MeasureSpec.makeMeasureSpec(hSize, hMode)
        setMeasuredDimension(wSpec, hSpec)
    }

    /**
     * Mirrors onDraw's translations: the hour box, two gaps of padding + spacing + padding, and
     * two minute-sized boxes, each textHeight + 2·horizontal wide, plus two line widths.
     */
    private fun getTimeWidth(): Float {
        return (hoursRect.width()
                + (textHeight + horizontal * 2) * 2
                + spacing * 2
                + padding * 4
                + lineWidth * 2f
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Zeroing remainingMillis means a later detach saves 0 and attaching again does not
        // restart.
        if (visibility != View.VISIBLE) {
            timer?.cancel()
            remainingMillis = 0L
        }
    }

    // 开始倒计时 长度为秒
    fun start(duration: Long) {
        timer?.cancel()
        detachedMillis = 0L
        // A duration of 0 or less leaves visibility unchanged, and updateTime below then hides the
        // view at once.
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
        // Shows the full duration straight away rather than after the first tick.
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
            // Hours are not reduced by days. For example, 360,000,000 ms gives hourStr "100",
            // whose length differs from digitCount 2, so the geometry is rebuilt with a wider hour
            // box.
            val hours = timeLeftInMillis / 3600000L
            val minutes = (timeLeftInMillis % 86400000L % 3600000L) / 60000L
            val seconds = (timeLeftInMillis / 1000) % 60

            var hourStr = if (hours < 10) "0$hours" else hours.toString()
            var minuteStr = if (minutes < 10) "0$minutes" else minutes.toString()
            var secondStr = if (seconds < 10) "0$seconds" else seconds.toString()
            // Geometry is rebuilt before the first layout (height 0) or when the number of hour
            // digits changes; otherwise the earlier widths are reused.
            if (height <= 0 || hourStr.length != digitCount) {
                hoursWidth = digitPaint.measureText(hourStr)
                digitCount = hourStr.length
                minutesWidth = digitPaint.measureText(minuteStr)
                val fontMetrics = digitPaint.fontMetrics
                textBottom = fontMetrics.bottom
                textHeight = fontMetrics.bottom - fontMetrics.top
                // spacing is first set here, so any measure before the first update uses 0.
                spacing = Util.dipToPixel(context, 3).toFloat()
                // Each hour digit is allotted half the text height, so the box grows by
                // textHeight/2 per extra digit regardless of the measured width.
                hoursRect.set(
                    0f,
                    lineWidth / 2,
                    textHeight / 2 * digitCount + horizontal * 2,
                    textHeight + paddingVertical * 2 + lineWidth * 1.5f
                )
                // Sized for two digits. minuteStr and secondStr are always two characters, since
                // both values stay below 60 and get zero-padded.
                minutesRect.set(
                    0f,
                    lineWidth / 2,
                    textHeight + horizontal * 2,
                    textHeight + paddingVertical * 2 + lineWidth * 1.5f
                )
                // Centres the text vertically: half the text height below the box centre is the
                // font's bottom, and subtracting the bottom metric reaches the baseline.
                baselineY = minutesRect.centerY() + textHeight / 2 - textBottom
                // Needed because onMeasure sizes the view from these rects.
                requestLayout()
            }

            values = arrayOf(hourStr, minuteStr, secondStr)
            invalidate()
        } catch (e: Exception) {
            // With values null, onDraw draws nothing until the next successful update.
            values = null
        }
    }


    interface OnTickListener {
        fun onTick(millis: Long)
        fun onFinish()
    }
}
