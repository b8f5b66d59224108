/*
 * Draws a horizontal reading-progress bar: a rounded track, an active fill that follows the
 * reading time, a mark icon per node with an optional label, and adapter views placed above each
 * node. setAdapter registers a DataObserver, which rebuilds the children and spanCount on every
 * data change and requests layout. onMeasure measures the children, asks calContentWidth for the
 * interval width and fixes trackRect. onLayout and dispatchDraw then place children and marks
 * through markCenterX. Subclasses change the geometry by overriding markCenterX, calContentWidth,
 * progressFraction and getExtraOffsetEnd.
 */
package com.torbedor.read.kt.view.readingprogress

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.HorizontalScrollView
import android.widget.OverScroller
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import util.DensityUtil

/**
 * 阅读进度条
 */
open class ReadTaskProgressView : ViewGroup {

    private var scroller: OverScroller? = null

    /**
     * 设置当前阅读时长，更新后view外部是不会更新界面的，所以更新完数据后调用view的{@link #invalidate()}方法更新界面
     */
    private var timeProgress: Int = 0

    /**
     * Supplies the node count, node times, checked state and child views; when it is null or
     * empty, nothing is laid out or drawn.
     */
    private var readingTaskAdapter: Adapter? = null

    /**
     * Kept so that setAdapter can unregister it from the previous adapter before attaching a new
     * one.
     */
    private var dataSetObserver: DataObserver? = null

    /**
     * 进度条底色
     */
    private var progressColor: Int

    private var progressActiveColor: Int

    private lateinit var progressPaint: Paint

    private lateinit var markTextPaint: TextPaint

    /**
     * 标记文字大小
     */
    private var markTextSize: Int

    private var markTextColor: Int

    private var markTextMinHeight: Int

    private var defaultMarkIconRes: Int = 0

    private var markIcon: Drawable? = null

    private var markIconOk: Drawable? = null

    private val activeRect = RectF()

    /**
     * Set in onMeasure and spanning the full content width; activeRect shares its vertical bounds,
     * and drawProgress resets activeRect's right edge on each draw.
     */
    private val trackRect = RectF()

    private val childViewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * How many nodes fit on screen before the content becomes wider than the viewport and scrolls.
     */
    private var scrollLimitCount: Int = 3

    private var progressIntervalWidth: Int
    /**
     * The interval width actually used after calContentWidth runs; applyScroll reads it.
     * progressIntervalWidth is only the configured width used once scrolling is needed.
     */
    private var calProgressIntervalWidth: Int

    private var showMarkText: Boolean

    private var rowHeight: Int = DensityUtil.dp2px(2)

