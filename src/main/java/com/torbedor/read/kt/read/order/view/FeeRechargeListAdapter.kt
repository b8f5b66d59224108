/*
 * Shows the recharge options on the reading page's payment layer, either as a horizontal row or as
 * a three-column grid, chosen by isHorizontalStyle; init attaches the matching item decoration.
 * setData replaces charges, clears the old selection and schedules a centering scroll once the
 * list is measured. The later bind of selectedPosition marks that item selected and reports it
 * through clickCallback. Taps move the selection, update selectedPosition and smooth-scroll the
 * tapped item toward the middle. Items with a positive mCountDown run a CountDown timer that
 * writes the remaining time back into the ChargeBean, so a rebind resumes where it left off.
 */
package com.torbedor.read.kt.read.order.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeListItemInReadBinding
import com.torbedor.read.kt.subscribe.model.CashierItemType

import util.StringUtil

import util.DensityUtil
import widget.TextViewDrawables

/**
 * 阅读页支付浮层的充值列表适配器。
 *
 * <p>负责竖列/横列两种样式、选中态管理、倒计时角标刷新以及首开居中定位。
 */
class FeeRechargeListAdapter(
    val context: Context,
    private val isHorizontalStyle: Boolean,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Invoked with the chosen charge and its item root view, both on a user tap and when bind
     * restores the selection at selectedPosition.
     */
    var clickCallback: ((CashierItemType, View) -> Unit)? = null
    /**
     * Backing list; setData clears and refills this same instance rather than replacing it.
     */
    var charges: ArrayList<ChargeBean> = arrayListOf()

    // 条目宽度与条目间距
    private val itemWidth = APP.getResources().getDimensionPixelOffset(R.dimen.read_recharge_item_width)
    /**
     * Gap used only by the horizontal-row decoration.
     */
    private val itemSpacing = DensityUtil.dp2px(15)

    /** 返回当前充值数量。 */
    override fun getItemCount(): Int = charges.size

    /** 类型为 2 的充值项使用类型 2，其余使用类型 1。 */
    override fun getItemViewType(position: Int): Int {
        val chargeBean = charges[position]
        // Both view types inflate the same layout in onCreateViewHolder, so the split only keeps
        // the two kinds in separate recycling pools.
        return if (chargeBean.getType() != 2) 1 else 2
    }

    /**
     * A negative value matches no position, so nothing is selected or reported after setData.
     */
    var selectedPosition = 0
    var scrollPending = false

    /** 标记当前赋值操作需要异步强制居中。 */
    fun markScrollPending() {
        scrollPending = true
    }

    /** 绑定倒计时、角标样式和点击回调。 */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (charges.size <= position) return
        val chargeBean = charges[position]
        if (chargeBean !is ChargeBean || holder !is FeeRechargeViewHolder) return
        if (chargeBean.mCountDown > 0) {
            // Milliseconds elapsed since the bean's last tick; it is subtracted from the stored
            // remaining time.
            var mCountDown = 0L
            // 内容型角标文案过长时，把倒计时和角标字号缩为 9sp。
            if (chargeBean.mCornerStyle.contains("content") && StringUtil.isNotNullString(chargeBean.mCornerContent) && Util.isReduceLimitTagSize(chargeBean.mCountDown * 1000L, chargeBean.mCornerContent)) {
                holder.binding.tvLimitTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                holder.binding.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            }
            holder.binding.tvLimitTag.visibility = View.VISIBLE
            // A recycled holder may still run a timer for its previous item; without this cancel,
            // two timers would write the same tvLimitTag.
            holder.countDownTimer?.cancel()
            if (chargeBean.mTimeTemp > 0) {
                // Example: mCountDown is 60 and the last tick stamped mTimeTemp 2500 ms ago, so
                // the new timer starts at 60000 − 2500 = 57500 ms. Both values use
                // elapsedRealtime, the same clock as onTick.
                mCountDown = SystemClock.elapsedRealtime() - chargeBean.mTimeTemp
            }
            // 内容型角标使用普通背景，其余使用左上圆角背景。
            when {
                // This uses contains while updateCornerView uses exact matches, so a style of
                // "image_content" with text also gets the plain background.
                chargeBean.mCornerStyle.contains("content") && StringUtil.isNotNullString(chargeBean.mCornerContent) -> {
                    holder.binding.tvLimitTag.setBackgroundResource(R.drawable.bg_gradient_limit_time_f15a3d_lr)
                }
                else -> {
                    holder.binding.tvLimitTag.setBackgroundResource(R.drawable.bg_gradient_limit_time_left_top_radius_f15a3d_lr)
                }
            }
            holder.countDownTimer = CountDown(holder, chargeBean, this@FeeRechargeListAdapter, chargeBean.mCountDown * 1000L - mCountDown).start()
            // Keyed by the tag view's hash, so each holder keeps one entry that is overwritten on
            // rebind; cancelAllTimers walks this map.
            countDownTimers.put(holder.binding.tvLimitTag.hashCode(), holder.countDownTimer)
            holder.binding.tvTag.setBackgroundResource(R.drawable.bg_gradient_limit_8564_5050_lr)
            holder.binding.root.setBackgroundResource(R.drawable.bg_selector_item_fff2df)
            holder.binding.layerPrice.setBackgroundResource(R.drawable.bg_rect_f8_limit_corner_bl_br_5dp)
            holder.binding.tvPrice.setTextColor(APP.getResColor(R.color.store_item_bar_more_color))
            holder.binding.tvPriceBase.setTextColor(APP.getResColor(R.color.store_item_bar_more_color))
        } else {
            // 没有倒计时时隐藏倒计时角标，并恢复普通样式。
            holder.binding.tvLimitTag.visibility = View.GONE
            holder.binding.tvTag.setBackgroundResource(R.drawable.bg_gradient_8564_5050_lr)
            holder.binding.root.setBackgroundResource(R.drawable.bg_recharge_item_in_read)
            holder.binding.layerPrice.setBackgroundResource(R.drawable.bg_rect_f6_corner_bl_br_5dp)
            holder.binding.tvPrice.setTextColor(APP.getResColor(R.color.store_item_bar_more_color))
            holder.binding.tvPriceBase.setTextColor(APP.getResColor(R.color.store_item_bar_more_color))
        }
        // 尚无选中项时，绑定到 selectedPosition 对应的 item 即恢复选中
        if (selectedView == null && position == selectedPosition) {
            selectedView = holder.binding.root
            selectedView?.isSelected = true
            selectedViews.add(selectedView!!)
            // Runs only while selectedView is null, which after setData means the first bind of
            // selectedPosition, so the caller learns the default choice without a tap.
            clickCallback?.invoke(chargeBean, holder.binding.root)
        }
        // Reapplied on every bind because holders are recycled; a view reused for another position
        // is cleared here.
        holder.binding.root.isSelected = position == selectedPosition
        if (position == selectedPosition) selectedView = holder.binding.root
        holder.bind(chargeBean) { charge, view ->
            // 点击当前 item 并且 item 处于选中状态，什么也不做
            when {
                selectedView == view && view.isSelected -> return@bind
                else -> {
                    selectedView?.isSelected = false
                    selectedView?.let {
                        selectedViews.remove(it)
                    }
                    selectedView = view
                    selectedView?.isSelected = true
                    // Every view ever marked selected is tracked so setData can unselect recycled
                    // views that selectedView no longer points to.
                    selectedViews.add(view)
                    // position is the value captured when this holder was bound.
                    selectedPosition = position
                    clickCallback?.invoke(charge, holder.binding.root)
                    // Non-forced scroll: the smooth scroll is posted to run after the current
                    // frame.
                    scrollTo(position)
                }
            }
        }
    }

    /** 创建对应样式的充值卡片并补齐两种样式的宽度。 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RechargeListItemInReadBinding.inflate(LayoutInflater.from(context), parent, false)
        // viewType is not consulted; the width depends only on the style, and the grid width
        // matches itemWidth used by totalWidth.
        binding.root.layoutParams.width = APP.getResources().getDimensionPixelOffset(if (isHorizontalStyle) R.dimen.read_recharge_item_width_for_hon else R.dimen.read_recharge_item_width)
        return FeeRechargeViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Posted to the app handler from CountDown.onFinish.
     */
    var countDownFinishCallback: (() -> Unit)? = null

    /** 立即平滑滚动到指定位置。 */
    fun scrollToPosition(position: Int) {
        scrollTo(position, false)
    }

    /** 向任意位置滚动时都把目标项尽量放到中间视觉区域。 */
    private fun scrollTo(position: Int, force: Boolean = false) {
        // Other layout managers are ignored, so no scroll happens at all.
        if (recyclerView.layoutManager !is LinearLayoutManager) {
            return
        }
        if (force) {
            // 等列表完成测量后再延迟滚动
            recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (recyclerView.measuredWidth > 0) {
                        recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                        APP.runDelayed(100L) {
                            scrollTo(position)
                        }
                    }
                    return true
                }
            })
        } else {
            recyclerView.post {
                smoothScrollToCenter(position)
            }
        }
    }

    /**
     * 平滑滚动到目标 item，目标超出可视区域时额外多滚动半个 item 宽度。
     *
     * @param position 目标 item 坐标。
     */
    private fun smoothScrollToCenter(position: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateDtToFit(
                viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
            ): Int {
                when (snapPreference) {
                    SNAP_TO_ANY -> {
                        // half is half the target item's width, the extra distance that pulls a
                        // partly hidden item toward the middle.
                        val half = ((viewEnd - viewStart) * 0.5f).toInt()
                        val dtStart = boxStart - viewStart
                        when {
                            dtStart <= 0 -> {
                            }
                            else -> {
                                // Item cut off at the start. Example: width 200, viewStart −50,
                                // boxStart 0 gives dtStart 50 and a return of 150, so the item
                                // ends up starting at 100.
                                return dtStart + half
                            }
                        }
                        val dtEnd = boxEnd - viewEnd
                        when {
                            dtEnd >= 0 -> {
                            }
                            else -> {
                                // Item cut off at the end. Example: width 200, viewEnd 1080,
                                // boxEnd 1000 gives dtEnd −80 and a return of −180, so the item's
                                // end lands at 900. A fully visible item falls through to the
                                // default calculation.
                                return dtEnd - (half * 1)
                            }
                        }
                    }
                }
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
            }

            // Forces horizontal scrolls into the SNAP_TO_ANY branch above.
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_ANY
        }
        smoothScroller.setTargetPosition(position)
        (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }

    /**
     * Root view shown as selected; setData nulls it so the next bind of selectedPosition restores
     * it.
     */
    var selectedView: View? = null

    private val selectedViews = mutableListOf<View>()

    /** 横列：首项左侧留间距，每项右侧留间距。 */
    private val horizonItemDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            when (position) {
                // Only the first item gets a left gap, so every gap, including both ends, is one
                // itemSpacing wide.
                0 -> {
                    outRect.left = itemSpacing
                    outRect.right = itemSpacing
                }
                else -> {
                    outRect.left = 0
                    outRect.right = itemSpacing
                }
            }
        }
    }

    private val spanCount = 3

    /**
     * Assumes three columns of itemWidth; the grid decoration spreads the remaining width into
     * gaps.
     */
    private val totalWidth = itemWidth * 3

    /** 网格：把剩余宽度均分成 spanCount + 1 份，按列分配左右间距。 */
    private val gridItemDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Example: measuredWidth 1000 and totalWidth 760 give left 60. Columns 0, 1 and 2 get
            // left/right offsets of 60/20, 40/40 and 20/60. Each inner gap is 20 + 40 = 60,
            // matching the outer edges, and every item gets 80 in total.
            val left = (parent.measuredWidth - totalWidth) / (spanCount + 1)
            val column = parent.getChildAdapterPosition(view) % spanCount
            outRect.left = left - column * left / spanCount
            outRect.right = (column + 1) * left / spanCount
        }
    }

    init {
        // Attached in the constructor, so the decoration is present from the first layout.
        recyclerView.addItemDecoration(if (isHorizontalStyle) horizonItemDecorator else gridItemDecorator)
    }

    /**
     * 设置充值列表并选中指定位置的 item。
     *
     * @param data          要设置的数据。
     * @param selectedPosition 要选中的 item 坐标。
     */
    fun setData(data: List<ChargeBean>?, selectedPosition: Int) {
        selectedView = null
        selectedViews.forEach { it.isSelected = false }
        charges.clear()
        data?.let { charges.addAll(it) }
        // Binding happens on the next layout pass, so assigning selectedPosition after this call
        // still decides which item bind selects.
        notifyDataSetChanged()
        this.selectedPosition = selectedPosition
        when {
            selectedPosition < 0 -> {
            }
            else -> {
                // The forced path waits until the list is measured, because a freshly reset list
                // may not yet have a width.
                scrollTo(selectedPosition, true)
            }
        }
    }

    private val countDownTimers = SparseArray<CountDownTimer>()

    /**
     * Cancels every stored timer but leaves the entries in the map.
     */
    fun cancelAllTimers() {
        countDownTimers?.run {
            repeat(size()) { index ->
                valueAt(index)?.apply {
                    cancel()
                }
            }
        }
    }

    /**
     * Ticks once per second, starting at future milliseconds.
     */
    class CountDown(
        private val holder: RecyclerView.ViewHolder,
        private val bean: ChargeBean,
        private val adapter: FeeRechargeListAdapter,
        future: Long
    ) : CountDownTimer(future, 1000L) {
        override fun onFinish() {
            // 倒计时结束，通知外部刷新
            APP.getCurrHandler().post {
                adapter.countDownFinishCallback?.invoke()
            }
            (holder as FeeRechargeViewHolder).binding.tvLimitTag.visibility = View.GONE
            holder.binding.tvTag.setBackgroundResource(R.drawable.bg_gradient_8564_5050_lr)
            APP.getCurrHandler().post {
                adapter.countDownFinishCallback?.invoke()
            }
        }

        override fun onTick(mCountDown: Long) {
            (holder as FeeRechargeViewHolder).binding.tvLimitTag.text = "${Util.getCountdownTimeText(mCountDown)}"
            // Stores whole seconds left, e.g. 57500 ms becomes 57, with the timestamp
            // onBindViewHolder uses to compute the elapsed part.
            bean.mCountDown = (mCountDown.toInt()) / 1000
            bean.mTimeTemp = SystemClock.elapsedRealtime()
        }
    }

    /**
     * 充值 tips view holder，展示给用户可以购买的 item。
     */
    class FeeRechargeViewHolder(val binding: RechargeListItemInReadBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Replaced on each bind of an item that has a countdown; onBindViewHolder cancels the old
         * one first.
         */
        var countDownTimer: CountDownTimer? = null

        fun setSelected(selected: Boolean) {
            itemView.isSelected = selected
        }

        fun isSelected() = itemView.isSelected

        /**
         * 绑定布局内容，添加点击事件。
         *
         * @param charge 充值项数据。
         * @param click  点击回调。
         */
        fun bind(charge: ChargeBean, click: (ChargeBean, View) -> Unit) {
            // The listener is set again on every bind, so the click always reports the charge
            // currently shown.
            binding.root.setOnClickListener {
                click(charge, it)
            }
            binding.tvPrice.text = charge.mAmoutShow
            binding.tvPriceBase.text = charge.mBaseAmoutShow
            // The struck-through original price appears only when a base amount text exists.
            binding.tvPriceBase.visibility = if (StringUtil.isNotNullString(charge.mBaseAmoutShow) == true) View.VISIBLE else View.GONE
            binding.tvPriceBase.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            updateCornerView(charge, binding.tvTag)
            binding.tvCoins.text = "${charge.getICoins()}"
            // Example: 3 shows "+3" followed by the fee_vouchers string; zero or less hides the
            // line.
            val voucher = charge.mDisplayVoucher.toInt()
            when {
                voucher > 0 -> {
                    binding.tvIvouchersNum.visibility = View.VISIBLE
                    binding.tvIvouchersNum.text = "+${voucher} ${APP.getString(R.string.fee_vouchers)}"
                }
                else -> {
                    binding.tvIvouchersNum.visibility = View.GONE
                }
            }
        }

        /** 根据角标样式刷新角标文案和图标。 */
        private fun updateCornerView(charge: ChargeBean, corner: TextView) {
            when {
                // The checks run in order: a blank style, no gifts, or a first gift whose base
                // gift and voucher are both zero hides the tag before any style is examined.
                charge.mCornerStyle.isNullOrBlank() -> {
                    corner.visibility = View.GONE
                }
                charge.mGifts.isNullOrEmpty() -> {
                    corner.visibility = View.GONE
                }
                charge.mGifts[0].mBaseGift == 0 && charge.mGifts[0].mVoucher == 0 -> {
                    corner.visibility = View.GONE
                }
                "content" == charge.mCornerStyle && StringUtil.isNotNullString(charge.mCornerContent) == true -> {
                    corner.visibility = View.VISIBLE
                    corner.text = charge.mCornerContent
                    TextViewDrawables.setStart(corner, null)
                    corner.compoundDrawablePadding = 0
                }
                "image_content" == charge.mCornerStyle && StringUtil.isNotNullString(charge.mCornerContent) == true -> {
                    corner.visibility = View.VISIBLE
                    corner.text = charge.mCornerContent
                    ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot_white).let {
                        TextViewDrawables.setStart(corner, it)
                    }
                    corner.compoundDrawablePadding = Util.dipToPixel(APP.getAppContext(), 2f)
                }
                // Reached by any other style containing "image", including "image_content" with
                // empty text; it shows only the icon.
                charge.mCornerStyle.contains("image") -> {
                    corner.visibility = View.VISIBLE
                    TextViewDrawables.setStart(corner, ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot_white))
                    corner.compoundDrawablePadding = 0
                }
                else -> {
                    corner.visibility = View.GONE
                }
            }
        }
    }
}
