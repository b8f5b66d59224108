/*
 * Shows a bottom sheet listing recharge ways from a FeeViewModel and lets the user pick one. The
 * caller must set path before the view is created, because onCreateView reads it to build the
 * adapter. The adapter reads the view model's live list, or a reordered copy of it, and marks the
 * row equal to the selected way. Tapping a row calls selectWay on the view model and then
 * dismisses the dialog. A companion flag, shared by every instance, decides whether the "more" row
 * can appear.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeWayBottomListDialogLayoutBinding
import com.torbedor.read.databinding.RechargeWayItemBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

import recharge.view.RechargeWayBinder

import util.DensityUtil

class RechargeWayListDialog : DialogFragment() {

    /**
     * Memoizes findViewById results by id; it is emptied in onDestroyView so views of a destroyed
     * layout are not returned later.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * When this is null, no adapter is attached and the list stays empty.
     */
    var path: FeeViewModel<RechargeListBean>? = null

    fun findCachedViewById(id: Int): View? {
        // A hit returns the cached view; a miss looks the id up in the current view and caches it
        // only when found.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { v ->
            viewCache[id] = v
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE, R.style.DialogYesDimEnabled
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 配置 Dialog 窗口属性
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes.apply {
                gravity = Gravity.BOTTOM
                dimAmount = 0.4f
            }
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }

        val binding = RechargeWayBottomListDialogLayoutBinding.inflate(inflater, container, false)
        val recyclerView = binding.recyclerViewId
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        path?.let {
            val adapter = BottomListAdapter(it, this)
            // 是否有额外的更多充值信息
            val shouldShowMore = shouldShowMore()
            // The "more" label and its background are shown or hidden together, and tapping either
            // one does the same thing.
            binding.moreId.visibility = if (shouldShowMore) View.VISIBLE else View.GONE
            binding.moreIdBg.visibility = if (shouldShowMore) View.VISIBLE else View.GONE
            binding.moreId.setOnClickListener {
                hideMoreClick(binding, it)
            }
            binding.moreIdBg.setOnClickListener {
                hideMoreClick(binding, it)
            }
            // The adapter's reordered mode is switched on exactly when the "more" row is shown.
            adapter.setShowAll(shouldShowMore)
            recyclerView.adapter = adapter
        }
        // The row count fixes the list height up front. If the layout params are null, the height
        // is left as inflated.
        binding.recyclerViewId.layoutParams?.height = maxListHeight()
        binding.imageDeleteId.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // 是否支持显示更多充值方式
    private fun shouldShowMore(): Boolean {
        path ?: return false
        val rechargeWayListV2Wrap = path!!.rechargeWayList
        val ways = rechargeWayListV2Wrap.value?.recharge_list
        return if ((path!!.getShowType() == 1 ||
                        path!!.getShowType() == 2)
        ) {
            if (rechargeWayListV2Wrap.value?.doubleFold == 1) {
                val more = ways?.firstOrNull() {
                    it.way.id == 36
                }
                more != null && isMoreEnabled()
            } else {
                false
            }
        } else {
            false
        }
    }

    class BottomListAdapter(
        val viewModel: FeeViewModel<RechargeListBean>,
        val dialog: DialogFragment
    ) : RecyclerView.Adapter<RechargeViewHolder>() {

        private var showAll = false
        val fullList = ArrayList<RechargeWayWrapV2>()
        private val data: List<RechargeWayWrapV2>?
            get() = if (!showAll) {
                viewModel.rechargeWayList.value?.recharge_list
            } else {
                fullList
            }

        fun isShowAll(): Boolean = showAll

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
            val binding = RechargeWayItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RechargeViewHolder(binding, binding.root)
        }

        override fun getItemCount(): Int = data?.size ?: 0

        override fun onBindViewHolder(holder: RechargeViewHolder, i: Int) {
            // Returns early if the data is missing or too short, leaving the row as it was.
            val item = data?.get(i) ?: return

            val binding = holder.binding
            // 支付方式图标 & 支付方式名称标签
            RechargeWayBinder.bindWay(
                item, binding.topUpIcon, binding.topUpName, true, binding.tvTag
            )
            // 选中标记
            binding.selectStatusIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    APP.getAppContext(), if (item == viewModel.selectedWayData().value)
                        R.drawable.ic_selected_mark
                    else
                        R.drawable.ic_unselected_mark
                )
            )
            // 选中充值方式回调
            binding.root.setOnClickListener {
                viewModel.selectWay(item)
                dialog.dismiss()
            }
        }

        /**
         * When switched on, this copies the current list and moves the first id-36 way to the end.
         * For ids [36, 1, 2], fullList becomes [1, 2, 36]. If the last item is already 36, the
         * order is kept.
         */
        fun setShowAll(read: Boolean) {
            showAll = read
            if (showAll) {
                val value = viewModel.rechargeWayList.value?.recharge_list
                value?.let {
                    fullList.clear()
                    fullList.addAll(it)
                    if (fullList[fullList.size - 1].way.id != 36) {
                        val move = fullList.firstOrNull { it.way.id == 36 }
                        if (move != null) {
                            fullList.remove(move)
                            fullList.add(move)
                        }
                    }
                }
            }
        }
    }

    class RechargeViewHolder(
        val binding: RechargeWayItemBinding,
        view: View
    ) : RecyclerView.ViewHolder(view)

    private fun maxListHeight(): Int {
        /**
         * The height is 49 dp-converted units per row, with a minimum count of 1, capped at three
         * quarters of the display height. For example, 10 rows of 147 px give 1470, which on a
         * 1920-high display exceeds the cap of 1440, so 1440 is returned.
         */
        val max = DeviceInfor.DisplayHeight() * 3 / 4
        val listHeight = DensityUtil.dp2px(49) * (path?.rechargeWayList?.value?.recharge_list?.size ?: 1)
        return if (listHeight <= max) listHeight else max
    }

    /**
     * Hides the "more" row and clears the shared flag, so later dialogs built by shouldShowMore
     * will not offer it again.
     */
    fun hideMoreClick(binding: RechargeWayBottomListDialogLayoutBinding, v: View) {
        binding.moreId.visibility = View.GONE
        binding.moreIdBg.visibility = View.GONE
        setMoreEnabled(false)
    }

    companion object {

        const val TAG = "tag_recharge_way_list_dialog"

        /**
         * This flag is held in the companion object, so it lasts across dialog instances for as
         * long as the class stays loaded.
         */
        private var moreEnabled = true

        fun isMoreEnabled(): Boolean {
            return moreEnabled
        }

        fun setMoreEnabled(enabled: Boolean) {
            moreEnabled = enabled
        }
    }
}