    /**
     * Starts equal to scrollLimitCount and is overwritten with the adapter count on every data
     * change.
     */
    private var spanCount = scrollLimitCount

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Defaults are assigned before initAttributes, so any styled attribute that is absent falls
     * back to them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 默认间隔值为100
        progressIntervalWidth = DensityUtil.dp2px(100)
        calProgressIntervalWidth =progressIntervalWidth
        markTextSize = DensityUtil.dp2px(12)
        markTextMinHeight = DensityUtil.dp2px(15)
        showMarkText = true
        progressColor = Color.argb(13, 23, 31, 43)
        progressActiveColor = Color.argb(255, 255, 109, 27)
        markTextColor = Color.argb(255, 153, 153, 153)
        initAttributes(context,attrs,defStyleAttr)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            // Each getter below falls back to the value already held when its attribute is not
            // set.
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ReadTaskProgressView, defStyleAttr, 0)

            progressColor =
                typeArray.getColor(6, progressColor)

            progressActiveColor = typeArray.getColor(
                7,
                progressActiveColor
            )

            mScrollLimitCount = typeArray.getInteger(
                9,
                mScrollLimitCount
            )

            rowHeight =
                typeArray.getDimensionPixelSize(5, rowHeight)

            mTimeProgress =
                typeArray.getInteger(11, mTimeProgress)

            mTimeMax =
                typeArray.getInteger(12, mTimeMax)

            markTextSize =
                typeArray.getDimensionPixelSize(4, markTextSize)

            markTextColor =
                typeArray.getColor(2, markTextColor)

            markTextMinHeight =
                typeArray.getDimensionPixelSize(3, markTextMinHeight)

            mProgressIntervalWidth =
                typeArray.getDimensionPixelSize(8, mProgressIntervalWidth)

            mCalProgressIntervalWidth = mProgressIntervalWidth

            showMarkText =
                typeArray.getBoolean(10,true)

            markIcon = typeArray.getDrawable(0)

            markIconOk = typeArray.getDrawable(1)

            typeArray.recycle()
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        markTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = markTextSize.toFloat()
            color = markTextColor
        }

        scroller = OverScroller(context)

        defaultMarkIconRes = R.drawable.icon_voucher
        // Loads the built-in icons only when the styled attributes supplied none.
        markIcon = getMarkIcon()
        markIconOk = getMarkIconOk()
    }


    /**
     * 通知具体view刷新item
     */
    fun refreshAdapter() {
        // Makes DataObserver.onChanged rebuild every child view.
        readingTaskAdapter?.notifyDataSetChanged()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The bar is drawn before super.dispatchDraw, so child views are painted on top of it.
        if (canvas != null && readingTaskAdapter != null && !readingTaskAdapter!!.isEmpty) {
            drawProgress(canvas)
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Scrolls the parent so node index becomes the second-to-last visible node: (index + 2 −
     * limit) intervals, never below 0. With limit 3, interval 200 and index 4, that is 600.
     * Posting runs it after the pending layout, and the last two nodes also get the end offset.
     */
    open fun applyScroll(index: Int) {
        post {
            if (parent is HorizontalScrollView) {
                // 超出可展示数量后，按节点间距向后滚动
                var scrollToX: Int = (0.coerceAtLeast(index + 2 - mScrollLimitCount) * mCalProgressIntervalWidth)
                if (index >= (mSpanCount - 2)) {
                    scrollToX += getExtraOffsetEnd()
                }
                (parent as HorizontalScrollView).scrollTo(
                    scrollToX,
                    0
                )
            }
        }
    }

    inner class DataObserver : DataSetObserver() {

        override fun onChanged() {
            super.onChanged()
            // 重新attachView
            removeAllViews()
            mSpanCount = readingTaskAdapter?.count ?: 0
            for (index in 0 until mSpanCount) {
                val child = readingTaskAdapter!!.getView(index, null, this@ReadTaskProgressView)
                child?.let {
                    if (it.layoutParams == null) {
                        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    addView(it, index)
                }
            }
            // A new spanCount changes the content width, so a full measure is needed and not just
            // a redraw.
            requestLayout()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (readingTaskAdapter == null || readingTaskAdapter!!.isEmpty) {
            return
        }
        // trackRect comes from onMeasure, so layout depends on measure having run first. Each
        // child is centred horizontally on its node and sits at paddingTop.
        val widthPerSpan = trackRect.width() / spanCount
        val childCount = childCount
        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: return
            val left = (markCenterX(widthPerSpan, index) - child.measuredWidth / 2.0f).toInt()
            val top = paddingTop
            val right = left + child.measuredWidth
            val bottom = top + child.measuredHeight
            child.layout(left, top, right, bottom)
        }
    }

    /**
     * Stacks from top to bottom: padding, the tallest child, a row as tall as the larger of icon
     * size and rowHeight with the track centred in it, the optional label band, and padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var contentTop = paddingTop
        val markIconSize = this.markIconSize
        val childCount = childCount
        var childMaxHeight = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            childMaxHeight = childMaxHeight.coerceAtLeast(child.measuredHeight)
        }
        contentTop += childMaxHeight
        var contentWidth = calContentWidth()
        trackRect.set(
            paddingLeft.toFloat(),
            contentTop + (markIconSize - rowHeight) / 2.0f,
            contentWidth.toFloat() + paddingLeft,
            contentTop + (markIconSize - rowHeight) / 2.0f + rowHeight
        )
        activeRect.set(
            paddingLeft.toFloat(),
            contentTop + (markIconSize - rowHeight) / 2.0f,
            1.0f * paddingLeft + (trackRect.width() * progressFraction()),
            contentTop + (markIconSize - rowHeight) / 2.0f + rowHeight
        )
        contentTop += markIconSize.coerceAtLeast(rowHeight)
        if (showMarkText) {
            contentTop += markTextHeight
        }
        contentTop += paddingBottom
        // The extra end offset widens only the view, not the track, which leaves room for a mark
        // centred on the track end.
        contentWidth += paddingLeft + paddingRight + getExtraOffsetEnd()

        val measuredWidth = resolveSizeAndState(contentWidth, widthMeasureSpec, 0)
        val measuredHeight = resolveSizeAndState(contentTop, heightMeasureSpec, 0)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * The larger intrinsic height of the two icons, or 0 for an icon that has not been loaded yet.
     */
    val markIconSize: Int get() {
        val iconWidth = markIcon?.intrinsicHeight ?: 0
        val iconOkWidth = markIconOk?.intrinsicHeight ?: 0
        return iconWidth.coerceAtLeast(iconOkWidth)
    }

    /**
     * The font's full top-to-bottom height, raised to markTextMinHeight when it is smaller.
     */
    val markTextHeight: Int get() {
        val fontMetrics = markTextPaint.fontMetrics
        var textHeight: Int = (fontMetrics.bottom - fontMetrics.top).toInt()
        textHeight = textHeight.coerceAtLeast(markTextMinHeight)
        return textHeight
    }

    /**
     * The base layout centres marks inside their spans, so it needs no extra width at the end.
     */
    open fun getExtraOffsetEnd(): Int {
        return 0
    }

    /**
     * 计算view的宽度
     */
    open fun calContentWidth(): Int {
        val limitCount = minOf(mScrollLimitCount, mSpanCount).let {
            if (it == 0) 1
            else it
        }
        // With more nodes than the limit, the fixed interval is used and the content scrolls.
        // Otherwise the available width is shared by the nodes: a 900 px parent with no padding
        // and 3 nodes gives 300 each and a 900 total.
        var width = if (spanCount > mScrollLimitCount) {
            mProgressIntervalWidth.also {
                mCalProgressIntervalWidth = mProgressIntervalWidth
            }
        } else if (parent is HorizontalScrollView) {
            // 父布局可横向滑动时 适配外部的view宽度
            ((parent as HorizontalScrollView).measuredWidth - paddingLeft - paddingRight) / limitCount
        } else {
            (DeviceInfor.DisplayWidth() - paddingLeft - paddingRight) / limitCount
        }
        mCalProgressIntervalWidth = width
        return width * spanCount
    }

    /**
     * Both rects are drawn with a corner radius of 100, which rounds the ends fully for a thin
     * row. Each icon is then centred on the track's midline at its node.
     */
    private fun drawProgress(canvas: Canvas) {
        val markIconSize = this.markIconSize

        progressPaint.color = progressColor
        canvas.drawRoundRect(trackRect, 100F, 100F, progressPaint)
        progressPaint.color = progressActiveColor
        activeRect.right = trackRect.left + (trackRect.width() * progressFraction())
        canvas.drawRoundRect(
            activeRect,
            100F,
            100F,
            progressPaint
        )

        val midY = (trackRect.top + trackRect.bottom) / 2.0f
        val widthPerSpan: Float = (trackRect.width()) / spanCount
        val end = spanCount
        for (index in 0 until end) {
            val timeLimit = readingTaskAdapter!!.getTimeAt(index)
            val drawable: Drawable = getMarkDrawable(index)
            val top = (midY - drawable.intrinsicHeight / 2.0f).toInt()
            val left = (markCenterX(widthPerSpan, index) - drawable.intrinsicWidth / 2.0f).toInt()
            drawable.setBounds(
                left,
                top,
                left + drawable.intrinsicWidth,
                top + drawable.intrinsicHeight
            )
            drawable.draw(canvas)
            if (showMarkText) {
                // Centres the label in a band of markTextHeight below the icon. Subtracting the
                // mean of the top and bottom metrics moves the baseline so the glyph box is
                // centred on that band.
                val baseline = midY + markIconSize / 2.0f + markTextHeight / 2.0f -
                    (markTextPaint.fontMetrics.top + markTextPaint.fontMetrics.bottom) / 2.0f
                val growMarkText = timeLimit.toString() + resources.getString(R.string.welfare_unit_minute)
                val measuredTextWidth = markTextPaint.measureText(growMarkText)
                val drawTextStartX = markCenterX(widthPerSpan, index) - measuredTextWidth / 2.0f
                canvas.drawText(
                    growMarkText,
                    drawTextStartX,
                    baseline,
                    markTextPaint
                )
            }
        }
    }

    /**
     * Centres each node in its span: with an interval of 200, index 1 sits at paddingLeft + 300.
     */
    open fun markCenterX(widthPerSpan: Float, index: Int): Float {
        return paddingLeft + widthPerSpan / 2.0f + index * widthPerSpan
    }

    private fun initView(context: Context, attrs: AttributeSet?) {}

    /**
     * The first node's share is halved because its mark sits half an interval in. The fill moves
     * linearly from one node time to the next. With times 5, 15, 30 and progress 10, the result is
     * 1/6 + 1/3·(10−5)/10 = 1/3, exactly halfway between the marks at 1/6 and 1/2. It returns 1
     * once progress reaches mTimeMax.
     */
    open fun progressFraction(): Float {
        var total = 1.0f
        if (timeProgress < mTimeMax) {
            total = 0f
            var lastMinute = 0
            for (index in 0 until spanCount) {
                var perNodeRate = 1.0f / spanCount
                if (index == 0) {
                    perNodeRate = perNodeRate / 2.0f
                }
                val currentMinute = readingTaskAdapter?.getTimeAt(index) ?: 0
                // When two consecutive times are equal, or the first time is 0, the linear step
                // would divide by zero, so the node's share is either all or nothing.
                total += if (currentMinute == lastMinute) {
                    if (timeProgress >= currentMinute) perNodeRate else 0f
                } else {
                    perNodeRate * (currentMinute.coerceAtMost(timeProgress) - lastMinute) / (currentMinute - lastMinute)
                }
                if (currentMinute >= timeProgress) break
                lastMinute = currentMinute
            }
        }
        return total
    }

    /**
     * Picks the ok icon for checked nodes and the default icon otherwise; both are loaded lazily
     * when missing.
     */
    open fun getMarkDrawable(index: Int): Drawable {
        return readingTaskAdapter?.let {
            if (it.isChecked(index)) {
                getMarkIconOk()!!
            } else {
                getMarkIcon()
            }
        } ?: getMarkIcon()
    }

    /**
     * Only found views are cached, so a missing id is searched again each time. Entries stay until
     * clearChildViews, even after the children are rebuilt.
     */
    open fun findChildView(id: Int): View? {
        var view = childViewCache.get(id)
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                childViewCache.put(id, view)
            }
        }
        return view
    }

    open fun clearChildViews() {
        childViewCache.clear()
    }

    /**
     * Unlike setAdapter, this setter neither registers an observer nor rebuilds the children.
     */
    var mReadingTaskAdapter: Adapter?
        get() = readingTaskAdapter
        set(adapter) {
            readingTaskAdapter = adapter
        }

    /**
     * Detaches the old observer and registers a fresh one, then notifies so the children are built
     * at once. A null adapter resets spanCount to 0 and removes all children.
     */
    fun setAdapter(adapter: Adapter?) {
        val oldAdapter = readingTaskAdapter
        val observer = dataSetObserver
        if (oldAdapter != null && observer != null) {
            oldAdapter.unregisterDataSetObserver(observer)
        }
        readingTaskAdapter = adapter
        adapter?.let {
            val newObserver = DataObserver()
            dataSetObserver = newObserver
            it.registerDataSetObserver(newObserver)
            it.notifyDataSetChanged()
        } ?: run {
            spanCount = 0
            removeAllViews()
        }
    }

    fun getScrollLimitCount(): Int {
        return scrollLimitCount
    }

    var mTimeProgress: Int
        get() = this.timeProgress
        set(time) {
            this.timeProgress = time
            invalidate()
        }
    /**
     * Once the progress reaches this value, progressFraction reports a full bar.
     */
    var mTimeMax: Int = 90
        set(value) {
            field = value
            invalidate()
        }

    fun setTimeProgress(timeProgress: Int) {
        this.mTimeProgress = timeProgress
        postInvalidate()
    }

    fun setTimeMax(timeMax: Int) {
        this.mTimeMax = timeMax
        postInvalidate()
    }

    /**
     * Icon size affects measurement, but this setter does not request layout, so a new size takes
     * effect at the next measure.
     */
    fun setMarkIconOk(markIconRes: Int) {
        this.markIconOk = resources.getDrawable(markIconRes)
    }

    fun getMarkIcon(): Drawable {
        if (markIcon == null) {
            markIcon =
                resources.getDrawable(R.drawable.shape_reading_mark_default)
        }
        return markIcon!!
    }

    fun setMarkIcon(markIconRes: Int) {
        this.markIcon = resources.getDrawable(markIconRes)
    }

    fun getMarkIconOk(): Drawable {
        if (markIconOk == null) {
            markIconOk =
                resources.getDrawable(R.drawable.ic_reading_task_ok)
        }
        return markIconOk!!
    }
    /**
     * 进度条相邻节点平分的间距宽度
     */
    var mCalProgressIntervalWidth: Int
        get() { return calProgressIntervalWidth }
        set(progressTimeTotalWidth) {
            calProgressIntervalWidth = progressTimeTotalWidth
        }
    /**
     * 进度条相邻节点的间距宽度
     */
    var mProgressIntervalWidth: Int
        get() { return progressIntervalWidth }
        set(progressIntervalWidth) {
            this.progressIntervalWidth = progressIntervalWidth
        }

    /**
     * 限定在进度条所展示的标记点位（即一个具体时间节点，比如：{0,5,15,25,45}）如果超出展示数量，显示不下时，
     * 则开启滑动效果，反之显示该数量即可，具体在{@link #calContentWidth}方法可以看到处理逻辑
     */
    var mScrollLimitCount: Int
        get() = scrollLimitCount
        set(value) {
            scrollLimitCount = value
        }

    var mSpanCount: Int
        get() = spanCount
        set(value) {
            spanCount = value
        }

    /**
     * getTimeAt sets each node's threshold for the fill and its label, and isChecked chooses the
     * node's icon.
     */
    @Suppress("ktlint:standard:function-naming")
    abstract class Adapter : BaseAdapter() {
        abstract fun getTimeAt(index: Int): Int
        abstract fun isChecked(index: Int): Boolean
        abstract fun isActive(position: Int): Boolean
    }
}
