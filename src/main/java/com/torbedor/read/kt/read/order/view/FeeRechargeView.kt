/*
 * Shows the paid-chapter recharge panel inside the TXT reader for one chapter of the open book,
 * and implements ReadFeeView so the reader can host it. On init it inflates the layout, wires the
 * nested recharge view and registers on the event bus. refresh() pushes theme colors and the fee
 * result held by readOrder into the recharge view. A pay click records the purchase target on the
 * activity's novelHelper and hands the selected cashier item to the activity's payFlow. Payment,
 * ad-reward and refresh events reload fee info when this chapter is the action or current chapter,
 * which updates readOrder and may reload the chapter. clear() is the only place the view leaves
 * the bus.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoInreadViewBinding
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItem
import com.torbedor.read.kt.model.EventCompleteTask
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.EventShareResult
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.read.viewmode.ReadViewModel
import com.torbedor.read.kt.statistic.model.ClickOrderBannerEventModel
import com.torbedor.read.kt.statistic.model.ShowBookBrowserRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.ShowOrderBannerEventModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.ShowReadInviteBannerEventModel
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel

import order.FeeHtmlHelper
import fee.FeeState as ReadOrder
import reader.ReadFeeView
import app.fee.FeeStateManager
import api.UserRepository
import app.reader.session.EventTracker
import popup.PaymentPrizeManager
import li.StatisticsTracker
import statistic.EventReporter
import event.EventBusHelper
import stat.StatLogger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 阅读器内收费章节的充值购买界面
 */
