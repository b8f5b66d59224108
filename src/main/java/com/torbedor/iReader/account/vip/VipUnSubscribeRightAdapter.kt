/*
 * Lists right entries in a RecyclerView, each row showing an icon loaded from its image URL and
 * its content text. The type value picks the row text colour, dark for 0 and white for anything
 * else. Only for type 3 does a tapped row record a VIP entry event and open the VIP home screen.
 * setData only swaps the list reference, so the caller has to refresh the adapter afterwards.
 */
package com.torbedor.iReader.account.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.VipUnsubscribeRightViewBinding
import com.torbedor.read.kt.model.PkRightShow
import com.torbedor.read.kt.statistic.model.EnterVipEventModel
import com.torbedor.read.kt.subscribe.adapter.holder.VipUnSubscribeRightHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import li.StatisticsTracker
import app.bookstore.ImageUtil

class VipUnSubscribeRightAdapter(
    var list: MutableList<PkRightShow>,
    val type: Int
) :
    RecyclerView.Adapter<VipUnSubscribeRightHolder>() {
    /**
     * Starts out as the same list object passed to the constructor, so changes made through either
     * reference show up in both.
     */
    var items: MutableList<PkRightShow>
    var onItemClick: ((VipProductCashier) -> Unit)? = null
    var parentView: ViewGroup? = null

    init {
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipUnSubscribeRightHolder {
        val binding =
            VipUnsubscribeRightViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Holds the parent from the most recent onCreateViewHolder call.
        parentView = parent
        return VipUnSubscribeRightHolder(binding)
    }

    override fun onBindViewHolder(holder: VipUnSubscribeRightHolder, position: Int) {
        // The listener is set only for type 3; every row shares the same type, so recycled holders
        // never carry a listener meant for a different type.
        if (type == 3) {
            holder.binding.root.setOnClickListener {
                StatisticsTracker.track(EnterVipEventModel(0, "mine"))
                VipHomeActivity.start(APP.getCurrActivity())
            }
        }
        if (type == 0) {
            holder.binding.tvRightContent.setTextColor(APP.getColor(R.color.color_cc_333333))
        } else {
            holder.binding.tvRightContent.setTextColor(APP.getColor(R.color.white))
        }

        // position indexes items, which must still match getItemCount after setData.
        ImageUtil.loadImage(holder.binding.ivRightIcon, items[position].imgUrl)
        val title = items[position].content
        holder.binding.tvRightContent.text = title
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(list: MutableList<PkRightShow>) {
        items = list
    }

}
