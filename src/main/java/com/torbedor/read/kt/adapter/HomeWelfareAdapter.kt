/*
 * Drives the welfare home list on a load-more base adapter, turning each IWelfareListItem's
 * getType into a row. Type 1 is the user info header, 3 is a nested horizontal pager of activity
 * cards, 4 is a special recommendation card, and any other type is a bold title text built in
 * code. The header UserInfo at index 0 is edited in place by addVoucherAmount and updateUserInfo.
 * The voucher TextView bound last is cached so voucher changes appear without a rebind. Each
 * type-3 row creates a HomeWelfareActivityAdapter kept in activityAdapter, and updateNotifyState
 * uses it to refresh the sign reminder button.
 */
package com.torbedor.read.kt.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.ui.ActivityAccountDetail
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.online.UrlRouter
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.CircleImageView
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.HomeWelfareFragment
import com.torbedor.read.kt.model.CommonTitleBarItemBean
import com.torbedor.read.kt.model.IWelfareListItem
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.Welfare
import com.torbedor.read.kt.model.WelfareItem
import com.torbedor.read.kt.view.decor.RecyclerViewItemDecor

import app.reader.session.EventTracker
import util.DensityUtil
import app.bookstore.ImageUtil
import app.bookstore.StoreItemRouter

class HomeWelfareAdapter(val fragment: HomeWelfareFragment) :
    BaseRVLoadMoreAdapter<IWelfareListItem>(fragment.activity ?: APP.getCurrActivity()) {


    /**
     * Set by bindUserInfo. It stays null until the header row has been bound.
     */
    var voucherNumView: TextView? = null

    /**
     * If voucher_amount is 5, addVoucherAmount(3) stores 8 and writes "8" straight into the cached
     * view with no notify. A negative num subtracts. Nothing happens unless the first item is a
     * UserInfo.
     */
    fun addVoucherAmount(num: Int) {
        if (itemCount > 0 && items?.get(0) is UserInfo) {
            val item = items?.get(0) as UserInfo
            item.voucher_amount += num
            voucherNumView?.text = item.voucher_amount.toString()
        }
    }

    /**
     * Returns -1 for a null list or a position past its end.
     */
    override fun getItemType(position: Int): Int {
        if (items == null || position >= items!!.size) {
            return -1
        }
        return items!![position].getType()
    }

    override fun createLoadMoreBean(): IWelfareListItem {
        return UserInfoPlaceholder()
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val layoutInflater = LayoutInflater.from(activity)
        val view: View = when (viewType) {
            1 -> {
                layoutInflater.inflate(R.layout.home_welfare_item_user_info, parent, false)
            }
            3 -> {
                // Type 3 has no layout file. It builds a full-width horizontal RecyclerView, and
                // the PagerSnapHelper makes it settle on one card at a time.
                RecyclerView(activity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutManager =
                        ExceptionLinearLayoutManager(this@HomeWelfareAdapter.activity, RecyclerView.HORIZONTAL, false)
                    PagerSnapHelper().attachToRecyclerView(this)
                    addItemDecoration(RecyclerViewItemDecor())
                    // Each type-3 holder that is created replaces this field. Later notify
                    // updates reach only the newest inner adapter.
                    activityAdapter = HomeWelfareActivityAdapter(fragment)
                    adapter = activityAdapter
                }
            }
            4 -> {
                layoutInflater.inflate(R.layout.home_welfare_item_special_rec, parent, false)
            }
            else -> {
                // The id tv_name lets the default branch of onBindItemViewHolder find this view
                // with holder.setText. Padding is 15dp on the sides and 20dp at the top and
                // bottom.
                AppCompatTextView(activity).apply {
                    id = R.id.tv_name
                    setTextSize(20f)
                    setTextColor(APP.getResColor(R.color.font_black))
                    paint.isFakeBoldText = true
                    setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(20), DensityUtil.dp2px(15), DensityUtil.dp2px(20))
                }
            }
        }
        view.setTag(R.id.rv_decor_type, RecyclerViewItemDecor.TYPE_VERTICAL)
        return BaseRVHolder.create(APP.getCurrentContext(), view)
    }


    /**
     * Only the most recently created type-3 row's adapter is kept here, and updateNotifyState
     * depends on it.
     */
    var activityAdapter: HomeWelfareActivityAdapter? = null
    override fun onBindItemViewHolder(holder: BaseRVHolder, position: Int) {
        if (items == null || items!!.isEmpty() || position >= items!!.size) {
            return
        }
        val item = items!![position]
        // Each type is cast to one model class. An item whose getType does not match that class
        // throws ClassCastException.
        when (items!![position].getType()) {
            1 -> {
                bindUserInfo(holder, item as UserInfo)
            }
            3 -> {
                bindWelfare(holder, item as Welfare)
            }
            4 -> {
                // A type-4 row gets the LAST tag only when it ends the list and is not its first
                // row. Other positions leave the tag as it is.
                if (position > 0 && position == itemCount - 1) {
                    holder.itemView.setTag(R.id.rv_decor_postion, RecyclerViewItemDecor.POSITION_LAST)
                }
                bindWelfareItem(holder, item as WelfareItem)
            }
            else -> {
                holder.setText(R.id.tv_name, (item as CommonTitleBarItemBean).name)
            }
        }
    }


    private fun bindUserInfo(holder: BaseRVHolder, info: UserInfo) {
        holder.setText(R.id.tv_user_name, info.nick)
        holder.setText(R.id.tv_user_coin_num, info.coin_amount.toString())
        val voucherView = holder.getView(R.id.tv_user_voucher_num) as TextView
        voucherView.text = info.voucher_amount.toString()
        // Caching this view lets addVoucherAmount update the number without rebinding the row.
        this.voucherNumView = voucherView
        ImageUtil.loadImage(
            holder.getView(R.id.civ_avatar) as CircleImageView,
            info.avatar,
            R.drawable.user_profile_default_avatar
        )
        holder.itemView.setOnClickListener {
            // Opens the account detail screen unless doubleClickFilter reports a repeated click.
            if (!Util.doubleClickFilter(0L)) {
                activity.startActivity(Intent(activity, ActivityAccountDetail::class.java))
            }
        }
    }

    /**
     * The safe cast skips rows whose inner RecyclerView has another adapter. Setting items resets
     * the whole inner card list.
     */
    private fun bindWelfare(holder: BaseRVHolder, welfare: Welfare) {
        ((holder.itemView as RecyclerView).adapter as? HomeWelfareActivityAdapter)?.items = welfare.item_list
    }

    private fun bindWelfareItem(holder: BaseRVHolder, item: WelfareItem) {
        holder.setText(R.id.tv_item_special_rec_title, item.content)

        ImageUtil.loadImage(holder.getView(R.id.tv_item_management_discounts_top_tv_image) as ImageView,
            item.pic_url)
        // The jump URL is opened through UrlRouter with "welfare" as its source. dataPosition is
        // sent along with the click event.
        holder.itemView.setOnClickListener {
            UrlRouter.openUrl(item.jump_url, "welfare")
            BEvent.firebaseEvent("gift_click","gift_click",item.id.toString(),item.name)
            EventTracker.track(
                "topic_click",
                "topic_name", item.name,
                "topic_id", item.id.toString(),
                "position", item.dataPosition.toString()
            )
        }
        // Exposure events are sent on every bind, including rebinds of the same card.
        BEvent.firebaseEvent("gift_click","gift_show",item.id.toString(),item.name)
        EventTracker.track(
            "topic_expose",
            "topic_name", item.name,
            "topic_id", item.id.toString(),
            "position", item.dataPosition.toString()
        )
    }

    /**
     * Replaces the header in the list and rebinds only row 0, which also re-caches voucherNumView.
     * This needs a mutable items list and does nothing unless the first item is a UserInfo.
     */
    fun updateUserInfo(userInfo: UserInfo) {
        if (itemCount > 0 && items?.get(0) is UserInfo) {
            items?.set(0, userInfo)
            notifyItemChanged(0)
        }
    }

    /**
     * Does nothing until a type-3 row has been created. The saveFlag value is passed through as
     * the save argument of updateNotifyView.
     */
    fun updateNotifyState(saveFlag: Boolean){
        activityAdapter?.updateNotifyView(save = saveFlag)
    }

    /**
     * Returned by createLoadMoreBean. It reports type 1, the same type as the user info header.
     */
    class UserInfoPlaceholder : IWelfareListItem() {
        override fun getType() = 1
    }
}
