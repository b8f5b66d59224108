/*
 * Binds the new-user sign-in card in the store list. When signTotal exists and isSign is false,
 * the card is shown with the sign total amount, and EventNewUserHasSignData(true) is posted on the
 * event bus. After a fast-click check and tracking, a click switches HomeActivity to the welfare
 * tab; with any other context, only the tracking happens. If signTotal is null or already signed,
 * bind leaves the views untouched.
 */
package com.torbedor.read.kt.bookstore.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean
import com.torbedor.read.R
import com.torbedor.read.databinding.StoreItemNewUserSignBinding
import com.torbedor.read.kt.model.EventNewUserHasSignData
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import event.EventBusHelper
import li.StatisticsTracker
import zi.ClickGuard

class StoreNewUserSignHolder(context: Context, val mBinding: StoreItemNewUserSignBinding) : BaseRVHolder(context, mBinding.root) {
    val appContext: Context = context
    var pageTag = ""
        companion object {
        fun create(context: Context, parent: ViewGroup, localPage: PageEventParam?, fromPageParam: FromPageParam?): StoreNewUserSignHolder {
            // Inflated against parent for layout params but not attached to it.
            var binding = StoreItemNewUserSignBinding.inflate(LayoutInflater.from(context), parent, false)
            return StoreNewUserSignHolder(context, binding)
        }
    }

    fun bind(item: NewUserSignBean, localPage: PageEventParam?, fromPageParam: FromPageParam?, position: Int) {
        // run makes signTotal the receiver, so isSign and signTotalAmount below are its members.
        item.signTotal?.run {
            if (!isSign) {
                mBinding.clHeaderSign.visibility = View.VISIBLE
                mBinding.tvCheckRewards.text = String.format(APP.getString(R.string.get_x_iVouchers), signTotalAmount)
                // Posted on every bind of an unsigned card, so listeners may receive it more than
                // once.
                EventBusHelper.post(EventNewUserHasSignData(true))

                mBinding.clHeaderSign.setOnClickListener {
                    // Taps flagged by ClickGuard.isFastClick skip both the tracking and the tab
                    // switch.
                    if (ClickGuard.isFastClick()) {
                        return@setOnClickListener
                    }

                    // The content fields carry signTotalAmount as text and the type "signIn".
                    StatisticsTracker.track(
                        ClickFreqContent.getClickFreqContent(localPage, BlockEventParam(item.mRankID, position, StyleTypeToEventType(item.mRankType),
                            StyleTypeToEventType(item.mRankType) + "-" + item.mRankName),
                            fromPageParam,
                            ContentParam(signTotalAmount.toString(), 0, signTotalAmount.toString(), "signIn")))

                    if(appContext is HomeActivity){
                        // The flag is set before selectTab, so it is already on when the welfare
                        // tab is selected.
                        appContext.isPopupShowing = true
                        appContext.selectTab(R.id.home_welfare)
                    }
                }
            }
        }
    }
}
