/*
 * Lays out recharge ways as a horizontal row of up to three tabs and marks the selected one. Once
 * the row is full, an arrow appears that opens the full list in a dialog. bind and update both
 * save the list, selection and callback, then renderTabs rebuilds every tab from scratch. Tab
 * spacing comes from marginEnd, which depends on how many ways the list holds and on the display
 * width.
 */
package recharge.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayExHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import util.DensityUtil

/**
 * 充值方式Tab布局
 */
class RechargeWayTabsView(
    val activity: Context,
    val parentView: ConstraintLayout
) : RechargeWayListRenderer {

    override fun layoutType(): Int {
        return 2
    }

    val binding = RechargeWayExHorScrollBinding.inflate(
        LayoutInflater.from(activity),
        parentView
    )


    var selectedWay: RechargeWayWrapV2? = null
    var onWaySelected: ((RechargeWayWrapV2) -> Unit)? = null

    var wrapList: RechargeWayListV2Wrap? = null

    override fun bind(
        wrapList: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onWaySelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        this.wrapList = wrapList
        this.selectedWay = selectedWay
        this.onWaySelected = onWaySelected
        renderTabs(wrapList?.recharge_list)
    }

    override fun update(
        wrapList: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onWaySelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        this.wrapList = wrapList
        this.selectedWay = selectedWay
        this.onWaySelected = onWaySelected

        renderTabs(wrapList?.recharge_list)
    }


    /**
     * For 0 to 2 ways the gap is a fixed 10dp. Otherwise, the width left after 15+6+25dp of
     * padding and three 100dp tabs is split three ways. Assuming dp2px(n) gives 3n, a 1080px
     * display yields (1080-45-18-75-900)/3 = 14px. A null list also takes the second branch,
     * though renderTabs then adds no tabs.
     */
    private fun marginEnd(): Int {
        val size = wrapList?.recharge_list?.size
        val marginEnd = if (size == 0 || size == 1 || size == 2) {
            // 0-2个的时候, 固定间距10dp
            DensityUtil.dp2px(10)
        } else {
            // 动态设置间距
            val wholeWidth = DeviceInfor.DisplayWidth()
            val margin3 =
                (wholeWidth - DensityUtil.dp2px(15) - DensityUtil.dp2px(6) - DensityUtil.dp2px(25) - DensityUtil.dp2px(
                    100
                ) * 3) / 3
            margin3
        }
        return marginEnd
    }


    private fun showWayList() {
        // 展开列表弹窗
        if (activity is FragmentActivityBase) {
            RechargeWayListDialogV2().apply {
                try {
                    wayList = this@RechargeWayTabsView.wrapList
                    selectedWay = this@RechargeWayTabsView.selectedWay
                    // The callback is passed on unwrapped, so unlike the drop view this code never
                    // dismisses the dialog after a pick.
                    onWaySelected = this@RechargeWayTabsView.onWaySelected
                    show(
                        (this@RechargeWayTabsView.activity as FragmentActivityBase).supportFragmentManager,
                        "tag_recharge_way_list_dialog"
                    )
                } catch (e: Exception) {
                }

            }
        } else {
            LOG.log("need fragmentActivity")
        }
    }


    private fun renderTabs(list: List<RechargeWayWrapV2?>?) {
        val root = binding.paymentMethods
        // 动态设置间距
        val marginEnd = marginEnd()

        val arrow = binding.arrowShowMore
        // The arrow and old tabs are reset first, so a shorter or empty list leaves no stale tab
        // or arrow behind.
        arrow.visibility = View.GONE
        root.removeAllViews()

        if (list.isNullOrEmpty()) {
            return
        }

        list.forEach {
            // Null entries are skipped and don't count toward the limit, so [a, null, b, c, d]
            // gives tabs a, b, c, and d is reachable only through the dialog.
            if (root.childCount < MAX_VISIBLE_TABS) {
                if (it != null) {
                    RechargeWayTabItemInReadBinding.inflate(
                        LayoutInflater.from(parentView.context),
                        root,
                        false
                    ).apply {

                        RechargeWayListRenderer.bindWay(
                            it,
                            this.topUpIcon, this.topUpName,
                            isCompact = false,
                            this.tvTag
                        )

                        // Selection is matched with equals against the stored way. If none
                        // matches, no tab is highlighted.
                        this.root.isSelected = it == selectedWay

                        root.addView(this.root.apply {
                            // The lambda reads onWaySelected at click time, so it invokes the
                            // callback from the latest bind or update.
                            this.setOnClickListener { _ ->
                                onWaySelected?.invoke(it)
                            }
                            (this.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                                marginEnd
                        })
                    }?.let {
                        // The arrow appears as soon as the third tab is placed, even when the list
                        // holds exactly three ways.
                        if (root.childCount == MAX_VISIBLE_TABS) {
                            arrow.visibility = View.VISIBLE
                            arrow.setOnClickListener { showWayList() }
                        }
                    }

                }
            }
        }
    }

    companion object {
        /**
         * Caps the number of tabs drawn inline. Any further ways can be reached only through the
         * dialog.
         */
        const val MAX_VISIBLE_TABS = 3
    }
}
