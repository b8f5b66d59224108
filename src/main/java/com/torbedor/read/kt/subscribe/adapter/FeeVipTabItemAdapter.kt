/*
 * Shows a horizontal row of VIP product cards, sizes each card from the item count and keeps track
 * of one selected position. Tapping the selected card fires clickListener. Tapping any other card
 * fires positionListener and then moves the selection to that card. updateItems replaces the list
 * and records the selected position; if that position is non-negative, it waits until the
 * RecyclerView has been measured and then smooth-scrolls the card into view. The decoration is
 * added to the given RecyclerView in init, so each new adapter adds its own copy.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.read.order.view.RechargeVipItemViewV3
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import util.DensityUtil

class FeeVipTabItemAdapter(val context: Context, val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var positionListener: ((Int, VipProductCashierV2) -> Unit)? = null
    var clickListener: ((VipProductCashierV2) -> Unit)? = null
    var selectionListener: ((Int, VipProductCashierV2) -> Unit)? = null
    /**
     * Remembers the view last marked selected, so selectItem can clear its selected flag when a
     * different card is picked.
     */
    private var selectedView: View? = null//已选择的view
    private var selectedPosition = 0
    var items: ArrayList<VipProductCashierV2> = arrayListOf()
    private val spacing = DensityUtil.dp2px(10)

    /**
     * Left offset is 0 in every case. With one item there is no gap; with two or more items each
     * card gets a right gap of spacing. With zero items no branch matches and the rect is left
     * unchanged.
     */
    private val horizonItemDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            when {
                items.size == 1 -> {
                    outRect.left = 0
                    outRect.right = 0
                }
                items.size == 2 -> {
                    outRect.left = 0
                    outRect.right = spacing
                }
                items.size > 2 -> {
                    when (position) {
                        0 -> {
                            outRect.left = 0
                            outRect.right = spacing
                        }
                        else -> {
                            outRect.left = 0
                            outRect.right = spacing
                        }
                    }
                }
            }
        }
    }

    init {
        recyclerView.addItemDecoration(horizonItemDecorator)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is beyond the current list.
        if (items.size > position) {
            val item = items[position]
            // Marks the selected card's view and stores it, so a later selection change can clear
            // it.
            if (position == selectedPosition) {
                holder.itemView.isSelected = true
                selectedView = holder.itemView
            }
            (holder.itemView as RechargeVipItemViewV3).apply {
                bind(item, false) { product, v ->
                    val index = items.indexOfFirst { it == product }
                    if (index >= 0) {
                        if (selectedPosition == index) {
                            clickListener?.invoke(product)
                        } else {
                            positionListener?.invoke(index, product)
                            selectItem(index, v)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = RechargeVipItemViewV3(context)
        // -1 is MATCH_PARENT, so a single card fills the row. With two items, each card is half of
        // (display width minus 66dp). With more than two, 30dp more is taken off. For example, if
        // the display is 1080 px and dipToPixel turns 66 into 198 and 30 into 90, then two items
        // get 441 px each and three or more get 351 px each.
        val width = if (items.size == 1) -1
        else {
            if (items.size > 2) (DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 66)) / 2 - Util.dipToPixel(APP.getAppContext(), 30)
            else (DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 66)) / 2
        }
        val height = DensityUtil.dp2px(110)
        // A newly built view normally has no layout params, so new ones are created; otherwise the
        // existing ones are resized.
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(width, height)
        } else {
            (view.layoutParams as ViewGroup.LayoutParams).apply {
                this.width = width
                this.height = height
            }
        }
        return RechargeViewHolder(view)
    }

    class RechargeViewHolder(view: RechargeVipItemViewV3) : RecyclerView.ViewHolder(view)

    /**
     * Returns the item at selectedPosition, which is set by updateItems or by tapping a card.
     */
    fun selectedItem(): VipProductCashierV2? = this.items[this.selectedPosition]

    fun updateItems(vipList: List<VipProductCashierV2>?, position: Int) {
        items.clear()
        vipList?.let {
            items.addAll(it)
        }
        // The rebind runs in a later layout pass, so the bound views see the selectedPosition
        // assigned just below.
        notifyDataSetChanged()
        this.selectedPosition = position

        // A negative position records the selection but does not scroll.
        if (position >= 0) {
            scrollToPosition(position, true)
        }
    }

    private fun scrollToPosition(position: Int, waitForLayout: Boolean = false) {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            if (waitForLayout) {
                // Waits until the list has a non-zero measured width, then removes the listener so
                // it fires once. After 100 ms it scrolls without waiting again. Returning true
                // lets each draw go ahead.
                recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (recyclerView.measuredWidth > 0) {
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                            APP.runDelayed(100) { scrollToPosition(position) }
                        }
                        return true
                    }
                })
            } else {
                // Posted so the smooth scroll starts after the current message finishes.
                recyclerView.post {
                    val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                        // Adds half the view's width to the move, so a partly hidden card lands
                        // well inside the list. For example, a card from 900 to 1100 in a 0–1000
                        // box gives startDelta -900 and endDelta -100, so it returns -100 - 100 =
                        // -200. Fully visible cards fall through to the default calculation.
                        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                            if (snapPreference == SNAP_TO_ANY) {
                                val boxCenterOffset = ((viewEnd - viewStart) * 0.5f).toInt()
                                val startDelta = boxStart - viewStart
                                if (startDelta > 0) {
                                    // view未显示全，显示
                                    return startDelta + boxCenterOffset
                                }

                                val endDelta = boxEnd - viewEnd
                                if (endDelta < 0) {
                                    // view未显示全，显示
                                    return endDelta - boxCenterOffset * 1
                                }
                            }
                            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                        }

                        // Forcing SNAP_TO_ANY makes horizontal scrolls always use the branch
                        // above.
                        override fun getHorizontalSnapPreference(): Int {
                            return SNAP_TO_ANY
                        }
                    }
                    smoothScroller.targetPosition = position
                    (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
                }
            }
        }
    }

    /**
     * Ignores a negative index or a null view. Otherwise it moves selectedPosition, clears the old
     * view's selected flag and stores the tapped view.
     */
    private fun selectItem(position: Int, view: View?) {
        if (position >= 0 && view != null) {
            this.selectedPosition = position
            selectedView?.isSelected = false
            selectedView = view
        }
    }
}
