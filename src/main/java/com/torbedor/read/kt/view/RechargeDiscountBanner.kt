/*
 * A banner layout that inflates its child views into itself and sets a gradient background;
 * setBanner then fills in a book name and a discount text.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeDiscountBannerViewBinding
import app.region.LanguageUtil
import util.DensityUtil
import widget.TextViewDrawables

class RechargeDiscountBanner : ConstraintLayout {

    /**
     * Inflated with this as the parent, so the child views are attached as soon as the super
     * constructor returns, whichever constructor is used.
     */
    val binding: RechargeDiscountBannerViewBinding =
        RechargeDiscountBannerViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.bg_gradient_ffb0d7_5886ff_angle_0)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attributeSet, defStyleAttr, defStyleRes)

    fun setBanner(bookName: String, discount: String) {
        binding.discountBookName.text = bookName

        binding.discountDiscountOff.run {
            text = discount
            // Sizes the left compound drawable, if there is one, to a 15 dp square.
            TextViewDrawables.getLeft(this)?.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15))
        }

        // The title shrinks to 12 sp only for this language code; for any other language it keeps
        // its size from the layout.
        if ("es-es" == LanguageUtil.getLanguage()) {
            binding.discountTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        }
    }
}
