/*
 * Shows VIP subscription products inside a locked reading chapter and starts payment for the one
 * the reader picks. refreshFeeInfo loads the subscription info. The selectedWayLiveData observer
 * binds the payment-way picker and requests the cashier list for that way. The cashierListLiveData
 * observer then renders the products, title, button text and right tips. Adapter callbacks and the
 * action button lead to onPayClick, which reports events and calls startPay. A successful
 * EventPayResult on the EventBus triggers reloadFeeInfo. The view registers on the EventBus in
 * init and unregisters only in clear, so clear must be called when the panel is dropped.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipInReadViewBinding
import com.torbedor.read.databinding.RechargeVipRightTipInReadViewBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.PkRightShow
import com.torbedor.read.kt.read.order.view.adapter.FeeVipItemAdapter
import com.torbedor.read.kt.statistic.model.ClickReadingBugVipContent
import com.torbedor.read.kt.statistic.model.ClickReadingVipItemContent
import com.torbedor.read.kt.statistic.model.GetReadingVipItemContent
import com.torbedor.read.kt.statistic.model.GetReadingVipPanelContent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel
import fee.FeeView
import fee.FeeState as ReadOrder
import li.StatisticsTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.EventBusHelper
import image.ImageLoader

/**
 * activityTxt is passed to observe as the lifecycle owner, so the observers below follow the
 * activity's lifecycle, not this view's. chapterId is compared with getCurrentChapterIndex to tell
 * whether this panel's chapter is the current one.
 */
