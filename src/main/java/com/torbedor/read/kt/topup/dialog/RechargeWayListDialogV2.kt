/*
 * Shows a list of recharge ways in a dialog anchored to the bottom of the screen, marks the way
 * equal to selectedWay and passes the tapped way to onWaySelected. The caller assigns wayList,
 * selectedWay and onWaySelected before the view is created, because they are plain properties.
 * onCreateView reads them to decide whether the "more" entry appears, then builds
 * BottomListAdapter and sizes the list. The companion flag moreEnabled is shared by every
 * instance, so once the entry is tapped it stays hidden in later dialogs too.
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
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeWayBottomListDialogLayoutBinding
import com.torbedor.read.databinding.RechargeWayItemBinding
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import recharge.view.RechargeWayBinder
import util.DensityUtil

class RechargeWayListDialogV2 : DialogFragment() {
    companion object {
        const val TAG = "tag_recharge_way_list_dialog"

        /**
         * Static because it lives in the companion object; either "more" click sets it to false,
         * and nothing in this class sets it back to true.
         */
        var moreEnabled = true
    }

    var wayList: RechargeWayListV2Wrap? = null
    var selectedWay: RechargeWayWrapV2? = null
    var onWaySelected: ((rechargeWayWrap: RechargeWayWrapV2) -> Unit)? = null

    /**
     * Gives each row 49dp and caps the total at three quarters of the display height. For example,
     * 5 ways at 3 px per dp give 5 × 147 = 735px, which is under the 1440px cap of a 1920px-tall
     * display. A null list is sized as one row, and an empty list gets height zero.
     */
    private fun computeListHeight(): Int {
        val maxHeight = DeviceInfor.DisplayHeight() * 3 / 4
        val itemHeight = DensityUtil.dp2px(49)
        val listCount = wayList?.recharge_list?.size ?: 1
        val calHeight = listCount * itemHeight
        return if (calHeight <= maxHeight) {
            calHeight
        } else maxHeight
    }

    // The "more" entry is shown only when the list contains the way with id 36.
    private fun shouldShowMore(): Boolean {
        return if (preconditionsSatisfied()) {
            val weChatV2 = wayList?.recharge_list?.firstOrNull { it.way.id == 36 }
            val isShow = weChatV2 != null
            isShow && moreEnabled
        } else {
            false
        }
    }

    private fun preconditionsSatisfied(): Boolean {
        // Both parts must hold: show_type is 1 or 2, and doubleFold is 1. A null wayList fails
        // both comparisons.
        val cond1 =
            (wayList?.show_type == 1 || wayList?.show_type == 2)
                    && wayList?.doubleFold == 1
        return cond1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read once here, before the click listeners below can clear moreEnabled, so the initial
        // visibility reflects the flag as it stood when the view was created.
        val shouldShow = shouldShowMore()
        // Removes the decor padding and lays the window out at full width along the bottom edge,
        // with a 0.4 dim behind it.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }
        val binder = RechargeWayBottomListDialogLayoutBinding.inflate(inflater, container, false)
        binder.recyclerViewId.layoutManager = LinearLayoutManager(binder.recyclerViewId.context)
        // With no wayList, no adapter is attached and the two "more" views keep whatever
        // visibility the layout gives them.
        wayList?.let {
            val adapter = BottomListAdapter(
                it,
                selectedWay,
                onWaySelected
            )
            binder.moreId.visibility = if (shouldShow) View.VISIBLE else View.GONE
            binder.moreIdBg.visibility = if (shouldShow) View.VISIBLE else View.GONE
            // Both views hide the entry in the same way. Clearing the companion flag keeps the
            // entry hidden in dialogs created afterwards, but the adapter order set below is not
            // recomputed.
            binder.moreId.setOnClickListener {
                with(binder) {
                    moreId.visibility = View.GONE
                    moreIdBg.visibility = View.GONE
                    moreEnabled = false
                }
            }
            binder.moreIdBg.setOnClickListener {
                with(binder) {
                    moreId.visibility = View.GONE
                    moreIdBg.visibility = View.GONE
                    moreEnabled = false
                }
            }
            // shouldShow is true only when a way with id 36 is present, so applyShowAll always
            // receives a non-empty list when it reorders.
            adapter.applyShowAll(shouldShow)
            binder.recyclerViewId.adapter = adapter
        }
        // The height is applied even when wayList is null, in which case the list is sized as one
        // row.
        binder.recyclerViewId.layoutParams?.height = computeListHeight()
        binder.imageDeleteId.setOnClickListener {
            dismiss()
        }
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Backs the rows with either the raw recharge_list or the reordered copy in displayList,
     * depending on showAll. It only reports taps through onWaySelected and never changes the
     * selection marks or dismisses the dialog itself.
     */
    class BottomListAdapter(
        private val wayList: RechargeWayListV2Wrap,
        val selectedWay: RechargeWayWrapV2?,
        val onWaySelected: ((rechargeWayWrap: RechargeWayWrapV2) -> Unit)?
    ) : RecyclerView.Adapter<RechargeViewHolder>() {

        var showAll: Boolean = false
            private set

        /**
         * Filled only by applyShowAll(true) and stays empty otherwise.
         */
        val displayList = ArrayList<RechargeWayWrapV2>()

        private fun currentList(): List<RechargeWayWrapV2>? {
            if (!showAll) {
                return wayList.recharge_list
            }
            return displayList
        }

        override fun getItemCount(): Int {
            return currentList()?.size ?: 0
        }

        // When showing all ways, the way with id 36 is moved to the end of the list.
        fun applyShowAll(showAll: Boolean) {
            this.showAll = showAll
            if (showAll) {
                wayList.recharge_list?.let {
                    displayList.clear()
                    displayList.addAll(it)
                    // For example, ids [36, 5, 7] end in 7, so the loop finds 36, removes it and
                    // appends it, giving [5, 7, 36]. A list that already ends in 36 is kept as
                    // copied.
                    val lastItem = displayList[it.size - 1]
                    if (lastItem.way.id != 36) {
                        var insertItem: RechargeWayWrapV2? = null
                        for (item in displayList) {
                            if (item.way.id == 36) {
                                insertItem = item
                                break
                            }
                        }
                        insertItem?.let {
                            displayList.remove(it)
                            displayList.add(it)
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
            val binding = RechargeWayItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RechargeViewHolder(binding, binding.root)
        }

        override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
            // Skips binding when the current list is null.
            val way = currentList()?.get(position) ?: return
            val binder = holder.binder
            val topUpIcon = binder.topUpIcon
            val topUpName = binder.topUpName
            RechargeWayBinder.bindWay(way, topUpIcon, topUpName, true, binder.tvTag)
            // Compares each way with selectedWay using equals. selectedWay is fixed at
            // construction, so the marks stay where they are when a row is tapped.
            val selectedDrawable = AppCompatResources.getDrawable(
                APP.getAppContext(), if (way == selectedWay)
                    R.drawable.ic_selected_mark else R.drawable.ic_unselected_mark
            )
            binder.selectStatusIcon.setImageDrawable(selectedDrawable)
            binder.root.setOnClickListener {
                onWaySelected?.invoke(way)
            }
        }
    }

    class RechargeViewHolder(val binder: RechargeWayItemBinding, view: View) : RecyclerView.ViewHolder(view)
}