@SuppressLint("ViewConstructor")
class FeeRechargeView @JvmOverloads constructor(
    private val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private var bookId: String? = null,
    private var chapterId: Int = 0,
    private var readOrder: ReadOrder? = null,

    ) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), ReadFeeView {


    lateinit var binding: RechargePriceInfoInreadViewBinding

    var readViewMode = ReadViewModel()

    /**
     * Reset to false before each pay attempt and on a status-1 pay result; only a status-0
     * EventPayResult sets it to true.
     */
    var rechargeSuccess = false

    /**
     * Filled from EventRetainPay; while it is above 0, a successful payment starts the retain-pay
     * prize flow in handleRetainPayPending.
     */
    private var builtInVoucherInstanceId = 0

    /**
     * Key of the last tracked order banner in the form "icon#text#chapterId", used to track each
     * banner show only once per chapter.
     */
    var lastTraceBannerInfo: String? = null

    /**
     * Latest item picked in the recharge view; a pay click does nothing while it is null.
     */
    private var cashierItem: CashierItemType? = null

    /**
     * The activity and book id are handed to the recharge view before initView and recharge-way
     * setup run; bus registration comes last, after the pay listeners exist.
     */
    init {
        val view = RechargePriceInfoInreadViewBinding.inflate(activityTxt.layoutInflater, this, true)
        binding = view
        val rechargePriceInfoView = view.rechargeView
        rechargePriceInfoView.activityBase = activityTxt
        rechargePriceInfoView.setBookId("${activityTxt.trackingId}")
        rechargePriceInfoView.initView()
        rechargePriceInfoView.initRechargeWays()
        // Each invite-banner show is routed to loadInviteBanner for tracking.
        rechargePriceInfoView.setTraceShowInviteBannerEventModel { loadInviteBanner(it) }
        rechargePriceInfoView.initInviteBanner()
        setupPayListeners()
        // Stays registered until clear() is called.
        EventBusHelper.register(this)
    }

    private fun setupPayListeners() {
        binding.rechargeView.setPayOnclick {
            // Shadows the field with a non-null snapshot of the current selection.
            val cashierItem = cashierItem ?: return@setPayOnclick
            // Before paying, the auto-buy flag is stored per tracking id, and the helper is given
            // the book id, this chapter with no batch item, and the coupon key, or an empty string
            // when there is none.
            feeHtmlHelper?.run {
                FeeStateManager.setAutoBuy(
                    this@FeeRechargeView.activityTxt.trackingId,
                    this@FeeRechargeView.activityTxt.novelHelper.isAutoBuy()
                )
                setBookInfo(
                    false,
                    feeResultBean?.fee_info?.book_id
                )
                setBuyChapter(
                    this@FeeRechargeView.chapterId,
                    null as BatchBuyItem?
                )
                setCouponKey(
                    feeResultBean?.couponKey ?: ""
                )
            }
            // Without a payFlow the click stops here, though the helper state above has already
            // been set.
            val payFlow = this.activityTxt.payFlow ?: return@setPayOnclick
            rechargeSuccess = false
            payFlow.setCashierItem(cashierItem)
            payFlow.setRechargeWay(binding.rechargeView.selectRechargeWay)
            // ChargeBean starts a coin recharge and VipProductCashier starts a subscription; any
            // other item type only leaves the cashier item and recharge way set on payFlow.
            when (cashierItem) {
                is ChargeBean -> {
                    feeHtmlHelper?.recordCharge(
                        readOrder,
                        cashierItem,
                        binding.rechargeView.selectRechargeWay,
                        binding.rechargeView.isUseVoucher(),
                        false
                    )
                    EventTracker.setFrom("orderPlugin")
                    val bookId = feeResultBean?.fee_info?.book_id
                    EventTracker.setBookId(bookId.toString())

                    // Stays 0 unless the user turned voucher use on, e.g. voucher toggle off sends
                    // 0 even when the item carries an mUseVoucherId.
                    var useVoucherId = 0
                    if (binding.rechargeView.isUseVoucher()) {
                        useVoucherId = cashierItem.mUseVoucherId
                    }
                    // For an account pending cancellation, recharge starts only from the dialog's
                    // success listener; the click itself returns without paying.
                    if (CancelAccountViewModel.isCancelPending()) {
                        CancelAccountViewModel.showDialog(
                            activityTxt,
                            APP.getString(R.string.reopen_account),
                            APP.getString(R.string.the_account_is_under_review_tip_by_recharge),
                            APP.getString(R.string.recharge),
                            null,
                            object : CancelAccountViewModel.SuccessListener {
                                override fun onSuccess() {
                                    payFlow.startRecharge(

                                        useVoucherId,
                                        "orderPlugin",
                                        "${this@FeeRechargeView.activityTxt.trackingId}"
                                    )
                                }

                            })
                        return@setPayOnclick
                    }

                    payFlow.startRecharge(
                        useVoucherId,
                        "orderPlugin",
                        "${this@FeeRechargeView.activityTxt.trackingId}"
                    )
                }
                is VipProductCashier -> {
                    // The subscription is started first, then the helper is told which product was
                    // bought.
                    payFlow.startSubscribe(
                        "1",
                        "orderPlugin",
                        "${this@FeeRechargeView.activityTxt.trackingId}"
                    )
                    this@FeeRechargeView.feeHtmlHelper?.buyVip(cashierItem.productId)
                }
            }
        }
        // Keeps cashierItem in step with the user's selection.
        binding.rechargeView.setSelectedRechargeItemCallback {
            cashierItem = it
        }
    }

    val vipProductCashier: VipProductCashier?
        get() = binding.rechargeView.vipProductCashier

    fun isExpanded(): Boolean {
        return binding.rechargeView.isExpanded()
    }

    /**
     * Runs only after EventRetainPay supplied a voucher instance id. The title is refreshed at
     * once, the prize fetch runs after 6100 ms and prize info is shown after 7000 ms, so the
     * display comes 900 ms after the fetch starts. The current time is saved as yyyy-MM-dd
     * HH:mm:ss.
     */
    private fun handleRetainPayPending() {
        if (builtInVoucherInstanceId > 0) {
            refreshRechargeTitle()
            APP.postDelay({ onRetainPayDelayed() }, 6100)
            APP.postDelay({ showPrizeInfo() }, 7000)
            val simpData = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            PaymentPrizeManager.getInstance().saveRetainPayTime(simpData)
            LOG.E(
                "retain", "onEventRetainPayTest " +
                        " save simpdata: $simpData" +
                        "  userName: ${Account.getInstance().userName}"
            )
        }
    }

    /**
     * Builds "#" plus the hex background color, then uses parseColor with alpha "A6" on the font
     * color for the lock tint, and "FF" to "00" on the background for an opaque-to-transparent
     * fade. Any exception from the lock tint onward skips the remaining coloring steps without
     * notice.
     */
    private fun applyThemeColor() {
        val renderConfig = activityTxt.configChanger.renderConfig
        val bgColorStr: String =
            "#" + Integer.toHexString(activityTxt.colorHelper.getBgColor(renderConfig))
        val textColor = Integer.toHexString(renderConfig.fontColor)
        val color = activityTxt.colorHelper.parseColor(textColor, "A6")
        try {
            binding.ivLock.setColorFilter(color)
            // 设置背景色和渐变
            val bg1Color = activityTxt.colorHelper.parseColor(bgColorStr, "FF")
            val bg2Color = activityTxt.colorHelper.parseColor(bgColorStr, "00")
            binding.vMask0.setBackgroundColor(bg1Color)
            // The cast needs vMask1's background to be a GradientDrawable; otherwise the catch
            // below ends the coloring.
            val gradientDrawable = binding.vMask1.background as GradientDrawable
            gradientDrawable.setColors(intArrayOf(bg1Color, bg2Color))
        } catch (e: Exception) {
        }
    }

    /**
     * true asks the parent not to intercept the current gesture; the default false hands
     * interception back.
     */
    private fun setParentIntercept(
        intercept: Boolean = false
    ) {
        parent?.requestDisallowInterceptTouchEvent(intercept)
    }

    /**
     * Fetches fee info for this chapter tagged "reloadFeeInfo". A null, failed or bodiless result
     * is dropped. With isPayPartialSuccess true and no further recharge needed, the chapter is
     * reloaded when it is the helper's action chapter, or when auto-buy is on and it is the
     * current chapter.
     */
    private fun loadFeeInfo(isPayPartialSuccess: Boolean = false) {
        activityTxt.feeInfoLoader.loadFeeInfo(
            activityTxt.trackingId.toString(),
            chapterId.toString(),
            "reloadFeeInfo"
        ) c@{ result: Result<FeeResultBean>? ->
            if (result == null || !result.isOk) return@c
            val bean = result.body ?: return@c

            // The callback can arrive after the reader has moved on, so readOrder is only updated
            // while this chapter is still current.
            if (activityTxt != null && activityTxt.curChapterId == chapterId) {
                readOrder?.applyFeeResult(bean)
            }

            // The callback thread is not assumed, so the view update is posted to the UI thread.
            activityTxt.runOnUiThread {
                binding.rechargeView.setPriceInfoView(bean)
            }

            if (isPayPartialSuccess && !bean.isNeedRecharge) {
                if (chapterId == feeHtmlHelper?.actionChapterId() ||
                    (FeeStateManager.isAutoBuy(activityTxt.trackingId) && chapterId == activityTxt.curChapterId)
                ) {
                    feeHtmlHelper?.reloadHelper()
                        ?.reload(
                            chapterId,
                            bean.couponKey,
                            "reloadFeeInfo"
                        ) { isShortStoryReloaded ->
                            if (isShortStoryReloaded && chapterId == activityTxt.curChapterId) {
                                // A short-story reload on the current chapter jumps to the
                                // previous index, e.g. chapter 12 jumps to 11.
                                activityTxt.jumpToChapter(chapterId - 1)
                            }
                        }
                }
            }
        }
    }


    private fun refreshRechargeTitle() {
        // The title is built from the currently selected cashier item, which may be null.
        binding.rechargeView.setRechargeTitle(cashierItem)
    }

    private fun showPrizeInfo() {
        // With no prize info nothing changes.
        val info = PaymentPrizeManager.getInstance().prizeInfo()
        info?.let {
            binding.rechargeView.setTitleContentInPrize(it.receivePrize)
        }
    }

    private fun onRetainPayDelayed() {
        LOG.E("retain", "onEventRetainPay  APP.postDelay 6100 getActivityAndPrize()")
        PaymentPrizeManager.getInstance().getActivityAndPrize()
    }

    private fun loadUserVoucher() {
        val userRepository = UserRepository()
        val call = userRepository.fetchUserInfo()
        call.enqueue(object : Callback<Result<UserInfo>> {
            override fun onResponse(
                call: Call<Result<UserInfo>>,
                response: Response<Result<UserInfo>>
            ) {
                val result = response.body() ?: return
                if (result.code != 0 || result.body == null) return

                val bean = result.body.toPersionalBean()

                APP.getCurrHandler().postDelayed({
                    binding.rechargeView.setVoucherView(bean.vouncherAmount)
                }, 300)
            }

            override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {}
        })
    }

    /**
     * 任务完成后，显示奖励
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventCompleteTask(event: EventCompleteTask) {
        // Delivered on the main thread, so the view is updated directly.
        binding.rechargeView.setTitleContentInPrize(event.receivePrize)
    }

    override fun refresh() {
        // Colors are applied first, then the recharge view is reloaded with this chapter's fee
        // result; a null bookId is passed as "0".
        applyThemeColor()

        loadRecharge(
            feeResultBean,
            chapterId,
            bookId ?: "0"
        )
    }

    override fun clear() {
        // After this no bus events reach the view; the empty key makes the next banner show
        // trackable again.
        EventBusHelper.unregister(this)
        binding.rechargeView.clear()
        lastTraceBannerInfo = ""
    }

    override fun getView(): View = this

    override fun getViewType(): Int {
        return 4
    }

    override fun getChapterId() = chapterId

    override fun setChapterId(chapterId: Int) {
        this.chapterId = chapterId
    }

    override fun getBookId() = bookId

    override fun setBookId(bookId: String?) {
        this.bookId = bookId
    }

    override fun getReadOrder(): ReadOrder? {
        return readOrder
    }

    override fun setReadOrder(readOrder: ReadOrder?) {
        this.readOrder = readOrder
    }

    override fun getActivityTxt(): Activity_BookBrowser_TXT {
        return activityTxt
    }

    private fun loadInviteBanner(entry: InvitationEntry?) {
        // Tracking happens only when the helper reports this chapter as current.
        if (feeHtmlHelper?.isCurrentChapter(chapterId) != true)
            return

        LOG.log("traceShowInviteBanner-------->")

        val entry = entry ?: return
        StatisticsTracker.track(
            ShowReadInviteBannerEventModel(
                "${activityTxt.trackingId}",
                entry.isCashType()
            )
        )
    }


    /**
     * Fee info comes from readOrder through feeResultBean; the bean parameter only decides whether
     * order-banner shows are tracked.
     */
    private fun loadRecharge(
        bean: FeeResultBean?,
        chapterId: Int,
        bookId: String
    ) {
        // This local shadows the binding field, so the night mask below is reached through
        // this.binding.
        val binding = binding.rechargeView
        binding.activityBase = activityTxt
        binding.setChapterId(chapterId)
        binding.setFeeInfo(feeResultBean)
        // Price rows are refreshed only when fee info was set.
        binding.getFeeInfo()?.run {
            binding.refreshFeeInfo(this)
            binding.setPriceInfoView(this)
        }
        // Auto-buy defaults to on when there is no helper, and each toggle is written back to the
        // helper.
        binding.initAutoBuy(
            feeHtmlHelper?.isAutoBuy() ?: true
        ) { paint ->
            feeHtmlHelper?.setAutoBuy(paint)
        }
        binding.setBookId(bookId)
        binding.setFileName(activityTxt.bookItem?.mFile ?: "0")
        binding.setTraceShowPaymentCallBack { model: FeeViewModel<RechargeListBean> ->
            this.showPayment(
                model
            )
        }
        // Order-banner shows are tracked only when a fee result was passed in.
        binding.setTraceShowOrderBannerEventModel { icon: String, text: String ->
            if (bean != null) {
                loadOrderBanner(
                    bean, icon, text
                )
            }
        }

        binding.setTraceClickOrderBannerEventModel { icon: String, text: String ->
            StatisticsTracker.track(
                ClickOrderBannerEventModel(
                    bookId,
                    icon,
                    text
                )
            )
        }


        binding.setTraceShowLimitEventModel { model: FeeViewModel<RechargeListBean> ->
            this.showGearLimit(
                model
            )
        }
        // Records in shared preferences that the fee view was shown in the reader.
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        // The night mask is visible only while night mode is enabled.
        this.binding.vMaskNight.visibility =
            if (ConfigMgr.getInstance().generalConfig.mEnableNight) View.VISIBLE else View.GONE
        showPrizeInfo()
    }

    /**
     * Read fresh from the activity on every access, so it follows whatever novelHelper the
     * activity holds.
     */
    val feeHtmlHelper: FeeHtmlHelper?
        get() = activityTxt.novelHelper

    /**
     * Null whenever readOrder is unset.
     */
    val feeResultBean: FeeResultBean?
        get() = readOrder?.getFeeResult()

    /**
     * 埋点展示充值弹窗
     */
    private fun showPayment(model: FeeViewModel<RechargeListBean>) {
        // Only the current chapter reports a payment show.
        if (feeHtmlHelper?.isCurrentChapter(chapterId) != true)
            return

        // A missing way falls back to id 36 in the default-way check.
        val way = model.selectedWayData()?.value?.way
        val rechargeList = model.rechargeWays().value?.recharge_list
        //如果自由支付充值档位为默认档位才进行埋点
        if (ShowPayEvent.isDefaultPayWay(way?.id ?: 36, rechargeList)) {
            // A selected VIP item is reported as "vip"; otherwise the default recharge item's
            // dollar amount and fee id are sent, or "none" for both.
            if (model.isVipSelected()) {
                StatisticsTracker.track(
                    ShowPayEvent.getShowPayEvent(
                        "none",
                        "vip",
                        "orderPlugin"
                    )
                )
            } else {
                model.rechargeList().value?.run {
                    // The index must lie in range, e.g. 3 items with defaultIndex 1 report
                    // items[1], while defaultIndex 3 reports "none".
                    if (items.size > defaultIndex && defaultIndex >= 0) {
                        val value = items[defaultIndex]
                        StatisticsTracker.track(
                            ShowPayEvent.getShowPayEvent(
                                "${value.mDoloar}",
                                value.mFeeID,
                                "orderPlugin"
                            )
                        )
                    } else {
                        StatisticsTracker.track(
                            ShowPayEvent.getShowPayEvent(
                                "none",
                                "none",
                                "orderPlugin"
                            )
                        )
                    }
                } ?: runCatching {
                    StatisticsTracker.track(
                        ShowPayEvent.getShowPayEvent(
                            "none",
                            "none",
                            "orderPlugin"
                        )
                    )
                }
            }
        }
    }

    /**
     * 埋点档位限时活动
     */
    private fun showGearLimit(model: FeeViewModel<RechargeListBean>) {
        // Only the current chapter reports gear-limit shows.
        if (feeHtmlHelper?.isCurrentChapter(chapterId) != true)
            return

        LOG.E("traceShowGearLimit", "traceShowGearLimit")
        val items = model.rechargeList().value?.items!!
        if (items != null) {
            // One event per recharge item, carrying its position, id and "time_limit" when its
            // countdown is above 0, else "normal".
            for (i in items.indices) {
                val item = items[i]
                // The first gift's coins are added, e.g. mCoin 500 with a first gift of 100 gives
                // 600 in the amount string.
                var giftIcoins = item.mCoin
                if (item.mGifts != null && item.mGifts.size > 0) {
                    giftIcoins += item.mGifts[0].mCoin
                }
                // Format is amount_coins plus the coin label, then _vouchers plus the voucher
                // label.
                val amount =
                    "${item.mAmount}_$giftIcoins${APP.getString(R.string.icoins)}" +
                            "_${item.mDisplayVoucher.toInt()}${APP.getString(R.string.fee_vouchers)}"
                val mID = item.mID
                StatisticsTracker.track(
                    ShowBookBrowserRechargeGearLimitEventModel(
                        amount, i, mID,
                        if ((item.mCountDown > 0)) "time_limit" else "normal",
                    )
                )
            }
        }
    }

    private fun loadOrderBanner(bean: FeeResultBean, iconUrl: String, text: String) {
        // The same icon, text and chapter are tracked only once in a row.
        if (isRechargeBannerShown(chapterId.toString(), iconUrl, text)) {
            return
        }
        // A missing book id is reported as 0.
        val bookId = bean.fee_info?.book_id?.toInt() ?: 0
        StatisticsTracker.track(ShowOrderBannerEventModel(bookId, iconUrl, text))
        // e.g. icon "a", text "b", chapter 7 store "a#b#7".
        lastTraceBannerInfo = "${iconUrl}#${text}#${chapterId}"
    }

    private fun isRechargeBannerShown(chapterId: String, iconUrl: String, hint: String): Boolean {
        // Always false while no banner has been tracked.
        return lastTraceBannerInfo?.let { "${iconUrl}#${hint}#${chapterId}" == it } ?: false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
    ) {
        // When another screen returns, recharge ways, vouchers and activity banners are reloaded
        // from the recharge view's own state.
        binding.rechargeView.refreshRechargeWays()
        binding.rechargeView.refreshVoucher()
        binding.rechargeView.setActivityBanners(
            binding.rechargeView.mActivityBannersHelper
                ?.banners()
        )
    }

    /**
     * Public access to the retain-pay voucher instance id that handleRetainPayPending checks.
     */
    var mBuiltInVoucherInstanceID: Int
        get() {
            return builtInVoucherInstanceId
        }
        set(value) {
            builtInVoucherInstanceId = value
        }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // containerViewY is compared with the raw screen Y, so only a press below the
                // recharge container blocks parent interception and reader touches; a press above
                // changes nothing.
                if (binding.rechargeView.containerViewY < ev.rawY) {
                    setParentIntercept(true)
                    activityTxt.setTouchEnable(false)
                }
            }

            // Every gesture end restores parent interception and reader touch, whether or not the
            // down blocked them.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                setParentIntercept(false)
                activityTxt.setTouchEnable(true)
            }
        }
        // The event is always passed on to the children unchanged.
        return super.dispatchTouchEvent(ev)
    }

    @Subscribe
    fun onEventNeedFeeInfo(event: EventNeedRefreshFeeInfo?) {
        // Each request is reported with its source and the chapter ids involved, even when no
        // reload follows.
        EventReporter.report(
            "read", "refreshFeeInfo",
            mapOf(
                "from" to (event?.from ?: ""),
                "c" to chapterId.toString(),
                "txtChapter" to activityTxt.curChapterId.toString(),
                "actionChapter" to "${feeHtmlHelper?.actionChapterId()}"
            )
        )
        // Reloads with the partial-success flag, so a chapter reload can follow once no recharge
        // is needed.
        if (chapterId == feeHtmlHelper?.actionChapterId() || chapterId == activityTxt.curChapterId) {
            loadFeeInfo(true)
        }
    }


    @Subscribe
    fun onAdEvent(eventReardedForFeeView: EventReardedForFeeView?) {
        // Only a completed reward reloads, and without the partial flag, so the chapter itself is
        // not reloaded.
        if (eventReardedForFeeView != null && eventReardedForFeeView.isReaded) {
            if (chapterId == feeHtmlHelper?.actionChapterId() || chapterId == activityTxt.curChapterId) {
                loadFeeInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        // Status 0 runs the retain-pay check, logs stats, sets rechargeSuccess and reloads fee
        // info for the action or current chapter; status 1 only clears rechargeSuccess; other
        // statuses are ignored.
        when (event.status) {
            0 -> {
                handleRetainPayPending()
                StatLogger.log(16, 17)
                StatLogger.log(16, 18)
                StatLogger.log(16, 8)
                rechargeSuccess = true
                if (chapterId == feeHtmlHelper?.actionChapterId() || chapterId == activityTxt.curChapterId) {
                    loadFeeInfo(true)
                }
            }

            1 -> {
                rechargeSuccess = false
            }

        }

    }

    @Subscribe
    fun onEventShareResult(eventShareResult: EventShareResult) {
        // The helper hears only about status 0 shares, while the analytics event is sent for every
        // status with its type.
        if (eventShareResult.status == 0) {
            feeHtmlHelper?.onShareSuccess(this.chapterId)
        }
        BEvent.firebaseEvent("share_click", "share_click", eventShareResult.status.toString(), eventShareResult.type)
    }

    @Subscribe
    fun onEventRetainPay(eventRetainPay: EventRetainPay) {
        LOG.E("retain", "FeeviewInRead onEventRetainPay")
        // The stored id takes effect on the next status-0 payment result.
        mBuiltInVoucherInstanceID = eventRetainPay.builtInVoucherInstanceID
    }

}
