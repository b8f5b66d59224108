/*
 * Adapter that shows a horizontally scrolling row of product cards, one per VipProductCashier in
 * cardBeans. onCreateViewHolder inflates a card binding and keeps the parent. onBindViewHolder
 * fills in the name, up to three benefit lines and the price button, then sets the click listeners
 * and the card size, and hands the binding to SubscribeCardHelper.bindCard. The bind code and the
 * click lambdas both read cardBeans, and clicks go to the caller through onItemClick.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import subscribe.SubscribeCardHelper
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.databinding.UnsubscribeCardViewBinding
import com.torbedor.read.kt.subscribe.adapter.holder.UnSubscribeViewHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import util.DensityUtil

class UnSubscribeItemViewHorScrollAdapter(
    list: List<VipProductCashier>,
    val setRootBackColor: Boolean
) : RecyclerView.Adapter<UnSubscribeViewHolder>() {

    /**
     * Click lambdas look up cardBeans when the click fires, so a click reports whatever item sits
     * at that position in the list held at that moment.
     */
    var cardBeans: List<VipProductCashier> = list
    var parentView: ViewGroup? = null
    var onItemClick: ((VipProductCashier) -> Unit)? =
        null

    override fun getItemCount(): Int {
        return cardBeans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnSubscribeViewHolder {
        val binding =
            UnsubscribeCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        parentView = parent
        return UnSubscribeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UnSubscribeViewHolder, position: Int) {
        val productCashier = cardBeans[position]
        productCashier?.let {
            val vh = holder.binding
            vh.topVoucherTip.text = it.nameShow
            // Index 0 is read before any size check, so rightShow needs at least one entry.
            vh.tipText1.text = productCashier.rightShow[0]
            // Holders are recycled, so all three lines are made visible again before the size
            // checks hide the unused ones.
            vh.tipText1.visibility = View.VISIBLE
            vh.tipText2.visibility = View.VISIBLE
            vh.tipText3.visibility = View.VISIBLE
            // With two entries the second goes to tipText3 and tipText2 is hidden. With three
            // entries they fill in order. Any other count shows only the first line.
            if (productCashier.rightShow.size == 2) {
                vh.tipText3.text = productCashier.rightShow[1]
                vh.tipText2.text = ""
                vh.tipText2.visibility = View.GONE
            } else if (productCashier.rightShow.size == 3) {
                vh.tipText2.text = productCashier.rightShow[1]
                vh.tipText3.text = productCashier.rightShow[2]
            } else {
                vh.tipText2.visibility = View.GONE
                vh.tipText3.visibility = View.GONE
            }
            if (productCashier.introducePriceShow.isNullOrBlank()) {
                vh.subscribeButton.text = productCashier.normalPriceShow
            } else {
                // Example: "$0.99" and "$4.99" give "$0.99 $4.99 " of length 12, so the span range
                // is 5 to 11, which covers " $4.99" and leaves out the trailing space.
                val newPriceListStr =
                    productCashier.introducePriceShow + " " + productCashier.normalPriceShow + " "
                vh.subscribeButton.text = VipProductCashier.getPriceStrikethroughSpan(
                    newPriceListStr,
                    productCashier.introducePriceShow?.length ?: 0, newPriceListStr.length - 1
                )
            }
            // Each lambda captures the position it was bound at.
            vh.root.setOnClickListener { onItemClick?.invoke(cardBeans[position]) }
            vh.subscribeButton.setOnClickListener { onItemClick?.invoke(cardBeans[position]) }

            val layoutParams = vh.root.layoutParams
            layoutParams.height = DensityUtil.dp2px(176);
            // A lone card is the display width less 30dp wide. With more cards, each is a fixed
            // 300dp so the row scrolls. Height is always 176dp.
            if (itemCount == 1) {
                layoutParams.width = DeviceInfor.DisplayWidth() - DensityUtil.dp2px(30);
            } else {
                layoutParams.width = DensityUtil.dp2px(300);
            }
            SubscribeCardHelper.bindCard(vh, it.productCycleType - 1, setRootBackColor)
        }
    }
}
