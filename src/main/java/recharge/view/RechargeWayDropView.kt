/*
 * Shows the chosen recharge way as a single compact row. When more than one way exists, tapping
 * the row opens a list dialog for picking another. bind and update both store the list, selection
 * and callback in fields, then redraw the row from the selection. showWayList later reads those
 * same fields to fill the dialog. A pick is only forwarded to the callback, so the row changes
 * only when bind or update is called again.
 */
package recharge.view

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayDropDialogV2Binding
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

/**
 * 充值方式下拉布局, 只有一个控件
 */
class RechargeWayDropView(
    val activity: FragmentActivity,
    val parentView: ConstraintLayout
) : RechargeWayListRenderer {

    /**
     * Returns 1, which tells this renderer apart from the tab layout, which returns 2.
     */
    override fun layoutType(): Int {
        return 1
    }

    val binding = RechargeWayDropDialogV2Binding.inflate(
        LayoutInflater.from(activity),
        parentView
    )

    var selectedWay: RechargeWayWrapV2? = null
    var onWaySelected: ((RechargeWayWrapV2) -> Unit)? = null

    var layoutMode: Int = 0
    var wrapList: RechargeWayListV2Wrap? = null

    override fun bind(
        wrapList: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onWaySelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        // RechargeWayDropView 只有一个下拉框, 因此只想展示选中项
        this.wrapList = wrapList
        this.selectedWay = selectedWay
        this.onWaySelected = onWaySelected
        // With a null selection nothing is redrawn, so the row, arrow and click handler keep
        // whatever the previous bind left.
        selectedWay?.let {
            bindSelectedWay(it)
        }
    }

    override fun update(
        wrapList: RechargeWayListV2Wrap?,
        selectedWay: RechargeWayWrapV2?,
        onWaySelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        // Does the same as bind, so the single row is rebuilt from the new selection in the same
        // way.
        bind(wrapList, selectedWay, onWaySelected)
    }

    private fun showWayList() {
        // 展开列表弹窗
        if (activity is FragmentActivity) {
            RechargeWayListDialogV2().apply {
                try {
                    wayList = this@RechargeWayDropView.wrapList
                    selectedWay = this@RechargeWayDropView.selectedWay
                    // Dismisses the dialog before forwarding the pick, so the caller's callback
                    // runs with the dialog already closing.
                    onWaySelected = { way ->
                        dismiss()
                        this@RechargeWayDropView.onWaySelected?.invoke(way)
                    }
                    show(this@RechargeWayDropView.activity.supportFragmentManager, "tag_recharge_way_list_dialog")
                } catch (e: Exception) {
                }

            }
        } else {
            LOG.log("need fragmentActivity")
        }
    }


    private fun bindSelectedWay(way: RechargeWayWrapV2) {
        way.let {
            RechargeWayListRenderer.bindWay(
                it,
                binding.topUpIcon,
                binding.topUpName,
                true,
                binding.tvTag
            )
        }

        val paymentList = wrapList?.recharge_list

        val size = paymentList?.size ?: 0
        //只有1个不显示
        val v = binding.downArrow
        // An empty list, a missing list and a single entry all hide the arrow. The empty listener
        // replaces any earlier one, so a tap no longer opens the dialog.
        if (size <= 1) {
            v.visibility = View.GONE
            binding.root.setOnClickListener { }
        } else {
            v.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                showWayList()
            }
        }
    }

}
