/*
 * A selectable tag: a rounded MaterialButton fills a FrameLayout, and a small check icon sits over
 * its top-end corner. Tapping the button flips checked, which swaps the icon. It then reports the
 * new state and the tag text first to the ActivityUserPreference and then to the
 * OnCheckedChangeListener, each only if set. The text, color and checked setters push their values
 * straight into the child views, so those children must exist before any setter runs; all three
 * constructors build them through initView.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.ActivityUserPreference

class PreferenceTagView : FrameLayout {

    /**
     * The initial empty value is stored without calling the setter. Every later value relabels the
     * button and is also the text passed to onTagSelected.
     */
    var text: String = ""
        set(value) {
            field = value
            button.text = value
        }

    lateinit var button: MaterialButton

    /**
     * Holds an ARGB color int and applies it as the button's background tint; the setter needs
     * button to be assigned first.
     */
    var btnBgColor = 0
        set(value) {
            field = value
            button.backgroundTintList = ColorStateList.valueOf(field)
        }

    var textColor: Int = 0
        set(value) {
            field = value
            button.setTextColor(value)
        }

    /**
     * Only the icon reflects this flag. Setting it in code notifies neither callback; only a
     * button tap does.
     */
    var checked = false
        set(value) {
            field = value
            checkIcon.setImageResource(
                if (field) R.drawable.icon_tag_selected
                else R.drawable.icon_tag_unselected
            )
        }

    lateinit var checkIcon: ImageView

    var activityUserPreference: ActivityUserPreference? = null

    var onCheckedChangeListener: OnCheckedChangeListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        val res = context.resources
        val padding = res.getDimensionPixelOffset(R.dimen.dp_5)
        setPadding(padding, padding, padding, padding)

        button = MaterialButton(context)
        // Runs after button is created because the btnBgColor setter tints it.
        btnBgColor = ContextCompat.getColor(context, R.color.public_white)
        button.gravity = Gravity.CENTER
        button.isAllCaps = false
        button.textSize = 18f
        button.paint.isFakeBoldText = true
        // elevation, letterSpacing and stateListAnimator need API 21, hence the version checks;
        // zero elevation and a null state list animator keep the button flat with no lift on
        // press.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.elevation = 0f
            button.letterSpacing = 0f
        }
        button.cornerRadius = res.getDimensionPixelOffset(R.dimen.dp_25)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.stateListAnimator = null
        }
        button.setRippleColorResource(R.color.ripple_gray_2000)
        button.setOnClickListener {
            // The state flips before either callback runs, so both receive the new value; tapping
            // an unchecked tag passes true.
            checked = !checked

            activityUserPreference?.onTagSelected(checked, text)

            onCheckedChangeListener?.onCheckedChanged(this, checked)
        }
        val iconSize = res.getDimensionPixelOffset(R.dimen.dp_15)
        val lp = LayoutParams(
            res.getDimensionPixelOffset(R.dimen.dp_130),
            res.getDimensionPixelOffset(R.dimen.dp_60)
        )
        addView(button, lp)

        checkIcon = ImageView(context)
        // checkIcon must be assigned before this line because the checked setter sets its image.
        // The assignment also shows the unselected icon from the start.
        checked = false
        checkIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val size = res.getDimensionPixelOffset(R.dimen.dp_30)
        val layoutParams = LayoutParams(size, size)
        layoutParams.gravity = Gravity.TOP or Gravity.END
        // Added after the button, so it draws over the button at the top-end corner inside the
        // padding.
        addView(checkIcon, layoutParams)
    }

    /**
     * Called after each tap with the tag and its new checked state.
     */
    interface OnCheckedChangeListener {

        fun onCheckedChanged(view: PreferenceTagView, checked: Boolean)
    }
}
