/*
 * Same way-picker host as the older view, but driven by a RechargeWayListV2Wrap and a selection
 * callback instead of a view model. The bind that takes an activity rebuilds the renderer from the
 * list's show_type and hands it the list, the selected way and the listener. The shorter bind
 * forwards new data to the existing renderer's update, so it does nothing before the first bind.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import recharge.view.RechargeWayDropView
import recharge.view.RechargeWayListRenderer
import recharge.view.RechargeWayTabStrip
import recharge.view.RechargeWayTabsView

/**
 * 充值渠道选择视图
 */
class RechargeWayViewV2 : ConstraintLayout {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {}

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attributeSet,
        defStyleAttr,
        defStyleRes
    ) {
    }

    var rechargeView: RechargeWayListRenderer? = null

    fun bind(activity: FragmentActivity, wayList: RechargeWayListV2Wrap?=null, selectedWay: RechargeWayWrapV2?=null, listener: ((RechargeWayWrapV2) -> Unit)?=null) {
        removeAllViews()
        // A null wayList gives a null show_type, so the else branch builds a tab strip; show_type
        // 2, for example, yields the tabs view.
        rechargeView = when (wayList?.show_type ) {
            1 -> RechargeWayDropView(activity, this)
            2 -> RechargeWayTabsView(activity, this)
            3,4 -> RechargeWayTabStrip(this)
            else -> RechargeWayTabStrip(this)
        }
        rechargeView?.bind(wayList, selectedWay,listener)
    }

    fun bind(wayList: RechargeWayListV2Wrap?=null, selectedWay: RechargeWayWrapV2?=null, listener: ((RechargeWayWrapV2) -> Unit)?=null) {
        rechargeView?.update(wayList, selectedWay,listener)
    }
}
