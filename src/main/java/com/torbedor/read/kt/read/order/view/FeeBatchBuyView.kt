/*
 * Shows a batch-purchase panel over the reader by wrapping a child batch-buy view, passing its
 * button and download callbacks on to the activity's fee helper and reader, and sending charge
 * statistics. The view is registered with ViewBinder in init and unregistered in clear. Its
 * @Subscribe handlers for an ad reward, a fee-info refresh request and a successful payment all
 * call loadDiscountInfo. That method fetches discount data from the activity's view model, stores
 * it in readOrder and rebinds the child. refreshView repaints from the render config and rebinds
 * from readOrder without fetching. A touch that starts low enough in the panel blocks page turning
 * until the gesture ends.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import order.FeeHtmlHelper
import fee.FeeState as ReadOrder
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchOrderInreadViewBinding
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.read.models.DiscountInfo
import com.torbedor.read.kt.statistic.model.ClickReadpageChargeV2Content
import com.torbedor.read.kt.statistic.model.GetReadpageChargeV2Block
import feeview.FeeOrderView
import statistics.StatisticsReporter
import li.StatisticsTracker
import org.greenrobot.eventbus.Subscribe
import binder.ViewBinder

/**
 * Whatever bookId is passed in is replaced in init by the activity's trackingId as a string.
 */
