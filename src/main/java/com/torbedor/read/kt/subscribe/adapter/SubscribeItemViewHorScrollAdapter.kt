/*
 * Binds a horizontal list of the user's VIP subscriptions to inflated card layouts. Each card
 * shows the subscription name and a right-arrow status icon, and in day mode its text colors are
 * set to dark colors. Tapping a card passes the subscription at that position to
 * itemClickListener. When isUpdate is false, the update label shows a fixed string resource
 * instead.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeItemViewInMineBinding
import com.torbedor.read.kt.subscribe.adapter.holder.SubscribeViewInMineHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine
import util.DensityUtil

class SubscribeItemViewHorScrollAdapter(
    list: List<VipSubscriptionInfoInMine>,
    val isUpdate: Boolean
) : RecyclerView.Adapter<SubscribeViewInMineHolder>() {
    var parentGroup: ViewGroup? = null
    var subscriptions = list
    var itemClickListener: ((VipSubscriptionInfoInMine) -> Unit)? = null
    override fun getItemCount(): Int {
        return subscriptions.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscribeViewInMineHolder {
        val binding = SubscribeItemViewInMineBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        parentGroup = parent
        return SubscribeViewInMineHolder(binding)
    }

    override fun onBindViewHolder(holder: SubscribeViewInMineHolder, position: Int) {
        val subscription = subscriptions[position]
        subscription?.let {
            holder.binding.apply {
                subscribedIdTitle.text = VipProductCashier.getNumberInStrSizeSpan(subscription.nameShow, 18)
                // When isUpdate is true, the label keeps whatever text the layout gives it.
                if (!isUpdate) {
                    subscribeUpdate.text = APP.getString(R.string.bksh_detail)
                }
                // The position is captured at bind time and looked up in subscriptions only when
                // the click happens.
                root.setOnClickListener {
                    itemClickListener?.let {
                        it(subscriptions[position])
                    }
                }
                val params = root.layoutParams
                // A single card fills the display width minus 40dp; otherwise each card is a fixed
                // 300dp wide.
                if (itemCount == 1) {
                    params.width = DeviceInfor.DisplayWidth() - DensityUtil.dp2px(40)
                } else {
                    params.width = DensityUtil.dp2px(300)
                }

                // setCompoundDrawables draws using the bounds already on the drawable, so they are
                // set here to 20 by 20 pixels before it is attached at the end of the status text.
                val drawable = APP.getResources().getDrawable(R.drawable.ic_arrow_right_white_vip)
                drawable.setBounds(0, 0, 20, 20)
                subscribeStatus.setCompoundDrawables(null, null, drawable, null)

                if (!APP.isNightMode()) {
                    subscribedIdTitle.setTextColor(APP.getColor(R.color.font_black))
                    subscribeUpdate.setTextColor(APP.getColor(R.color.font_black))
                    subscribeStatus.setTextColor(APP.getColor(R.color.font_black))
                }
            }
        }
    }
}
