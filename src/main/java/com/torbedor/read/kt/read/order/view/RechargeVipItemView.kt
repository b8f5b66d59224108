/*
 * Renders one membership product button below the reading page. bind fills the title, tip, price
 * and corner tag from a VipProductCashier and wires the click. setLimitPrice restyles the price
 * and title on its own, and bind does not undo that styling.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipItemInRead2Binding
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier

/**
 *  阅读页下的会员按钮
 */
class RechargeVipItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in init, so it is ready before bind or setLimitPrice is called.
     */
    lateinit var binding: RechargeVipItemInRead2Binding

    init {
        inflateBinding()
    }

    fun bind(
        bean: VipProductCashier,
        b: Boolean?,
        clickCallback: (CashierItemType, View) -> Unit
    ) {
        // Marks the clicked view as selected and then hands the bean and the view to the callback.
        // Nothing here clears the selection.
        binding.root.setOnClickListener { view ->
            view.isSelected = true
            clickCallback(bean, view)
        }
        // The span helper is given size 16 for the subtitle text.
        binding.ivoucherTitle.text = VipProductCashier.getNumberInStrSizeSpan(bean.subTitleShow,16)
        // Only true picks the dark tip colours, so null and false both take the muted ones.
        if(b == true){
            binding.ivoucherGetTip.setTextColor(APP.getResColor(R.color.color_font_box_Subject))
            binding.ivoucherGetTip.text =
                VipProductCashier.getNumberInStrColorSpan(bean.firstGetRightShow,APP.getResColor(R.color.color_ff333333))
        }else {
            binding.ivoucherGetTip.setTextColor(APP.getResColor(R.color.color_80595d95))
            binding.ivoucherGetTip.text =
                VipProductCashier.getNumberInStrColorSpan(bean.firstGetRightShow,APP.getResColor(R.color.color_595d95))
        }
        if (bean.introducePriceShow.isNullOrBlank()) {
            binding.ivoucherPrice.text = bean.normalPriceShow
        } else {
            // Example: intro "9" and normal "15" give "9 15 " with length 5. The range passed is 1
            // to 4, which covers " 15" and leaves out the trailing space.
            val content =bean.introducePriceShow + " "+bean.normalPriceShow + " "
            binding.ivoucherPrice.text = VipProductCashier.getPriceStrikethroughSpanInRead(content,bean.introducePriceShow?.length ?:0, content.length-1)
        }
        bindCorner(bean, binding.tvTag)
        this.visibility = VISIBLE
    }

    private fun bindCorner(cashier: VipProductCashier, view: TextView) {
        // A null or blank corner text hides the tag instead of showing it empty.
        if (cashier.cornerShow.isNullOrBlank()) {
            view.visibility = GONE
        } else {
            view.visibility = VISIBLE
            view.text = cashier.cornerShow
        }
    }

    /**
     * Each call inflates another copy of the layout into this view and points binding at the new
     * copy.
     */
    fun inflateBinding() {
        binding = RechargeVipItemInRead2Binding.inflate(LayoutInflater.from(context), this)
    }

    // 限时价格
    fun setLimitPrice(isLimit : Boolean) {
        if (isLimit) {
            binding.ivoucherPrice.setBackgroundResource(R.drawable.bg_vip_limit_rect_ff_corner_bl_br_5dp)
            binding.ivoucherTitle.setTextColor(APP.getResColor(R.color.color_ff333333))
        } else {
            binding.ivoucherPrice.setBackgroundResource(R.drawable.bg_rect_ff_corner_bl_br_5dp)
            binding.ivoucherTitle.setTextColor(APP.getResColor(R.color.color_595d95))
        }
    }
}
