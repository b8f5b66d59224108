/*
 * Caps the scroll view's height at mMaxHeight and paints a 20 dp gradient drawable over the bottom
 * of the visible area. The first non-null value assigned to mMaxHeight is kept. The getter turns
 * an unset or negative value into 0, and 0 means no cap. dispatchDraw shifts the canvas by
 * scrollY, so the gradient stays at the visible bottom while the content scrolls.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ScrollView

import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

/**
 * 最大高度不超过 maxHeight
 */
class ScrollViewWithMaxHeight : ScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var maxHeightValue : Int? = null
    /**
     * Example: setting 300 and then 500 leaves 300. Setting -5 first makes the getter return 0 and
     * blocks every later assignment.
     */
    var mMaxHeight: Int?
        get() = if (maxHeightValue == null || maxHeightValue!! < 0) 0 else maxHeightValue
        set(value) {
            if (maxHeightValue == null && value != null) {
                maxHeightValue = value
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Only the size in the spec is compared; its mode is ignored. Example: with a cap of 400,
        // an offered 800 is measured as exactly 400, while an offered 300 passes through
        // unchanged.
        if (mMaxHeight != 0 && measureHeight > mMaxHeight ?: 0) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mMaxHeight ?: 0, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The children are drawn first, so the gradient lies on top of them.
        super.dispatchDraw(canvas)
        canvas?.let {
            it.save()
            val dividersHeight = Util.dipToPixel(context, 20)
            // The canvas is in scrolled content coordinates, so adding scrollY places the strip at
            // the bottom of what is currently visible.
            it.translate(0f, scrollY.toFloat() + measuredHeight - dividersHeight)
            resources.getDrawable(R.drawable.bg_gradient_00_ff_angle_90).apply {
                setBounds(0, 0, measuredWidth, dividersHeight)
                draw(it)
            }
            it.restore()
        }
    }

}
