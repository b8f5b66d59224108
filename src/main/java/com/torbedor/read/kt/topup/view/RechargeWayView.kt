/*
 * Hosts one recharge-way presenter picked from the view model's show type. The bind that takes an
 * activity clears existing children, builds a new binder and binds it. The one-argument bind only
 * re-renders through the binder already held, so it must come after the first.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.kt.read.order.view.FeeViewModel
import recharge.view.RechargeWayBinder
import recharge.view.RechargeWayDropPresenter
import recharge.view.RechargeWayPanel
import recharge.view.RechargeWayTabPresenter

/**
 * 充值渠道选择视图
 */
class RechargeWayView : ConstraintLayout {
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

    var rechargeView: RechargeWayBinder? = null

    fun bind(activity: FragmentActivity, viewModel: FeeViewModel<RechargeListBean>) {
        // Drops the previous presenter's child views before a new presenter is attached to this
        // layout.
        removeAllViews()
        // Show type 1 picks the drop presenter and 2 the panel; 3, 4 and any other value fall to
        // the tab presenter, which needs no activity.
        rechargeView = when (viewModel.getShowType()) {
            1 -> RechargeWayDropPresenter(activity, this)
            2 -> RechargeWayPanel(activity, this)
            3,4 -> RechargeWayTabPresenter(this)
            else -> RechargeWayTabPresenter(this)
        }
        rechargeView?.bind(viewModel)
    }

    fun bind(viewModel: FeeViewModel<RechargeListBean>) {
        rechargeView?.render(viewModel)
    }
}
