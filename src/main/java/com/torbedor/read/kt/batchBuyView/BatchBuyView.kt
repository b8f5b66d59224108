/*
 * Shows a book's batch chapter-purchase options with price, balance, coupon and an action button,
 * all driven by a view-local BatchViewModel. reload() requests the item list, and the itemLiveData
 * observer rebuilds one item view per option inside the Flow helper. Picking an item either binds
 * the fee data the item already carries or asks the view model for fee info. The feeResultLiveData
 * observer binds that fee and, right after a recharge, continues straight to the download.
 * activityBase must be assigned before observeData() or clear() runs, and observeData() must run
 * before reload() for any result to be shown.
 */
package com.torbedor.read.kt.batchBuyView

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import na.AutoOrderManager
import app.region.LanguageUtil
import li.FromPageUtils
import fee.FeeState
import util.DensityUtil
import util.StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchBuyItemViewBinding
import com.torbedor.read.databinding.BatchOrderViewBinding
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItem
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList
import com.torbedor.read.kt.batchBuyView.viewmodel.BatchViewModel
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import org.json.JSONArray

/**
 * @Description:  批量购买书籍view
 */
class BatchBuyView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * getLocationOnScreen fills the array with [x, y], so index 1 is the on-screen top of the
     * price area; it is only meaningful once the view is laid out.
     */
    fun getContainerViewY(): Int = IntArray(2).apply { binding.priceInfoBack.getLocationOnScreen(this) }[1]//价格区域在屏幕上的Y坐标

    /**
     * Inflating with this as the parent attaches the layout directly to this ConstraintLayout; the
     * property must stay above the init block, which already reads it.
     */
    val binding: BatchOrderViewBinding = BatchOrderViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created directly rather than through a ViewModelProvider, so its LiveData lives exactly as
     * long as this view; both observers use activityBase as their owner.
     */
    private val viewModel = BatchViewModel()
    /**
     * Fee data for the currently selected item; it is null while a fee request is pending, and the
     * action button then does nothing.
     */
    private var feeResult: FeeResultBean? = null

    /**
     * The id of this view is matched against the Flow's referencedIds to find which entry of the
     * filtered list is selected.
     */
    private var selectedItemView: View? = null

    // 购买事件回调
    var btnActionClick: ((FeeResultBean, BatchBuyItem, Boolean) -> Unit)? = null
    //数据请求失败回调
    var dataError: ((Int) -> Unit)? = null
    //宿主activity
    lateinit var activityBase: FragmentActivity

    /**
     * Forwarded unchanged to RechargeDialog as the page type.
     */
    var pageType = "reading"
    //开始章节
    var startChapterId = 1
        get() = if (field <= 0) 1 else field
    /**
     * Sent as a string in every view-model request; the fee-info request also uses startChapterId,
     * whose getter turns 0 or any negative value into 1.
     */
    var bookId: String = "0"
    /**
     * Forwarded to both downloadBatch and RechargeDialog.
     */
    var fileName = ""

    //是否展示单章购买项
    var allowOneChapterShow = true

    //是否是充值后继续阅读
    var rechargeSuccess = false

    //勾选按钮是否选中
    val isToggleSelected get() = binding.tvAutoBuy.isSelected

    /**
     * Starts with a flat background and a hidden error tip.
     */
    init {
        setPriceInfoBack(false)
        updateChargeLoading(false, false)
    }

    /**
     * Posting defers the removal to the view's message queue; activityBase must already be set
     * when that runnable runs.
     */
    fun clear() {
        //移除observer
        post {
            viewModel.feeResultLiveData.removeObservers(activityBase)
            viewModel.itemLiveData.removeObservers(activityBase)
        }
    }

    /**
     * Each call registers a new pair of observers, so it is expected once per view.
     */
    fun observeData() {

        viewModel.itemLiveData.observe(activityBase) { it ->

            if (it == null) {
                // A null list shows the error tip, and tapping the tip retries reload().
                updateChargeLoading(true, true)
                return@observe
            }

            // An empty option list is reported through dataError as 100012 and also shows the
            // retry tip.
            if (it.discountInfo.isEmpty()) {
                dataError?.invoke(100012)//没有数据回调
                updateChargeLoading(true, true)
                return@observe
            }

            it?.let {
                // onSelect runs on every item tap and also once right after the views are built,
                // for the initial selection.
                addItemViews(filterItems(it)) { item: BatchBuyItem? ->

                    //用户点击 reading list item 埋点
                    val reportInfo = HashMap<String, String>()
                    reportInfo.put("b", bookId)
                    reportInfo.put("c", "${startChapterId}")
                    reportInfo.put("i", "${item?.id}")
                    traceReadEvent("read_choose_purchase_item", reportInfo)

                    // When the item carries chapter_tpl fee data, it is bound without a network
                    // call; otherwise feeResult is cleared and fresh fee info is requested.
                    val batch_bean = item?.chapter_tpl

                    if (batch_bean != null) {
                        this.feeResult = batch_bean
                        binding.btnAction.text = APP.getString(
                            if (!batch_bean.isNeedRecharge) {
                                R.string.btn_continue_read
                            } else {
                                R.string.btn_fee_buy_coins
                            }
                        )
                        //直接使用fee_result数据
                        bindFeeInfo(batch_bean)

                    } else { //去请求获取fee数据
                        this.feeResult = null
                        // Any exception thrown while starting the request is swallowed here.
                        runCatching { loadBuyItem(item) }
                    }
                }
            }
        }

        // Handles the fee response requested by loadBuyItem, including the one made after a
        // recharge.
        viewModel.feeResultLiveData.observe(activityBase) { it ->

            if (it == null || !it.isOk) {
                // A missing response is reported as 100012; a failed one is reported with its own
                // code.
                dataError?.invoke(if (it == null) 100012 else it.code)
                updateChargeLoading(true, true)
                return@observe
            }
            // An OK response without a body shows the retry tip but does not call dataError.
            val bean = it.body
                ?: run {
                    updateChargeLoading(true, true)
                    return@observe
                }

            this.feeResult = bean
            binding.btnAction.text = APP.getString(
                if (!bean.isNeedRecharge) {
                    R.string.btn_continue_read
                } else {
                    R.string.btn_fee_buy_coins
                }
            )
            //绑定
            bindFeeInfo(bean)

            //当前 在充值回调中
            when {
                // After a successful recharge that now covers the price, the view buys without a
                // second tap: the callback gets true, the auto-order choice is saved and the
                // download starts. The flag is reset first, so later responses do not repeat this.
                rechargeSuccess && !bean.isNeedRecharge -> {
                    rechargeSuccess = false
                    getSelectedBatchBuyItem()?.let { it1 ->
                        btnActionClick?.invoke(bean, it1, true)
                        AutoOrderManager.updateAutoOrder(Util.parseInt(bean.fee_info.book_id), isToggleSelected)
                        //继续阅读
                        viewModel.downloadBatch(bean.fee_info.book_id, bean.fee_info.start_chapter_id, it1.chapterCount, bean, bean.getCouponKey(), fileName)
                    }
                }

                // This checks the unfiltered discountInfo, so a single option counts even when
                // filterItems would hide it.
                !rechargeSuccess && bean.isFree -> {
                    //免费且仅有一个购买项时回调
                    viewModel.itemLiveData.value?.discountInfo?.let {
                        if (it.size == 1) {
                            dataError?.invoke(100012)
                        }
                    }
                }
            }

            // Reached only on a bound, usable fee; this hides the tip.
            updateChargeLoading(false, false)

        }
    }


    //重新请求数据通过viewModel
    fun reload() {
        // With showError false, this hides the tip rather than showing a loading text; the request
        // itself starts immediately, not posted.
        post {
            updateChargeLoading(true, false)
        }
        viewModel.loadBatchItems(bookId, startChapterId.toString())
    }

    //充值结束 触发开始阅读带回充值成功结果
    fun startReading(success: Boolean) {
        // Does nothing until an item list has loaded; the stored flag is read by the fee observer
        // when the new response arrives.
        getSelectedBatchBuyItem()?.let {
            this.rechargeSuccess = success
            loadBuyItem(it)
        }
    }


    /**
     * true gives the rounded-top drawable; false gives the flat F6 colour.
     */
    fun setPriceInfoBack(iSCorTop: Boolean) {
        if (iSCorTop) {
            binding.priceInfoBack.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.priceInfoBack.setBackgroundColor(APP.getColor(R.color.color_FFF6F6F6))
        }
    }

    /**
     * 上报json
     */
    fun buildReport(feeResult: FeeState?): String {
        // Returns "[]" when feeResult is null; otherwise it returns four entries built from the
        // currently displayed texts at positions 1, 2, 3 and 5. The coupon text is included only
        // while its view is visible.
        return JSONArray().also { arr ->
            feeResult?.let {
                arr.put(FromPageUtils.INSTANCE.buildContentJson("${binding.tvPrice.text} ${binding.tvPriceValue.text} ${binding.tvDeletePrice.text} ${(if (binding.tvCoupon.isVisible) binding.tvCoupon.text else "")}", "1", "none", "none"))
                arr.put(FromPageUtils.INSTANCE.buildContentJson("${binding.tvBalance.text}", "2", "none", "none"))
                arr.put(FromPageUtils.INSTANCE.buildContentJson("${binding.btnAction.text}", "3", "none", "button"))
                arr.put(FromPageUtils.INSTANCE.buildContentJson("${binding.tvAutoBuy.text}", "5", "none", "none"))
            }
        }.toString()
    }

    /**
     * referencedIds are stored in the same order as the filtered list, so the position of the
     * selected view's id is the item index. With no selection, indexOfFirst gives -1 and the
     * method falls back to item 0.
     */
    private fun getSelectedBatchBuyItem(): BatchBuyItem? {
        return viewModel.itemLiveData.value?.let { batchBuyItemList ->
            filterItems(batchBuyItemList).let { list ->
                list[binding.batchItemFlow.referencedIds.indexOfFirst { it2 ->
                    selectedItemView?.let {
                        it2 == it.id
                    } ?: false
                }.let {
                    when {
                        it < 0 || it >= list.size -> 0
                        else -> it
                    }
                }]
            }
        }
    }


    /**
     * A null item is ignored; the posted call only hides the tip while the request runs.
     */
    private fun loadBuyItem(item: BatchBuyItem?) {
        item?.let {
            viewModel.loadFeeInfo(bookId, startChapterId.toString(), it.chapterCount)
            post {
                updateChargeLoading(true, false)
            }
        }
    }



    /**
     * The same filter must be used both when building the views and when resolving the selection,
     * or the indices would point at different items.
     */
    private fun filterItems(batchBuyItemList: BatchBuyItemList) = if (!allowOneChapterShow) {
        batchBuyItemList.removeChapterCountOne()
    } else {
        batchBuyItemList.discountInfo
    }

    /**
     * Free or fully affordable purchases download at once with the auto-order choice saved;
     * anything else opens RechargeDialog instead.
     */
    private fun purchaseItem(bean: FeeResultBean, item: BatchBuyItem) {

        //用户点击底部按钮 埋点
        val reportInfo = HashMap<String, String>()
        reportInfo.put("b", bookId)
        reportInfo.put("c", "${startChapterId}")
        reportInfo.put("i", "${item.id}")
        traceReadEvent("read_purchase_click", reportInfo)

        btnActionClick?.invoke(bean, item, false)
        rechargeSuccess = false
        if (bean.isFree || !bean.isNeedRecharge) {
            AutoOrderManager.updateAutoOrder(Util.parseInt(bean.fee_info.book_id), isToggleSelected)
            //继续阅读
            viewModel.downloadBatch(bean.fee_info.book_id, bean.fee_info.start_chapter_id, item.chapterCount, bean, bean.getCouponKey(), fileName)
            return
        }
        //需要充值
        RechargeDialog.show(activityBase, bean, fileName, pageType, "", null, "", 0)
    }

    /**
     * Example: a real price of 80 and an original price of 100 show "80" and a struck-through
     * "100", each with the coin label. A price of 0 or less shows the free text, and a missing
     * original price counts as 0, so no struck-through price appears.
     */
    private fun bindFeeInfo(bean: FeeResultBean) {
        val displayPrice = bean.getRealPrice()
        val erlPrice = bean.fee_info?.originalPrice ?: 0

        val displayText = if (displayPrice <= 0) {
            APP.getString(R.string.free)
        } else {
            String.format(LanguageUtil.appLocale, "%d %s", displayPrice, APP.getString(R.string.icoins))
        }
        binding.tvPriceValue.text = displayText


        // 处理原始价格显示
        if (erlPrice > displayPrice) {
            binding.tvDeletePrice.isVisible = true
            binding.tvDeletePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 删除线标志
            binding.tvDeletePrice.text = String.format(LanguageUtil.appLocale, "%d %s", erlPrice, APP.getString(R.string.icoins))
        } else {
            binding.tvDeletePrice.isVisible = false
        }

        // A missing fee_info shows both balances as 0.
        binding.tvBalanceCoins.text = String.format(LanguageUtil.appLocale, "%d %s", bean.fee_info?.coin_balance
            ?: 0, APP.getString(R.string.icoins))
        binding.tvBalanceIvouchers.text = String.format(LanguageUtil.appLocale, "%d %s", bean.fee_info?.vouchers_balance
            ?: 0, APP.getString(R.string.fee_vouchers))

        //优惠券
        val text = bean.couponText
        // A blank or null coupon text hides the coupon label.
        if (text.isNullOrBlank()) {
            binding.tvCoupon.isVisible = false
        } else {
            binding.tvCoupon.isVisible = true
            binding.tvCoupon.text = APP.getString(R.string.label_coupons) + bean.couponText
        }


    }


    /**
     * Visibility depends only on showError, so the text set below is always the error tip. Tapping
     * it switches the text to loading and calls reload(); isLoading does not affect the result.
     */
    private fun updateChargeLoading(isLoading: Boolean, showError: Boolean) {
        binding.tvChargeLoading.apply {
            isVisible = showError
            if (!isVisible) {
                return@apply
            }
            text = APP.getString(
                if (showError) {
                    R.string.subscription_redeem_error_tips
                } else {
                    R.string.tip_loading
                }
            )
            if (showError) {
                setOnClickListener {
                    text = APP.getString(R.string.tip_loading)
                    reload()
                }
            }
        }
    }

    /**
     * Removes the previous item views from this layout before the Flow's id list is emptied, so a
     * rebuild does not leave old items behind.
     */
    private fun clearFlow(flow: Flow, layout: ConstraintLayout) {
        flow.referencedIds.forEach { childId ->
            layout.findViewById<View>(childId)?.let { child ->
                layout.removeView(child)
            }
        }
        // 清空 Flow 的引用
        flow.referencedIds = intArrayOf()
    }

    /**
     * Rebuilds every option view and resets the selection, the action-button handler and the
     * auto-buy toggle.
     */
    private fun addItemViews(items: List<BatchBuyItem>, onSelect: (BatchBuyItem?) -> Unit) {
        val referencedIds = IntArray(items.size)
        selectedItemView = null
        clearFlow(binding.batchItemFlow, this)
        items.forEachIndexed { index, item ->
            val itemBinding = BatchBuyItemViewBinding.inflate(LayoutInflater.from(context), this, false)
            // A generated id lets the Flow reference this view and lets getSelectedBatchBuyItem
            // find it.
            itemBinding.root.id = View.generateViewId()
            referencedIds[index] = itemBinding.root.id
            // The first view is the default selection.
            if (selectedItemView == null) {
                selectedItemView = itemBinding.root
            }


            // A later item flagged isSelected == 1 overrides that default, and the last flagged
            // item wins. The override is skipped when single-chapter options are shown and the
            // first option is one chapter; then the first item stays selected.
            if (item.isSelected == 1 && (!allowOneChapterShow || items[0].chapterCount != 1)) {
                selectedItemView = itemBinding.root
            }
            if ("zh-tw" != LanguageUtil.getLanguage()) {
                itemBinding.chapterTxt.text = if (item.chapterCount == 1) APP.getString(R.string.chapter_c) else APP.getString(R.string.chapters)
            }
            if (item.discount < 1f) {
                // Example: a discount of 0.75 gives (0.75 * 100).toInt() = 75, so "25" is put into
                // the discount label; a discount of 1 or more hides the tag.
                itemBinding.tvTag.text = String.format(LanguageUtil.appLocale, APP.getString(R.string.fee_discount_s), (100 - (item.discount * 100).toInt()).toString())
                itemBinding.tvTag.isVisible = true
            } else {
                itemBinding.tvTag.isVisible = false
            }

            if ("es-es" == LanguageUtil.getLanguage()) {
                itemBinding.nextChapterCount.text = APP.getString(R.string.next) + " " + item.chapterCount
                itemBinding.nextChapterCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            } else if ("zh-tw" == LanguageUtil.getLanguage()) {
                itemBinding.chapterTxt.isVisible = false
                // Counts above 9999 wrap onto two lines under a 15dp maximum width.
                if (item.chapterCount > 9999) {
                    itemBinding.nextChapterCount.text = APP.getString(R.string.next) + item.chapterCount + "\n" + APP.getString(R.string.chapter_c)
                    itemBinding.nextChapterCount.setLines(2)
                    itemBinding.nextChapterCount.maxWidth = DensityUtil.dp2px(15)

                } else {
                    itemBinding.nextChapterCount.text = APP.getString(R.string.next) + item.chapterCount + APP.getString(R.string.chapter_c)
                    itemBinding.nextChapterCount.setLines(1)
                }
            } else {
                itemBinding.nextChapterCount.text = APP.getString(R.string.next) + " " + item.chapterCount
                itemBinding.nextChapterCount.setLines(1)
            }

            // Only one item shows as selected, because the previous selection is cleared before
            // the new one is set.
            itemBinding.root.setOnClickListener {
                selectedItemView?.isSelected = false
                itemBinding.root.isSelected = true
                selectedItemView = itemBinding.root
                onSelect.invoke(item)
            }

            addView(itemBinding.root)
        }
        // The ids are set after all the views are added, in list order.
        binding.batchItemFlow.referencedIds = referencedIds
        selectedItemView?.let {
            it.isSelected = true
            // Triggers the binding or the fee request for the initial selection, so a fee arrives
            // without any tap.
            onSelect.invoke(getSelectedBatchBuyItem())
        }

        // The button does nothing while feeResult is null, for example during a fee request.
        binding.btnAction.setOnClickListener {
            feeResult?.let {
                getSelectedBatchBuyItem()?.let { it1 ->
                    purchaseItem(it, it1)
                }
            }
        }
        //默认选中
        binding.tvAutoBuy.isSelected = true
        binding.tvAutoBuy.setOnClickListener {
            binding.tvAutoBuy.isSelected = !binding.tvAutoBuy.isSelected
        }
    }
}
