/*
 * Binds a horizontal list of not-yet-subscribed VIP products to inflated card layouts. Each card
 * shows the product name, the first-benefit text and a price line. In day mode, its text colors
 * are set to dark colors. Tapping the card or its button passes the product at that position to
 * itemClickListener. Card width depends on whether the list has exactly one item.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.UnsubscribeCardViewV2Binding
import com.torbedor.read.kt.subscribe.adapter.holder.MyUnSubscribeViewHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import util.DensityUtil

class MyUnSubscribeItemViewHorScrollAdapter(
    list: List<VipProductCashier>,
    val setRootBackColor: Boolean
) : RecyclerView.Adapter<MyUnSubscribeViewHolder>() {
    var parentGroup: ViewGroup? = null
    var cashiers = list
    var itemClickListener: ((VipProductCashier) -> Unit)? = null
    override fun getItemCount(): Int {
        return cashiers.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyUnSubscribeViewHolder {
        val binding = UnsubscribeCardViewV2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        parentGroup = parent
        return MyUnSubscribeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyUnSubscribeViewHolder, position: Int) {
        val cashier = cashiers[position]
        cashier?.let {
            holder.binding.apply {
                if (!APP.isNightMode()) {
                    topVoucherMonth.setTextColor(APP.getColor(R.color.font_black))
                    topVoucherTipGet.setTextColor(APP.getColor(R.color.color_80333333))
                    subscribeButton.setTextColor(APP.getColor(R.color.font_black))
                }
                topVoucherMonth.text = VipProductCashier.getNumberInStrSizeSpan(cashier.nameShow, 18)
                // The highlight color for the benefit text changes between day and night mode.
                topVoucherTipGet.text = VipProductCashier.getNumberInStrColorSpan(
                    cashier.firstGetRightShow,
                    if (!APP.isNightMode()) APP.getColor(R.color.font_black) else APP.getColor(R.color.color_595d95)
                )
                // With no introductory price, only the normal price is shown. Otherwise the text
                // is "intro normal " and the span runs from the end of the introductory price to
                // length - 1. For example, "$1" and "$5" give "$1 $5 " of length 6, so the span
                // runs from 2 to 5.
                if (cashier.introducePriceShow.isNullOrBlank()) {
                    topVoucherTip.text = cashier.normalPriceShow
                } else {
                    val priceBuilder =
                        cashier.introducePriceShow + " " + cashier.normalPriceShow + " "
                    topVoucherTip.text = VipProductCashier.getPriceStrikethroughSpan(
                        priceBuilder,
                        cashier.introducePriceShow?.length ?: 0,
                        priceBuilder.length - 1
                    )
                }
                // The position is captured at bind time and read from cashiers only when the click
                // happens.
                root.setOnClickListener {
                    itemClickListener?.let {
                        it(cashiers[position])
                    }
                }
                subscribeButton.setOnClickListener {
                    itemClickListener?.let {
                        it(cashiers[position])
                    }
                }
                val params = root.layoutParams
                params.height = DensityUtil.dp2px(104)
                // A single card fills the display width minus 30dp; otherwise every card is a
                // fixed 280dp. Height is always 104dp.
                if (itemCount == 1) {
                    params.width = DeviceInfor.DisplayWidth() - DensityUtil.dp2px(30)
                } else {
                    params.width = DensityUtil.dp2px(280)
                }

                if (!APP.isNightMode()) {
                    topVoucherMonth.setTextColor(APP.getColor(R.color.font_black))
                }
            }
        }
    }


}
