/*
 * Draws up to three recharge-way tabs into a horizontal strip inflated into parentView, and opens
 * a list dialog for the rest. bind stores the FeeViewModel and then calls renderWays. render
 * passes in the ways but relies on the stored view model for margins, preferred-way highlighting
 * and click handling. renderWays clears the strip, fills each tab through
 * RechargeWayBinder.bindWay, and shows the more-arrow once the third tab is added.
 */
package recharge.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayExHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import util.DensityUtil

class RechargeWayPanel(
    val activity: Context,
    val parentView: ConstraintLayout,
) : RechargeWayBinder {
    /**
     * Inflated into parentView when the object is constructed, so the strip exists before bind is
     * called.
     */
    val binding = RechargeWayExHorScrollBinding.inflate(
        LayoutInflater.from(activity),
        parentView
    )
    private var viewModel: FeeViewModel<RechargeListBean>? = null

    companion object {
        /**
         * Caps the number of tabs and also divides the width in calcMarginEnd.
         */
        const val MAX_TABS = 3
    }

    /**
     * Opens only from a FragmentActivityBase, and hands the current view model to the dialog
     * through path. If assigning path or showing the dialog throws, the exception is caught and
     * nothing is shown.
     */
    private fun showRechargeWayListDialog() {
        when (activity) {
            is FragmentActivityBase -> {
                val dialog = RechargeWayListDialog()
                try {
                    dialog.path = viewModel
                    dialog.show(
                        activity.supportFragmentManager,
                        "tag_recharge_way_list_dialog"
                    )
                } catch (e: Exception) {

                }
            }

            else -> {
                LOG.e("need fragmentActivity")
            }
        }
    }

    /**
     * With 0, 1 or 2 ways the gap is 10dp. Otherwise, including when no view model is stored, the
     * free width is split over MAX_TABS: at 1080px wide and density 3, (1080-45-18-75-900)/3 =
     * 14px.
     */
    private fun calcMarginEnd(): Int {
        val size = viewModel?.getRechargeWays()?.size
        val needCheckMaxItemSize = size == 0 || size == 1
        return if (needCheckMaxItemSize || size == 2) {
            DensityUtil.dp2px(10)
        } else {
            //(宽 - 15dp - 6dp - 25dp - 图宽度*maxItemCnt) / maxItemCnt
            (DeviceInfor.DisplayWidth() - DensityUtil.dp2px(15) - DensityUtil.dp2px(6)
                    - DensityUtil.dp2px(25) - DensityUtil.dp2px(100) * MAX_TABS) / MAX_TABS
        }
    }

    /**
     * Does not store viewModel, so it uses the one saved by bind for margins, selection and
     * clicks.
     */
    override fun render(viewModel: FeeViewModel<RechargeListBean>) {
        renderWays(viewModel.getRechargeWays())
    }

    private fun renderWays(pages: List<RechargeWayWrapV2?>?) {
        val llPayWayContainer = binding.paymentMethods
        val vMarinEnd = calcMarginEnd()
        binding.arrowShowMore.visibility = View.GONE

        // 删除view避免view被过度叠加覆盖
        llPayWayContainer.removeAllViews()

        // Clearing happens before this check, so an empty or null list leaves the strip blank.
        if (pages.isNullOrEmpty()) return

        for (rvModel in pages) {
            // Null entries are skipped and do not count toward MAX_TABS; with five ways, three
            // tabs are drawn.
            if (llPayWayContainer.childCount >= MAX_TABS) break
            if (null == rvModel) continue
            // Inflated without attaching, so the root gets layout params from the container; the
            // margin cast below depends on those params.
            val b = RechargeWayTabItemInReadBinding.inflate(
                LayoutInflater.from(parentView.context),
                llPayWayContainer,
                false
            )
            RechargeWayBinder.bindWay(
                rvModel,
                b.topUpIcon,
                b.topUpName,
                false,
                b.tvTag
            )
            b.root.isSelected = this.viewModel?.isPreferredWay(rvModel) ?: false
            // The click only forwards to selectWay. The tab's selected state changes only when
            // renderWays runs again.
            b.root.setOnClickListener {
                this.viewModel?.selectWay(rvModel)
            }

            val vLayoutParams = b.root.layoutParams as ViewGroup.MarginLayoutParams
            vLayoutParams.marginEnd = vMarinEnd
            llPayWayContainer.addView(b.root)

            // The arrow shows whenever a third tab is added, even when exactly three ways exist.
            if (llPayWayContainer.childCount == MAX_TABS) {
                binding.arrowShowMore.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        showRechargeWayListDialog()
                    }
                }
            }
        }
    }

    override fun bind(viewModel: FeeViewModel<RechargeListBean>) {
        this.viewModel = viewModel
        renderWays(viewModel.getRechargeWays())
    }

    override fun sceneType(): Int {
        // Always reports SCENE_READ, which has the value 2.
        return RechargeWayBinder.SCENE_READ
    }
}
