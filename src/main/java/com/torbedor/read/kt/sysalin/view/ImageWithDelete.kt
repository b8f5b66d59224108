/*
 * Builds an image tile with a small delete icon in its top-right corner, in one of two layouts
 * picked by the style attribute, and reports taps on either child to an ImageWithDeleteListener.
 * Every constructor runs setup, which reads style from XML attributes when there are any and then
 * creates both children. In the default style the image fills the frame with rounded corners, and
 * onMeasure makes the height a quarter of an exact width. The plain style insets the image by a
 * margin and measures normally. Taps are only reported once mListener is set.
 */
package com.torbedor.read.kt.sysalin.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

import listener.ImageWithDeleteListener

import kotlin.math.roundToInt

/**
 * Desc:悬浮窗内的ImageView Item
 */
class ImageWithDelete : FrameLayout, View.OnClickListener {
    companion object {
        /**
         * Shared by dividedWidth and onMeasure; for example, a width of 400px gives a height of
         * 100px.
         */
        const val WIDTH_DIVISOR = 4
        const val STYLE_WITH_DELETE = 1
        const val STYLE_PLAIN = 2
    }

    var mListener: ImageWithDeleteListener? = null
    /**
     * Changes only through XML attributes, so an instance built in code keeps STYLE_WITH_DELETE.
     */
    private var style: Int = STYLE_WITH_DELETE //1 显示删除按钮 2 纯图片
    /**
     * Both branches of setup assign this and imageViewDel, and every constructor runs setup, so
     * both are initialised once construction ends.
     */
    lateinit var _imageSource: ShapeableImageView
    lateinit var imageViewDel: ImageView
    val imageSource: ShapeableImageView
        get() = _imageSource

    constructor(context: Context) : super(context) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup(context, attrs)
    }

    fun setup(context: Context, attrs: AttributeSet? = null) {
        if (attrs != null) {
            //获取自定义属性style的值
            val a = context.obtainStyledAttributes(attrs, R.styleable.ImageWithDelete)
            // Reads index 0 of the styleable array and falls back to STYLE_WITH_DELETE when the
            // attribute is absent; any value other than 1 takes the plain branch below.
            style = a.getInt(0, STYLE_WITH_DELETE)
            a.recycle()
        }
        // 默认
        if (STYLE_WITH_DELETE == style) {
            // The image fills the whole frame with 3dp corners; the delete icon is added after it,
            // so it is drawn on top.
            val layoutChild = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            _imageSource = ShapeableImageView(context)
            _imageSource.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(
                Util.dipToPixel3(context, 3f)
            ).build()
            _imageSource.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(_imageSource, layoutChild)

            // Both children share this click handler, and onClick tells them apart by identity.
            _imageSource.setOnClickListener(this)
            imageViewDel = ImageView(context)
            val layoutDelete = LayoutParams(
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w).roundToInt(),
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w).roundToInt()
            )
            // Pins the icon 5dp in from the top and right edges, over the image.
            layoutDelete.gravity = Gravity.END or Gravity.TOP
            layoutDelete.topMargin = Util.dipToPixel(context, 5)
            layoutDelete.rightMargin = Util.dipToPixel(context, 5)
            imageViewDel.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.float_view_def_del_img))
            addView(imageViewDel, layoutDelete)
            imageViewDel.setOnClickListener(this)
        } else {
            // No corner shape is set in this branch, so corners stay square unless setRadius is
            // called.
            _imageSource = ShapeableImageView(context)
            _imageSource.scaleType = ImageView.ScaleType.CENTER_CROP
            val defPadding = resources.getDimension(R.dimen.float_image_view_def_child_margin).roundToInt()
            val layoutChild = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            // Insets the image on all four sides, leaving a border around it inside the frame.
            layoutChild.setMargins(defPadding, defPadding, defPadding, defPadding)
            layoutChild.gravity = Gravity.CENTER
            addView(_imageSource, layoutChild)

            _imageSource.setOnClickListener(this)
            imageViewDel = ImageView(context)
            val layoutDelete = LayoutParams(
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w).roundToInt(),
                resources.getDimension(R.dimen.float_image_view_del_icon_h_w).roundToInt()
            )
            // With no margins here, the icon sits flush in the frame's corner, over the inset
            // border.
            layoutDelete.gravity = Gravity.END or Gravity.TOP
            imageViewDel.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.float_view_def_del_img))
            addView(imageViewDel, layoutDelete)
            imageViewDel.setOnClickListener(this)
        }
    }

    fun dividedWidth(width: Int): Int {
        // Integer division truncates; for example, 403 / 4 gives 100.
        return width / WIDTH_DIVISOR
    }

    fun hideDeleteIcon() {
        // GONE removes the icon from layout, so it takes no space and gets no taps.
        imageViewDel.visibility = View.GONE
    }

    fun setRadius(radius: Float) {
        // Converts radius from dp to pixels and replaces the image's whole shape model, in either
        // style.
        _imageSource.shapeAppearanceModel =
            ShapeAppearanceModel.builder().setAllCornerSizes(Util.dipToPixel3(context, radius)).build()
    }

    override fun onClick(v: View?) {
        val listener = mListener
        // With no listener set, taps on either child are dropped.
        if (listener != null) {
            if (v == _imageSource) {
                listener.onComplete(_imageSource)
            } else if (v == imageViewDel) {
                listener.onClose(imageViewDel)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // 宽度精确 高度自适应且style为带删除按钮的ImageView时调整宽高比
        if (STYLE_WITH_DELETE == style && availableWidth > 0 && MeasureSpec.EXACTLY == widthMode && MeasureSpec.EXACTLY != heightMode) {
            // Applies only in the default style when the width is exact and positive and the
            // height is not exact (for example wrap_content); an exact width of 800 gives an exact
            // height of 200, and the children are measured against that height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(availableWidth / WIDTH_DIVISOR, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