class FeeVipViewInRead @JvmOverloads constructor(
    override var activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: ReadOrder? = null
) : ConstraintLayout(activityTxt, attrs, defStyle, defStyleRes), FeeView {

    /**
     * Becomes true after a pay result with status 0 arrives.
     */
    var rechargeSuccess = false
    /**
     * The two-argument inflate attaches the layout's children directly to this ConstraintLayout,
     * so no extra wrapper view sits in between.
     */
    var binding: RechargeVipInReadViewBinding = RechargeVipInReadViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created directly rather than through a provider, so each panel instance keeps its own
     * loading state.
     */
    private val viewModel: SubscribeFeeViewModel = SubscribeFeeViewModel()
    private var adapter: FeeVipItemAdapter

    init {
        EventBusHelper.register(this)

        // A way change rebinds the picker first and then requests the cashier list for the new
        // way. A null way only rebinds the picker and loads nothing.
        viewModel.selectedWayLiveData.observe(activityTxt) { way ->
            bindRechargeWay(way, viewModel.wayListLiveData.value)
            if (way != null) {
                selectRechargeWay(way)
            }
        }
        // Every new list is rendered, but exposure is reported only when the activity is on this
        // panel's chapter, so panels built for neighbouring chapters stay silent.
        viewModel.cashierListLiveData.observe(activityTxt) { list ->
            renderVipList(list)
            if (activityTxt.getCurrentChapterIndex() == chapterId) {
                reportPanelExposure()
            }
        }

        // Caps the scrollable content at two thirds of the display height; for example, a 2400 px
        // display gives 1600 px.
        binding.vipContentScroll.setMaxHeight(DeviceInfor.DisplayHeight() * 2 / 3)

        val recyclerView = binding.recycleView
        // Orientation 0 is horizontal, so the products scroll sideways.
        recyclerView.layoutManager = ExceptionLinearLayoutManager(recyclerView.context, 0, false)
        adapter = FeeVipItemAdapter(recyclerView.context, recyclerView)
        recyclerView.adapter = adapter

        adapter.setOnPayClickListener { onPayClick(it) }
        // Uses the same tracking keys as onPayClick, with the clicked product's id or an empty
        // string.
        adapter.setOnItemClickListener { i, view ->
            val map = hashMapOf(
                "b" to activityTxt.trackingId.toString(),
                "c" to chapterId.toString(),
                "r" to "36",
                "i" to (view.productId ?: "")
            )
            traceReadEvent("read_choose_recharge_item", map)
            reportItemClick(i, view)
        }

        // A selection change reuses the existing tip views (fullReload = false) instead of
        // rebuilding them.
        adapter.setOnItemSelectedListener { _, vip ->
            bindPkTitle(vip)
            binding.btnAction.text = vip.pkButtonShow
            renderRightTips(vip.pkRightShow, fullReload = false)
        }

        // The selection can be null; onPayClick logs the click and then stops.
        binding.btnAction.setOnClickListener {
            val selectedVip = adapter.getSelectedItem()
            onPayClick(selectedVip)
        }
    }

    /**
     * Logs read_recharge_click before the null check, so taps with no product are still counted.
     * It expects a recharge way to be selected already, because the !! below throws otherwise.
     */
    fun onPayClick(vip: VipProductCashierV2?) {
        val map = hashMapOf(
            "b" to activityTxt.trackingId.toString(),
            "c" to chapterId.toString(),
            "r" to "36",
            "i" to (vip?.productId ?: "")
        )
        traceReadEvent("read_recharge_click", map)
        if (vip == null) {
            return
        }
        // Reports the index of the adapter's selected item, not of the vip argument.
        reportBugVipClick()

        tracePayEvent("pay_click", hashMapOf(
            "recharge_type" to "36",
            "inner_item_id" to vip.productId,
            "outer_item_id" to vip.externalProductId,
            "from" to "reading"
        ))

        val activity = activityTxt
        val payFlowController = activity.getPayFlowController()
        val selectedWay = viewModel.getSelectedRechargeWayValue()!!
        val externalProductId = vip.externalProductId
        // An introduce price of 6.0 is sent as "6.0"; a missing price or amount is sent as "none".
        val amount = vip.introducePrice?.amount?.toString() ?: "none"

        payFlowController.startPay(
            selectedWay,
            externalProductId,
            amount,
            vip.productId,
            "1",
            "reading",
            activity.trackingId.toString()
        )
    }

    /**
     * Delivered on the main thread because the handler touches views. Only status 0 counts as
     * success; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        if (event.status == 0) {
            rechargeSuccess = true
            reloadFeeInfo()
        }
    }

    /**
     * position comes straight from the adapter callback.
     */
    private fun reportItemClick(position: Int, vip: VipProductCashierV2) {
        // Only reported while the order page for this chapter is the one being shown
        if (activityTxt.getOrderManager()?.isChapterShowing(readOrder?.id ?: 0) != true) {
            return
        }
        val content = ClickReadingVipItemContent(
            activityTxt.trackingId.toString(),
            binding.titleView.text.toString(),
            position,
            vip
        )
        StatisticsTracker.report(content)
    }

    /**
     * The index is looked up by equality in the current cashier list. Nothing is reported if the
     * list is not loaded, nothing is selected, or the selection is not in the list.
     */
    private fun reportBugVipClick() {
        val vipList = viewModel.cashierListLiveData.value ?: return
        val selectedVip = adapter.getSelectedItem() ?: return

        val index = vipList.indexOf(selectedVip)
        if (index < 0) return

        val content = ClickReadingBugVipContent(
            activityTxt.trackingId.toString(),
            binding.titleView.text.toString(),
            index,
            selectedVip
        )
        StatisticsTracker.report(content)
    }

    /**
     * When the way type is 0, the picker is hidden. Otherwise a choice in the picker is written
     * back to the view model, which fires the selectedWayLiveData observer and reloads the cashier
     * list.
     */
    private fun bindRechargeWay(way: RechargeWayWrapV2?, rechargeList: RechargeWayListV2Wrap?) {
        if (viewModel.getRechargeWayType() == 0) {
            binding.paymentTypeView.visibility = View.GONE
        } else {
            binding.paymentTypeView.visibility = View.VISIBLE
            binding.paymentTypeView.bindData(activityTxt, rechargeList, way) { selected ->
                viewModel.setSelectedRechargeWay(selected)
            }
        }
    }

    /**
     * The result arrives through cashierListLiveData, not as a return value.
     */
    private fun selectRechargeWay(vip: RechargeWayWrapV2) {
        viewModel.loadCashierList(
            vip,
            1,
            activityTxt.trackingId.toString(),
            activityTxt.trackingId.toString()
        )
    }

    /**
     * On a full reload, the old tip views are cleared and one view is inflated per tip, with an
     * image loaded only when a URL is set. Views are inflated against vipContentView for their
     * layout params but added to rightContentsLayout.
     */
    private fun renderRightTips(pkRightShowList: List<PkRightShow>?, fullReload: Boolean = true) {
        val list = pkRightShowList ?: emptyList()
        if (list.isEmpty()) {
            binding.rightTitleView.visibility = View.GONE
            return
        }
        binding.rightTitleView.visibility = View.VISIBLE

        if (fullReload) {
            binding.rightContentsLayout.removeAllViews()
            list.forEach {
                val tip = RechargeVipRightTipInReadViewBinding.inflate(
                    LayoutInflater.from(context),
                    binding.vipContentView,
                    false
                )

                if (!it.imgUrl.isNullOrEmpty()) {
                    ImageLoader.load(tip.vipTipImg, it.imgUrl, activityTxt, R.drawable.ic_vip_crown)
                }
                tip.vipTipTxt.text = it.content
                binding.rightContentsLayout.addView(tip.root)
            }
            return
        }

        // Reuse the existing tip views, adding only the missing ones
        val currCount = binding.rightContentsLayout.childCount
        if (list.size > currCount) {
            for (i in currCount until list.size) {
                val tip = RechargeVipRightTipInReadViewBinding.inflate(
                    LayoutInflater.from(context),
                    binding.vipContentView,
                    false
                )
                binding.rightContentsLayout.addView(tip.root, i)
            }
        }

        // All views are hidden first, so any extra views beyond the list stay INVISIBLE and still
        // take space.
        val newCount = binding.rightContentsLayout.childCount
        for (i in 0 until newCount) {
            binding.rightContentsLayout.getChildAt(i).visibility = View.INVISIBLE
        }

        list.forEachIndexed { index, right ->
            val tipView = binding.rightContentsLayout.getChildAt(index)
            val tip = tipView as ViewGroup

            tip.findViewById<TextView>(R.id.vip_tip_txt)?.text = right.content
            val icon = tip.findViewById<ImageView>(R.id.vip_tip_img)
            // Unlike the full-reload path, the URL is passed here even when it is empty, with the
            // crown drawable as fallback.
            ImageLoader.load(icon, right.imgUrl, activityTxt, R.drawable.ic_vip_crown)
            tip.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the first pkTitleShow entry whose vipStatus is 0 when the order status is 0, and 1 for
     * any other status, including null and 3. If none matches, the title is left as it was.
     */
    private fun bindPkTitle(vip: VipProductCashierV2) {
        val vipStatus = readOrder?.getVipStatus()

        val pkTitle = vip.pkTitleShow?.find { item ->
            when (vipStatus) {
                0 -> item.vipStatus == 0
                else -> item.vipStatus == 1
            }
        }

        if (pkTitle != null) {
            binding.titleView.text = pkTitle.content
            if (!pkTitle.imgUrl.isNullOrEmpty()) {
                ImageLoader.load(binding.titleIconView, pkTitle.imgUrl, activityTxt)
            }
        }

        val feeInfo = readOrder?.getFeeResult()
        val expireDays = feeInfo?.vipInfo?.expireDays
        // The expiry line appears only for status 3. For example, expireDays 1 uses
        // vip_one_expired and 5 uses vip_more_expired, each formatted with the day count. Nothing
        // here hides the line once it is shown.
        if (expireDays != null) {
            val expireDay = expireDays.toInt()
            if (vipStatus == 3) {
                val formatString = if (expireDay <= 1) APP.getString(R.string.vip_one_expired) else APP.getString(R.string.vip_more_expired)
                binding.expireView.text = String.format(formatString, expireDay)
                binding.expireView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends one panel event, then one item event per product in list order. It is skipped when the
     * chapter is not the one showing or the list is empty or not loaded.
     */
    private fun reportPanelExposure() {
        if (activityTxt.getOrderManager()?.isChapterShowing(readOrder?.id ?: 0) != true) {
            return
        }

        val vipList = viewModel.cashierListLiveData.value ?: return
        if (vipList.isEmpty()) return

        val content = GetReadingVipPanelContent(
            activityTxt.trackingId.toString(),
            binding.titleView.text.toString(),
            false
        )
        StatisticsTracker.report(content)

        vipList.forEachIndexed { index, vip ->
            val itemContent = GetReadingVipItemContent(
                activityTxt.trackingId.toString(),
                binding.titleView.text.toString(),
                index,
                vip
            )
            StatisticsTracker.report(itemContent)
        }
    }

    // Tints the panel with the reader's current theme colors
    override fun applyTheme() {
        // Reloads the panel content before recolouring it.
        refreshFeeInfo()

        val activity = activityTxt
        val renderConfig = activity.readCore.getRenderConfig()
        // Integer.toHexString drops leading zeros and carries the alpha byte; for example,
        // 0xFFF5F0E6 becomes "#fff5f0e6".
        val beginColor = "#" + Integer.toHexString(activity.colorHelper.getBgColor(renderConfig))
        val textColorHex = Integer.toHexString(renderConfig.getFontColor())
        val textColor = activity.colorHelper.parseColor(textColorHex, "A6")
        // Any failure here, such as vMask1's background not being a GradientDrawable, is
        // swallowed. The night mask below is still applied.
        try {
            binding.ivLock.setColorFilter(textColor)
            val hashColor2 = activity.colorHelper.parseColor(beginColor, "FF")
            val hashColor3 = activity.colorHelper.parseColor(beginColor, "00")
            binding.vMask0.setBackgroundColor(hashColor2)

            // The mask gradient runs between two variants of the page background colour, so the
            // panel blends into the page.
            val gradientDrawable = binding.vMask1.background as GradientDrawable
            gradientDrawable.setColors(intArrayOf(hashColor2, hashColor3))
        } catch (e: Exception) {
        }

        binding.vMaskNight.visibility = if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) View.VISIBLE else View.GONE
    }

    /**
     * Only the EventBus registration is removed here; the LiveData observers stay tied to the
     * activity.
     */
    override fun clear() {
        EventBusHelper.unregister(this)
    }

    /**
     * type and state are ignored, because reportPanelExposure applies its own chapter and list
     * checks.
     */
    override fun onExposure(type: Int, state: Int) {
        reportPanelExposure()
    }

    override val view: View
        get() = this

    override fun getViewType(): Int = 1

    /**
     * A null or empty list shows a retry message whose tap calls refreshFeeInfo. Otherwise the
     * first item with selectItem == true is preselected; for example, flags [false, true, false]
     * give index 1. If no item is flagged, index 0 is used.
     */
    private fun renderVipList(vipList: List<VipProductCashierV2>?) {
        var selectedIndex = 0

        if (vipList.isNullOrEmpty()) {
            binding.tvNetError.visibility = View.VISIBLE
            binding.tvNetError.setOnClickListener {
                refreshFeeInfo()
            }
            binding.tvNetError.text = APP.getString(R.string.subscription_redeem_error_tips)
            binding.vipContentScroll.visibility = View.GONE
        } else {
            binding.tvNetError.visibility = View.GONE
            binding.vipContentScroll.visibility = View.VISIBLE

            selectedIndex = vipList.indexOfFirst { it.selectItem == true }
            if (selectedIndex < 0) {
                selectedIndex = 0
            }

            bindPkTitle(vipList[selectedIndex])
            adapter.setData(vipList, selectedIndex)
            binding.btnAction.text = vipList[selectedIndex].pkButtonShow
            renderRightTips(vipList[selectedIndex].pkRightShow)
        }
    }

    /**
     * The fee result is applied to readOrder only if the reader is still on this chapter. If the
     * chapter is now free, it is downloaded under readOrder's id, or 1 if there is none. On
     * success, chapterId - 1 is opened, but only if the reader is still on this chapter.
     */
    private fun reloadFeeInfo() {
        activityTxt.readViewModel.requestFeeInfo(
            activityTxt.trackingId.toString(),
            chapterId.toString(),
            "reloadFeeInfo"
        ) { result ->
            if (result != null && result.isOk()) {
                result.body?.let { feeInfo ->
                    if (activityTxt.getCurrentChapterIndex() == chapterId) {
                        readOrder?.applyFeeResult(feeInfo)
                    }

                    if (feeInfo.isFree()) {
                        activityTxt.getOrderManager()?.getChapterDownloader()?.let { loader ->
                            loader.download(
                                readOrder?.id ?: 1,
                                feeInfo.download_info
                            ) { success ->
                                if (success && chapterId == activityTxt.getCurrentChapterIndex()) {
                                    activityTxt.openChapter(chapterId - 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The loading text is shown only while no cashier list exists yet. If subscription info is
     * cached, the cached list is rendered, or the list for the selected way is requested, which
     * needs a selected way because of the !!. Otherwise the subscription info is loaded first.
     */
    private fun refreshFeeInfo() {
        if (viewModel.cashierListLiveData.value == null) {
            binding.tvNetError.text = APP.getString(R.string.tip_loading)
            binding.tvNetError.visibility = View.VISIBLE
        }

        if (viewModel.getVipSubscribeInfo() != null) {
            bindRechargeWay(viewModel.getSelectedRechargeWayValue(), viewModel.getRechargeWayList())
            val vipList = viewModel.getCashierList()
            if (vipList != null) {
                renderVipList(vipList)
            } else {
                selectRechargeWay(viewModel.getSelectedRechargeWayValue()!!)
            }
        } else {
            viewModel.loadVipSubscribeInfo(
                1,
                activityTxt.trackingId.toString(),
                activityTxt.trackingId.toString()
            )
        }
    }

    // Keeps the reader from handling touches that start inside this panel
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A touch that goes down below the panel's top edge on screen blocks parent interception
        // and page turning. For example, with the top at y=900, a touch at rawY 1200 is blocked.
        // UP, CANCEL and OUTSIDE restore both. super still runs, so child views get every event.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (getContainerViewY() < event.rawY) {
                    requestParentDisallow(true)
                    activityTxt.setPageTouchEnabled(false)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                requestParentDisallow(false)
                activityTxt.setPageTouchEnabled(true)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun requestParentDisallow(disallow: Boolean = false) {
        parent?.requestDisallowInterceptTouchEvent(disallow)
    }

    /**
     * Index 1 of getLocationOnScreen is the top edge in screen coordinates, which matches
     * MotionEvent.rawY.
     */
    private fun getContainerViewY(): Int {
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        return location[1]
    }
}