@SuppressLint("ViewConstructor")
class FeeBatchBuyView @JvmOverloads constructor(
    override var activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = "0",
    override var chapterId: Int = 0,
    override var readOrder: ReadOrder? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), FeeOrderView {


    /**
     * Inflating with attachToParent true adds the layout's views as children of this
     * ConstraintLayout as soon as this property initializes, which is before init runs.
     */
    var binding: BatchOrderInreadViewBinding =
        BatchOrderInreadViewBinding.inflate(activityTxt.layoutInflater, this, true)
    /**
     * Read once at construction, so a later change to the activity's novelHelper is not seen here.
     */
    var feeHtmlHelper: FeeHtmlHelper? = activityTxt.novelHelper

    init {
        bookId = activityTxt.trackingId.toString()
        binding.batchBuyView.run {
            this.activityBase = activityTxt
            this.priceInfoBack = true
            this.fileName = this@FeeBatchBuyView.activityTxt.bookItem?.mFile ?: ""
            // Statistics are sent only for a normal click, but the fee helper is updated either
            // way: the recharge flag is set when the template needs a recharge, then the chapter
            // and coupon are set, with an empty coupon key when the template or its key is null.
            this.btnActionClick = { batchBuyItem, isAbnormal ->
                if (!isAbnormal) {
                    reportChargeClick(
                        chapterId.toString(),
                        batchBuyItem.chapter_tpl,
                        batchBuyItem
                    )
                }
                feeHtmlHelper?.run {
                    if (batchBuyItem.chapter_tpl.isNeedRecharge()) {
                        updateRecharge(false, bookId)
                    }
                    this.updateChapter(chapterId, null)
                    this.updateCoupon(batchBuyItem.chapter_tpl?.couponKey ?: "")
                }
            }
            // Only acts when this panel's chapter is the one on screen; with chapterId 5 the
            // reader is asked to reload 4.
            this.hasStartDownLoad = {
                if (chapterId == this@FeeBatchBuyView.activityTxt.currentChapterIndex) {
                    this@FeeBatchBuyView.activityTxt.reloadChapter(chapterId - 1)
                }
            }
        }
        // An empty listener still makes the view clickable, so taps are consumed here instead of
        // passing through to the page.
        setOnClickListener { }
        this.setBackgroundColor(APP.getColor(R.color.transparent))

        // Paired with the unregister call in clear; a panel that is dropped without clear stays
        // registered.
        ViewBinder.register(this)
    }

    override fun reportChargeBlock(index: Int, id: Int) {
        StatisticsTracker.track(
            GetReadpageChargeV2Block(
                id.toString(),
                activityTxt.bookItem.mName,
                index.toString()
            )
        )
    }


    private fun reportChargeClick(
        chapterIdText: String,
        chapterTpl: FeeResultBean?,
        subInfo: DiscountInfo?
    ) {
        // The real price is split between vouchers and coins. With price 100 and 30 in vouchers,
        // 30 comes from vouchers and 70 from coins. With 150 in vouchers, 100 comes from vouchers
        // and 0 from coins. With exactly 100, the else branch gives 100 from vouchers and 0 from
        // coins.
        chapterTpl?.run {
            val feeInfo = this.fee_info
            val voucher = if ((feeInfo?.vouchers_balance ?: 0) > this.realPrice) this.realPrice
            else this.fee_info.vouchers_balance
            val coinCost = if ((feeInfo?.vouchers_balance ?: 0) <= this.realPrice)
                this.realPrice - this.fee_info.vouchers_balance
            else 0
            StatisticsTracker.track(
                ClickReadpageChargeV2Content.getEvent(
                    bookIdText = feeInfo?.book_id.toString(),
                    itemIdText = chapterIdText,
                    contentIdText = feeHtmlHelper?.getChapterKey(chapterId - 1),
                    chapterPrice = realPrice.toString(),
                    couponTitleText = couponName,
                    balanceText = feeInfo?.coin_balance.toString(),
                    voucherText = feeInfo?.vouchers_balance.toString(),
                    coinCostText = coinCost.toString(),
                    voucherCostText = voucher.toString(),
                    discountText = subInfo?.chapterCount.toString(),
                    priceType = fee_info.start_chapter_id - 1,
                    whetherRecharge = this.isNeedRecharge(),
                    chargeType = binding.batchBuyView.chargeType()
                )
            )
        }
    }

    private fun applyNightMode() {
        val config = activityTxt.configChanger.getRenderConfig();
        val colorHelper = activityTxt.colorHelper

        val color = colorHelper.getBgColor(config)
        val colorTop = "#${Integer.toHexString(color)}"
        val textColor = Integer.toHexString(config.textColor)

        val bindTextColor = colorHelper.parseColor(textColor, "A6")
        // An exception, such as vMask1's background not being a GradientDrawable, silently skips
        // the rest of this block. The night mask below is still set because it lies outside the
        // try.
        try {
            binding.ivLock.setColorFilter(bindTextColor)
            binding.vMask0.setBackgroundColor(color)
            val useColorStart = colorHelper.parseColor(colorTop, "FF")
            val useColorEnd = colorHelper.parseColor(colorTop, "00")
            (binding.vMask1.background as GradientDrawable).colors =
                intArrayOf(useColorStart, useColorEnd)
        } catch (_: Exception) {
        }
        binding.vMaskNight.isVisible = ConfigMgr.getInstance().generalConfig.mEnableNight
    }


    /**
     * Uses only the data already cached in readOrder and passes false as the second argument,
     * unlike loadDiscountInfo, which passes whether this chapter is current.
     */
    override fun refreshView() {
        applyNightMode()
        binding.batchBuyView.bindDiscountInfo(readOrder?.batchDiscountInfo?.discountInfo, false)
    }

    override fun viewType(): Int = 3

    override val view: View
        get() = this

    override fun clear() {
        ViewBinder.unregister(this)
        binding.batchBuyView.clear()
    }

    // Touches starting inside the batch-buy list must not turn the page.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Always ends by calling super, so child views still receive every event. Blocking starts
        // only on a down event whose raw Y is greater than containerViewY. Page turning is
        // re-enabled on up, cancel or outside, wherever the gesture began.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (binding.batchBuyView.containerViewY < ev.rawY) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    activityTxt.setPageTurnEnabled(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                activityTxt.setPageTurnEnabled(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    private fun loadDiscountInfo() {
        activityTxt.readViewModel.fetchDiscountInfo(
            bookId = bookId.toString(),
            currentTask = chapterId,
            currentPage = activityTxt.currentChapterIndex,
            from = "reloadDiscountInfo"
        ) {
            // A null response shows a retry control whose action calls this method again, with no
            // limit on attempts.
            if (it != null) {
                it.body?.getChapterFeeTpl?.run {
                    // The fee template is applied only while this panel's chapter is still the
                    // current one, so a late response for another chapter does not overwrite
                    // readOrder. The batch discount is replaced whenever the body has one.
                    if (activityTxt.currentChapterIndex == chapterId) {
                        readOrder?.applyFeeResult(this)
                    }
                }
                it.body?.getBatchDiscountPortrait?.
                    run {
                        readOrder?.batchDiscountInfo = this
                    }
                binding.batchBuyView.bindDiscountInfo(
                    readOrder?.batchDiscountInfo?.discountInfo,
                    chapterId == activityTxt.currentChapterIndex
                )
            } else {
                binding.batchBuyView.showRetry(true) {
                    loadDiscountInfo()
                }
            }
        }
    }

    fun getViewContents(): String = binding.batchBuyView.viewContents


    @Subscribe
    fun onAdEvent(eventReardedForFeeView: EventReardedForFeeView?) {
        // A null event or one not marked as read is ignored.
        if (eventReardedForFeeView == null || !eventReardedForFeeView.isReaded) {
            return
        }
        loadDiscountInfo()
    }

    @Subscribe
    fun onEventNeedRefreshFeeInfo(eventNeedRefreshFeeInfo: EventNeedRefreshFeeInfo?) {
        // The refresh is logged with its source, using an empty string when the event or its
        // source is null, before reloading.
        StatisticsReporter.report(
            category = "read",
            action = "refreshFeeInfo",
            extras = hashMapOf("from" to (eventNeedRefreshFeeInfo?.from ?: ""))
        )
        loadDiscountInfo()
    }

    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        // A failed payment leaves the panel as it is.
        if (event.isSuccess) {
            loadDiscountInfo()
        }
    }


}
