/*
 * Renders a newer membership product button whose texts come straight from a VipProductCashierV2.
 * The layout and background are set at construction. bind fills the texts, the tag and the click,
 * and onMeasure can force a fixed width.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipItemInRead3Binding
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

/**
 *  阅读页下的会员按钮
 */
class RechargeVipItemViewV3 @JvmOverloads constructor(
    activityTxt: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes) {

    lateinit var binding: RechargeVipItemInRead3Binding
    /**
     * The width in pixels, where 0 keeps normal measuring. A change takes effect on the next
     * measure pass, which setting this field does not request.
     */
    var fixWidth = 0

    init {
        inflateBinding()
    }

    fun bind(
        bean: VipProductCashierV2,
        b: Boolean?,
        clickCallback: (VipProductCashierV2, View) -> Unit
    ) {
        binding.root.setOnClickListener { view ->
            view.isSelected = true
            // The view is marked selected before the callback runs, and the callback gets the same
            // bean that was passed to bind.
            clickCallback(bean, view)
        }

        binding.ivoucherTitle.text = bean.pkUpperShow
        binding.ivoucherPrice.text = bean.pkAmountShow
        binding.ivoucherGetTip.text = bean.pkLowerShow

        bindCorner(bean, binding.tvTag)
        this.visibility = VISIBLE
    }

    private fun bindCorner(v: VipProductCashierV2, view: TextView) {
        // A null or blank icon text hides the tag.
        if (v.pkIconShow.isNullOrBlank()) {
            view.visibility = GONE
        } else {
            view.visibility = VISIBLE
            view.text = v.pkIconShow
        }
    }

    fun inflateBinding() {
        binding = RechargeVipItemInRead3Binding.inflate(LayoutInflater.from(context), this)
        // The background is set once here, after inflating, and bind never changes it.
        setBackgroundResource(R.drawable.bg_vip_item_in_read)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A nonzero fixWidth replaces the parent's width spec with an EXACTLY spec of that size
        // and passes the height spec through. For example, 300 makes the view 300 px wide whatever
        // width the parent offers.
        if (fixWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(fixWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec
            )
        }
    }
}
