/*
 * Shows VIP products as a horizontal strip of cards in the given RecyclerView, sizes each card by
 * how many products there are, and tracks one selected product. setData replaces the list, records
 * the selected index and, once the RecyclerView has a measured width, smooth-scrolls that card
 * into view. A tap on an unselected card moves the selection and fires onItemSelected and
 * onItemClick, while a tap on the selected card fires onConfirm. The decoration added in init
 * supplies the outer margins and the gaps between cards.
 */
package com.torbedor.read.kt.read.order.view.adapter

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
import com.torbedor.read.kt.read.order.view.RechargeVipItemViewV3
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import util.DensityUtil

class FeeVipItemAdapter(val context: Context, val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into items; setData may store any value, and a value outside the list simply matches
     * no row.
     */
    private var selectedPosition = 0
    var onItemClick: ((Int, VipProductCashierV2) -> Unit)? = null
    var onConfirm: ((VipProductCashierV2) -> Unit)? = null
    var onItemSelected: ((Int, VipProductCashierV2) -> Unit)? = null

    /**
     * Cleared by setData so that the first bind of the selected row afterwards fires
     * onItemSelected once.
     */
    private var selectedView: View? = null

    private val edgeSpacing = DensityUtil.dp2px(15).toInt()

    private val itemSpacing = DensityUtil.dp2px(10).toInt()

    var items = ArrayList<VipProductCashierV2>()

    /**
     * With fewer than three items, the first card gets a 15dp margin on both sides and later ones
     * only on the right, so two cards give 15|A|15|B|15, which is 45dp in all. With three or more,
     * the first gets 15dp left and 10dp right, middle cards 10dp right and the last 15dp right.
     */
    private val horizonItemDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            // Without an adapter the count is -1, which takes the fewer-than-three branch.
            val count = parent.adapter?.itemCount ?: -1

            if (count < 3) {
                if (pos == 0) {
                    outRect.left = edgeSpacing
                    outRect.right = edgeSpacing
                } else {
                    outRect.right = edgeSpacing
                }
            } else {
                if (pos == 0) {
                    outRect.left = edgeSpacing
                    outRect.right = itemSpacing
                } else if (pos == count - 1) {
                    outRect.right = edgeSpacing
                } else {
                    outRect.right = itemSpacing
                }
            }
        }
    }

    init {
        recyclerView.addItemDecoration(horizonItemDecorator)
    }

    /**
     * One card fills the parent, and two share the display width left after the decoration's 45dp
     * of margins. Three or more use a fixed 140dp so the strip scrolls.
     */
    private fun itemWidth(): Int {
        return when (items.size) {
            1 -> ViewGroup.LayoutParams.MATCH_PARENT
            2 -> (DeviceInfor.DisplayWidth() - DensityUtil.dp2px(45)) / 2
            else -> DensityUtil.dp2px(140).toInt()
        }
    }

    class VipItemHolder(view: RechargeVipItemViewV3) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val items = this.items
        // Width is reapplied on every bind because a recycled holder may have been sized for a
        // different item count.
        holder.itemView.layoutParams?.width = itemWidth()
        if (items.size > pos) {
            val item = items[pos]
            if (selectedPosition == pos) {
                // Later binds of the selected row only restore the highlight without firing the
                // callback again.
                if (selectedView == null) {
                    onItemSelected?.invoke(pos, item)
                }
                holder.itemView.isSelected = true
                selectedView = holder.itemView
            } else {
                holder.itemView.isSelected = false
            }
            (holder.itemView as RechargeVipItemViewV3).bind(
                item,
                false
            ) { selectedItem, view ->
                val index = this@FeeVipItemAdapter.items.indexOfFirst {
                    it == selectedItem
                }

                // The tapped item's index is looked up by equality at tap time; -1, meaning it is
                // no longer in the list, ignores the tap.
                if (index >= 0) {
                    // A second tap on the card that is already selected is a confirmation rather
                    // than a selection change.
                    if (selectedPosition == index) {
                        onConfirm?.invoke(selectedItem)
                    } else {
                        // Both callbacks run after selectItem, so they receive the new
                        // selectedPosition.
                        selectItem(index, view)
                        onItemSelected?.invoke(selectedPosition, item)
                        onItemClick?.invoke(selectedPosition, item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = RechargeVipItemViewV3(context)
        // Width depends on the item count at creation time, and height is always 110dp.
        val width = itemWidth()
        val height = DensityUtil.dp2px(110).toInt()

        val layoutParams = view.layoutParams
        if (layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(width, height)
        } else {
            layoutParams.width = width
            layoutParams.height = height
        }
        return VipItemHolder(view)
    }

    fun selectedProduct(): VipProductCashierV2? {
        // A selectedPosition outside the list yields null.
        return items.getOrNull(selectedPosition)
    }

    /**
     * A null list leaves the strip empty. selectedView is cleared before notifyDataSetChanged so
     * the coming rebind reports the selection, and a negative selectedPosition skips scrolling.
     */
    fun setData(list: List<VipProductCashierV2>?, selectedPosition: Int) {
        items.clear()
        if (list != null) items.addAll(list)
        selectedView = null
        notifyDataSetChanged()
        this.selectedPosition = selectedPosition
        if (selectedPosition >= 0) {
            scrollTo(selectedPosition, true)
        }
    }

    /**
     * Does nothing unless the layout manager is a LinearLayoutManager. With isForceSuccess it
     * waits for a pre-draw pass where the RecyclerView has a non-zero width, removes the listener
     * so this happens once, then after 100ms calls itself without the flag, which posts the smooth
     * scroll.
     */
    private fun scrollTo(position: Int, isForceSuccess: Boolean = false) {
        val recyclerView = recyclerView
        val lm = recyclerView.layoutManager
        if (lm is LinearLayoutManager) {
            if (isForceSuccess) {
                recyclerView.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (recyclerView.measuredWidth > 0) {
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                            APP.runDelayed(100) {  // 测量完成后延迟滚动到指定位置
                                scrollTo(position)
                            }
                        }
                        // Returning true lets every draw pass go ahead, including the ones that
                        // arrive before measurement.
                        return true
                    }
                })
            } else {
                recyclerView.post { smoothScrollTo(position) }
            }
        }
    }

    private fun smoothScrollTo(position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // Example with a 140px card and a box from 0 to 480: if viewStart is -40, then
                // dtStart is 40 and the result is 40+70=110, so the card ends 70px inside the left
                // edge. If viewEnd is 520, then dtEnd is -40 and the result is -110. A card that
                // already fits falls through to the default calculation.
                return if (snapPreference == SNAP_TO_ANY) {
                    run {
                        val diff = (((viewEnd - viewStart) * 0.5f).toInt())
                        val dtStart = boxStart - viewStart
                        if (dtStart > 0) {
                            dtStart + diff
                        } else {
                            val dtEnd = boxEnd - viewEnd
                            if (dtEnd < 0) {
                                dtEnd - 1 * diff
                            } else {
                                super.calculateDtToFit(
                                    viewStart,
                                    viewEnd,
                                    boxStart,
                                    boxEnd,
                                    snapPreference
                                )
                            }
                        }
                    }
                } else {
                    super.calculateDtToFit(
                        viewStart,
                        viewEnd,
                        boxStart,
                        boxEnd,
                        snapPreference
                    )
                }
            }

            // Forcing SNAP_TO_ANY horizontally makes every horizontal scroll take the half-width
            // branch above.
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_ANY
            }
        }
        // The cast holds because scrollTo reaches this method only after checking for a
        // LinearLayoutManager.
        smoothScroller.targetPosition = position
        (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }

    private fun selectItem(position: Int, view: View?) {
        // A negative position or a null view leaves the selection unchanged. Otherwise the
        // previous view loses its highlight and the tapped view becomes the tracked one.
        if (position < 0 || view == null) return
        this.selectedPosition = position
        selectedView?.isSelected = false
        selectedView = view
    }
}
