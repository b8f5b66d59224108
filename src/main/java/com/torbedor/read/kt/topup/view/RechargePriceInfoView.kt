/*
 * Shows a book's price and balances, payment-way tabs, a horizontal list of recharge items plus
 * one VIP product, a banner slot and a buy button. The host sets activityBase and the book fields,
 * calls observeData, then reloadRechargeData. FeeViewModel's way list reaches onWayListChanged,
 * and a selected way reaches onSelectedWayChanged, which requests that way's items. The items
 * reach onRechargeListResult, which fills the list, banners and VIP item and re-enables the
 * buttons. Item clicks end in setCashierItem, which updates the title, button text and checkbox.
 * setChargeBeans reports limited-time offers to the server and RechargeCountDownTimer times them;
 * clear stops the timer and detaches the observers.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import api.ActivityRepository
import api.ActivityApi
import quamevo.QuameVoManager
import app.invitation.InvitationController
import app.banner.invite.Banner
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoViewBinding
import com.torbedor.read.kt.batchBuyView.BatchBuyDialog
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner
import com.torbedor.read.kt.model.EventRechargeStop
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.read.order.view.FeeRechargeListAdapter
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipProductCashierList
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import util.DensityUtil
import event.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.torbedor.iReader.online.UrlRouter

class RechargePriceInfoView : ConstraintLayout {

    /**
     * Cache for findViewCached, keyed by view id; entries stay until clearViewCache and hold the
     * views strongly.
     */
    private val viewIds = mutableMapOf<Int, View>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // All shorter constructors delegate here. Property initializers such as viewModel run
        // before this body, so initListeners can already read viewModel when initView calls it.
        initView()
    }

    /**
     * Created by this view itself, so its data lives only as long as this view instance; every
     * load, selection and countdown request goes through it.
     */
    private val viewModel = FeeViewModel<RechargeListBean>()

    /**
     * Kept as a string but parsed with toInt in reloadRechargeData, so a non-numeric value there
     * throws NumberFormatException.
     */
    private var bookId = "0"
    private var fileName = ""
    /**
     * Used in the tracking maps and as the start chapter passed to BatchBuyDialog.
     */
    private var chapterId = 1

    /**
     * Must be assigned before observeData, clear or a discount-banner click, because reading it
     * earlier throws UninitializedPropertyAccessException; it is also the lifecycle owner of all
     * three observers.
     */
    lateinit var activityBase: FragmentActivity
    lateinit var binding: RechargePriceInfoViewBinding

    /**
     * The currently chosen item. Only setCashierItem changes it, and only when both an item and
     * its view are given. RechargeCountDownTimer reads it to re-render the title.
     */
    internal var cashierItem: CashierItemType? = null
    private var adapter: FeeRechargeListAdapter? = null
    /**
     * Set by hasCountdown when any charge item carries its own countdown; while true, the title
     * leaves out countdownText.
     */
    private var limitCountdown = false

    /**
     * Host-supplied purchase action; both buttons reach it through onBuyClick after tracking.
     */
    private var payOnclick: (() -> Unit)? = null

    /** 支付方式展示埋点 */
    private var traceShowPaymentCallBack: ((FeeViewModel<RechargeListBean>) -> Unit)? = null

    /** 充值选中时的回调 */
    private var selectedRechargeItemCallback: ((CashierItemType) -> Unit)? = null

    /** 当前选中的充值项View */
    private var selectedView: View? = null

    /** 最后选择的Item在列表里的位置 */
    private var lastClickedItemIndex = -1

    /** 标题中的限时下单文案 */
    private var titleContent: CharSequence? = null
    /**
     * Both this and titleContent must be non-blank for the limited-time title to appear;
     * clearTitleContent sets both to empty strings.
     */
    internal var countdownText: String? = null
    /**
     * At most one timer runs at a time, because startCountdown cancels the previous one first.
     */
    private var countDownTimer: CountDownTimer? = null

    /** 需要提交的倒计时数组 */
    private var countdownArray: JSONArray = JSONArray()

    private var activityBannersHelper: InvitationController? = null

    /**
     * In dialog mode banners are skipped, loadData receives false and items come from
     * requestRechargeListInDialog.
     */
    private var inDialogMode = false

    private var feeInfo: FeeResultBean? = null
    private var traceShowOrderBannerEventModel: ((String, String) -> Unit)? = null
    private var traceClickOrderBannerEventModel: ((String, String) -> Unit)? = null
    private var traceShowInviteBannerEventModel: ((InvitationEntry?) -> Unit)? = null
    private var traceShowLimitEventModel: ((FeeViewModel<RechargeListBean>) -> Unit)? = null

    fun hasRechargeList(): Boolean {
        // True once the view model has posted any list result; the result's contents are not
        // checked.
        return viewModel.itemLiveData.value != null
    }

    fun initView() {
        EventBusHelper.register(this)
        RechargePriceInfoViewBinding.inflate(LayoutInflater.from(context), this).let {
            binding = it
        }
        // Caps the scroll area at three quarters of the display height minus 140dp; for example a
        // 2400px display at density 3 gives 1800 - 420 = 1380px.
        binding.nsvContainer.setMaxHeight(
            DeviceInfor.DisplayHeight() * 3 / 4 - DensityUtil.dp2px(140)
        )
        binding.tvChargeLoading.visibility = View.GONE
        initListeners()
    }

    private fun initListeners() {
        binding.layoutActivie.setOnClickListener { onBuyClick(it) }
        binding.btnAction.setOnClickListener { onPayClick(it) }
        // No way is selected yet during construction, so both buttons start disabled;
        // onRechargeListResult enables them once items arrive.
        if (viewModel.selectedWayData()?.value == null) {
            binding.btnAction.isEnabled = false
            binding.layoutActivie.isEnabled = false
        }
        // The theme tint is applied only in day mode; night mode keeps the layout's own
        // background.
        if (!APP.isNightMode()) {
            binding.btnAction.backgroundTintList =
                ColorStateList.valueOf(APP.getResColor(R.color.app_theme_color))
            binding.layoutActivie.backgroundTintList =
                ColorStateList.valueOf(APP.getResColor(R.color.app_theme_color))
        }
    }

    fun observeData() {
        // All three observers are tied to activityBase's lifecycle and are removed again in clear.
        viewModel.itemLiveData.observe(activityBase) { onRechargeListResult(it) }
        viewModel.rechargeWayList.observe(activityBase) { onWayListChanged(it) }
        viewModel.selectedWayData().observe(activityBase) { onSelectedWayChanged(it) }
    }

    fun reloadRechargeData() {
        // Outside dialog mode loadData receives true, inside it false.
        viewModel.setBookId(bookId.toInt())
        viewModel.loadData(!inDialogMode)
    }

    fun clear() {
        // 清除滞留的计时器
        cancelCountdown()
        // Observer removal is posted to the view's message queue, so it runs after the current
        // callback returns, while the timer is stopped at once.
        post {
            viewModel.itemLiveData.removeObservers(activityBase)
            viewModel.rechargeWayList.removeObservers(activityBase)
            viewModel.selectedWayData().removeObservers(activityBase)
        }
    }

    fun setPriceInfoBack(isInRead: Boolean) {
        if (isInRead) {
            binding.priceInfoBack.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.priceInfoBack.setBackgroundColor(APP.getResColor(R.color.color_FFF6F6F6))
        }
    }

    fun setPriceInfoView(data: FeeResultBean?) {
        // A null result or missing fee_info leaves the balance and price texts untouched; the
        // coupon line is still updated whenever data is present.
        data?.let { it1 ->
            it1.fee_info?.let { it2 ->
                binding.tvBalanceCoins.text =
                    "${it2.coin_balance} ${APP.getString(R.string.icoins)}"
                binding.tvBalanceIvouchers.text =
                    "${it2.vouchers_balance} ${APP.getString(R.string.fee_vouchers)}"
                // Whether the price reads as free is decided by fee_info.price, while the amount
                // shown is realPrice.
                binding.tvPriceValue.text =
                    if (it2.price > 0)
                        "${it1.realPrice} ${APP.getString(R.string.icoins)}"
                    else
                        "${APP.getString(R.string.free)}"
                // The struck-through original price appears only when it exceeds realPrice; for
                // example realPrice 24 and originalPrice 30 shows 24 and a crossed-out 30.
                if (it1.realPrice < it2.originalPrice) {
                    binding.tvDeletePrice.visibility = View.VISIBLE
                    binding.tvDeletePrice.text =
                        "${it2.originalPrice}${APP.getString(R.string.icoins)}"
                    binding.tvDeletePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.tvDeletePrice.visibility = View.GONE
                }
            }
            if (it1.couponText.isNullOrBlank()) {
                binding.tvCoupon.visibility = View.GONE
            } else {
                binding.tvCoupon.visibility = View.VISIBLE
                binding.tvCoupon.text = APP.getString(R.string.label_coupons) + it1.couponText
            }
        }
    }

    fun setVoucherView(number: Int) {
        binding.tvBalanceIvouchers.text = "$number ${APP.getString(R.string.fee_vouchers)}"
    }

    fun setSelectedRechargeItemCallback(data: ((CashierItemType) -> Unit)?) {
        this.selectedRechargeItemCallback = data
    }

    fun getCountdownArray(): JSONArray {
        return countdownArray
    }

    fun getPayOnclick(): (() -> Unit)? {
        return payOnclick
    }

    fun setRechargeWayList(viewModel: FeeViewModel<RechargeListBean>) {
        // The tab layout is bound only when the view model has payment ways; otherwise the whole
        // group is hidden.
        if (viewModel.hasRechargeWays()) {
            binding.gpPaymentWay.visibility = View.VISIBLE
            binding.paymentTabLayout.bind(activityBase, viewModel)
        } else {
            binding.gpPaymentWay.visibility = View.GONE
        }
    }

    fun setInDialogMode(inDialog: Boolean) {
        inDialogMode = inDialog
    }

    fun initActivityBanners() {
        // Nothing is set up when the invite banner was closed anywhere in the app, since the flag
        // lives on APP, or when in dialog mode.
        if (APP.inviteBannerClosed || inDialogMode) {
            return
        }
        activityBannersHelper =
            InvitationController(binding.root.context, binding.flBannerContainer, 2)
                .apply {
                    listener = object : Banner.Listener {
                        // While the invitation banner shows, it replaces both other banners.
                        override fun onShow() {
                            binding.rechargeBanner.visibility = View.GONE
                            binding.discountBanner.visibility = View.GONE
                            traceShowInviteBannerEventModel?.invoke(
                                getMActivityBannersHelper()?.getBannerEntry()
                            )
                        }

                        override fun onClick() {

                        }

                        override fun onClose() {
                            // Closing sets the app-wide flag, so later views skip the invitation
                            // banner too, and this slot falls back to refreshBanner.
                            APP.inviteBannerClosed = true
                            if (!isInDialogMode()) refreshBanner()
                        }
                    }
                }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventInviteCloseRechargeBanner(data: EventInviteCloseRechargeBanner?) {
        if (APP.inviteBannerClosed || inDialogMode) return
        //关闭后延时3s展示banner
        APP.getCurrHandler().postDelayed({ activityBannersHelper?.requestInvitation() }, 3000)
    }

    private fun refreshBanner() {
        // Precedence: a showing invitation banner stays, then the discount banner when
        // maxDiscountBanner.showBanner is true, otherwise the recharge banner.
        if (activityBannersHelper?.isBannerShowing() == true) {
            return
        }
        if (isMaxDiscountShown()) {
            showDiscountBanner()
        } else {
            showRechargeBanner()
        }
    }

    private fun showDiscountBanner() {
        // A missing maxDiscountBanner falls back to the recharge banner; showBanner false or no
        // fee_info shows nothing new.
        getMaxDiscount()?.apply {
            if (showBanner) {
                getFeeInfo()?.fee_info?.let { feeInfoBean ->
                    // bookName不存在或maxDiscount不是一个合法值的时候，不显示
                    if (feeInfoBean.book_name.isNullOrBlank()
                        || maxDiscount >= 1 || maxDiscount < 0
                    ) {
                        binding.discountBanner.visibility = View.GONE
                        // This return leaves showDiscountBanner itself; for example maxDiscount
                        // 0.8 passes the check while 1.0 or -0.1 ends here.
                        return
                    }
                    // INVISIBLE rather than GONE keeps the recharge banner's space in the layout.
                    binding.rechargeBanner.visibility = View.INVISIBLE
                    binding.discountBanner.setBanner(
                        feeInfoBean.book_name,
                        getMaxDiscountStr()
                    )
                    binding.discountBanner.visibility = View.VISIBLE
                    binding.discountBanner.setOnClickListener {
                        traceClickOrderBannerEventModel?.invoke(
                            getMaxDiscountStr(),
                            "bulk_charge"
                        )
                        // Opens batch buy at the current chapter with chapterId - 1 as the next
                        // argument, e.g. 12 and 11.
                        BatchBuyDialog.show(
                            activityBase,
                            feeInfoBean.book_id,
                            chapterId,
                            chapterId - 1,
                            fileName
                        )
                    }
                    traceShowOrderBannerEventModel?.invoke(
                        getMaxDiscountStr(), "bulk_charge"
                    )
                }
            }
        } ?: showRechargeBanner()
    }

    fun showRechargeBanner() {
        // Only the first returned item is displayed and traced, but the click handler looks the
        // position up in the full list.
        val bannerDatas =
            QuameVoManager.bannerItems(16)
        if (bannerDatas.isNullOrEmpty()) {
            binding.rechargeBanner.visibility = View.GONE
            return
        }

        val subList = bannerDatas.subList(0, 1)
        binding.rechargeBanner.visibility = View.VISIBLE
        binding.discountBanner.visibility = View.GONE

        binding.rechargeBanner.setDatas(subList)
        binding.rechargeBanner.setOnBannerItemClickListener { position ->
            bannerDatas.takeIf { position >= 0 || it.size > position }?.let {
                it[position].let { item ->
                    traceClickOrderBannerEventModel?.invoke(item.img_url, item.id.toString())
                    UrlRouter.open(item.native_url, "banner")
                }
            }
        }
        // subList[0] exists here because the list was checked non-empty above.
        traceShowOrderBannerEventModel?.invoke(subList[0].img_url, subList[0].id.toString())
    }

    private fun getMaxDiscount(): MaxDiscountBanner? {
        return viewModel.itemLiveData.value?.maxDiscountBanner
    }

    private fun isMaxDiscountShown(): Boolean {
        return getMaxDiscount()?.showBanner == true
    }

    private fun initCheckBox(visible: Boolean, text: Spanned?, checkReader: (() -> Unit)?) {
        // The label and listener are set only when visible; each check change runs checkReader,
        // which recomputes the can-get text.
        binding.cbTopUpCard.apply {
            visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (visible) {
                this.text = text
                this.setOnCheckedChangeListener { _, _ ->
                    checkReader?.invoke()
                }
            }
        }
    }

    private fun onBuyClick(v: View) {
        // Two tracking maps are sent before the host's payOnclick runs. For VipProductCashier the
        // recharge type is the fixed "36"; otherwise it is the selected way id, and with no way
        // selected the safe-call chain's toString yields the text "null".
        val data = HashMap<String, String>()
        data["b"] = bookId
        data["c"] = chapterId.toString()
        if (cashierItem != null) {
            val mewGooglePayProduct = cashierItem is VipProductCashier
            data["i"] = when {
                mewGooglePayProduct -> (this.cashierItem as VipProductCashier).productId
                cashierItem is ChargeBean -> (this.cashierItem as ChargeBean).mID
                else -> ""
            }
            data["r"] =
                if (mewGooglePayProduct) "36" else viewModel.selectedWayData()?.value?.way?.id.toString()
        } else {
            data["i"] = ""
        }
        traceReadEvent("read_recharge_click", data)

        val payEventData = HashMap<String, String>()
        if (this.cashierItem != null) {
            if (cashierItem is ChargeBean) {
                val cashierItemNative = cashierItem as ChargeBean
                payEventData["inner_item_id"] = cashierItemNative.mID
                payEventData["outer_item_id"] = cashierItemNative.mFeeID
                payEventData["recharge_type"] =
                    viewModel.selectedWayData()?.value?.way?.id.toString()
            } else if (cashierItem is VipProductCashier) {
                val cashierItemGoogle = cashierItem as VipProductCashier
                payEventData["inner_item_id"] = cashierItemGoogle.productId
                payEventData["outer_item_id"] = cashierItemGoogle.externalProductId
                payEventData["recharge_type"] = "36"
            }
        }
        // The from key is always reading, even when no item is selected and the map has no other
        // keys.
        payEventData["from"] = "reading"
        tracePayEvent("pay_click", payEventData)

        // The purchase itself is whatever the host installed with setPayOnclick; with none set, a
        // click only tracks.
        payOnclick?.invoke()
    }

    private fun onPayClick(v: View) {
        // Both buttons share this one path, so btnAction and layoutActivie behave the same.
        onBuyClick(v)
    }

    fun getBookId(): String {
        return bookId
    }

    fun setBookId(data: String) {
        bookId = data
    }

    fun getFileName(): String {
        return fileName
    }

    fun setFileName(data: String) {
        fileName = data
    }

    fun getChapterId(): Int {
        return chapterId
    }

    fun setChapterId(data: Int) {
        chapterId = data
    }

    fun getContainerViewY(): Int {
        // Returns the scroll container's top edge in screen coordinates.
        val loc = IntArray(2)
        binding.nsvContainer.getLocationOnScreen(loc)
        return loc[1]
    }

    fun setPayOnclick(data: (() -> Unit)?) {
        payOnclick = data
    }

    fun setLastClickedItemIndex(data: Int) {
        lastClickedItemIndex = data
    }

    fun getViewModel(): FeeViewModel<RechargeListBean> {
        return viewModel
    }

    fun initCheckMode(feeViewModel: FeeViewModel<RechargeListBean>) {
        // Replays the current list value into onRechargeListChanged; it does nothing before the
        // first result.
        feeViewModel.itemLiveData.value?.let {
            onRechargeListChanged(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventRechargeStop(event: EventRechargeStop) {
        // Stops every per-item countdown in the adapter; the title timer keeps running.
        adapter?.cancelAllTimers()
    }

    fun setCountdownArray(data: JSONArray) {
        countdownArray = data
    }

    fun isInDialogMode(): Boolean {
        return inDialogMode
    }

    fun setLimitCounddown(limit: Boolean) {
        limitCountdown = limit
    }

    fun isLimitCountdown() = limitCountdown

    fun setFeeInfo(feeInfo: FeeResultBean?) {
        this.feeInfo = feeInfo
    }

    fun getFeeInfo(): FeeResultBean? {
        return feeInfo
    }

    fun getMActivityBannersHelper(): InvitationController? {
        return activityBannersHelper
    }

    fun setMActivityBannersHelper(helper: InvitationController?) {
        this.activityBannersHelper = helper
    }

    fun setTraceShowOrderBannerEventModel(u: ((String, String) -> Unit)?) {
        this.traceShowOrderBannerEventModel = u
    }

    fun getTraceShowOrderBannerEventModel(): ((String, String) -> Unit)? {
        return this.traceShowOrderBannerEventModel
    }

    fun setTraceClickOrderBannerEventModel(m: ((String, String) -> Unit)?) {
        this.traceClickOrderBannerEventModel = m
    }

    fun getTraceClickOrderBannerEventModel(): ((String, String) -> Unit)? {
        return this.traceClickOrderBannerEventModel
    }

    fun setTraceShowInviteBannerEventModel(l: ((InvitationEntry?) -> Unit)?) {
        this.traceShowInviteBannerEventModel = l
    }

    fun getTraceShowInviteBannerEventModel(): ((InvitationEntry?) -> Unit)? {
        return this.traceShowInviteBannerEventModel
    }

    fun setTraceShowLimitEventModel(m: ((FeeViewModel<RechargeListBean>) -> Unit)?) {
        this.traceShowLimitEventModel = m
    }

    fun getTraceShowLimitEventModel(): ((FeeViewModel<RechargeListBean>) -> Unit)? {
        return this.traceShowLimitEventModel
    }

    fun traceShowPayment() {
        traceShowPaymentCallBack?.invoke(viewModel)
    }

    fun traceShowInviteBanner(entry: InvitationEntry?) {
        // Traces only while the invitation banner is actually showing.
        if (activityBannersHelper?.isBannerShowing() == true) {
            traceShowInviteBannerEventModel?.invoke(entry)
        }
    }

    fun cancelCountdown() {
        countDownTimer?.cancel()
        // Nulling the field lets startCountdown create a new timer.
        countDownTimer = null
    }

    internal fun clearTitleContent() {
        // Empty strings make getTitleContentInPrize return null, so titleFor falls back to the
        // banner text or the default label.
        titleContent = ""
        countdownText = ""
    }

    /**
     * 限时下单的文字内容处理
     */
    private fun getTitleContentInPrize(): CharSequence? {
        if (titleContent.isNullOrBlank() || countdownText.isNullOrBlank()) {
            return null
        }
        // Text is the prefix string, titleContent, countdownText unless limitCountdown is set, and
        // a trailing space.
        val content = StringBuilder(APP.getString(R.string.retain_person_text))
            .append(titleContent)

        if (!limitCountdown) {
            // 如果是主链限时下单的情况，会存在两个倒计时
            content.append(countdownText)
        }
        content.append(" ")

        // Example: a 4-character prefix, titleContent " 10 " and a 7-character countdownText give
        // 16 characters; the first span covers 0 to 5 and the second 4 to 16.
        val firstTextMaxIndex = APP.getString(R.string.retain_person_text).length
        return SpannableStringBuilder(content).also {
            // 改变预充字体
            it.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                0, firstTextMaxIndex + 1, SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //改变红色文字 预充金额+倒计时
            it.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF5050")),
                firstTextMaxIndex, content.length, SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * 主链中的banner文案
     */
    private fun getFirstTextRechargeTitle(): CharSequence {
        // Uses only the first bookItems(16) entry, its title and sub_title wrapped in HTML font
        // colors; no entries yields an empty string.
        return QuameVoManager.bookItems(
            16
        )?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            Html.fromHtml(
                "<font color='#372D2C'>" + it.title + "</font> " +
                        "<font color='#FF7373'> " + it.sub_title + "</font>"
            )
        } ?: ""
    }

    /**
     * 设置 按钮文字
     */
    private fun setBtnActionText(item: CashierItemType?) {
        // VIP items show priceShow or the default buy label; ChargeBean starts an async request
        // that sets the button later; other types leave the button as it is.
        item?.let {
            if (item is VipProductCashier) {
                if (item.priceShow.isNullOrBlank()) {
                    setButtonText(APP.getString(R.string.btn_fee_buy_coins))
                } else {
                    setButtonText(item.priceShow)
                }
            } else if (item is ChargeBean) {
                getRetainReceivePrize()
            }
        }
    }

    /**
     * 获取预充盈 底部活动文案
     */
    fun getRetainReceivePrize() {
        // The button text is settled only in the callback, which Retrofit delivers on the Android
        // main thread, so view updates there are allowed.
        ActivityApi().getActivityAndPrize()
            .enqueue(object : Callback<Result<ActivityPrizeInfo>> {
                override fun onResponse(
                    call: Call<Result<ActivityPrizeInfo>>, response: Response<Result<ActivityPrizeInfo>>
                ) {
                    // When personRechargeText is non-empty, the first readItems(16) entry is used
                    // if present, otherwise the recharge label plus that text. Empty or missing
                    // text and failures fall back to updateButtonText.
                    response.body()?.body?.receivePrize?.personRechargeText?.let { personRechargeText ->
                        if (!TextUtils.isEmpty(personRechargeText)) {
                            val bannerDatas = QuameVoManager.readItems(16)
                            if (!bannerDatas.isNullOrEmpty() && bannerDatas.size > 0) {
                                setActivityButtonText(bannerDatas[0].title, bannerDatas[0].sub_title)
                                return
                            }
                            setActivityButtonText(
                                APP.getAppContext().resources.getString(R.string.fee_recharge),
                                personRechargeText
                            )
                            return
                        }
                        updateButtonText()
                        return
                    }
                    updateButtonText()
                }

                override fun onFailure(call: Call<Result<ActivityPrizeInfo>>, t: Throwable) {
                    updateButtonText()
                }
            })
    }

    /**
     * 设置标题栏
     */
    private fun titleFor(type: CashierItemType?): CharSequence {
        // Resolution order for non-VIP items is the limited-time prize title, then the first
        // bookItems banner, then this default; VIP items use titleShow or the default, and a null
        // type gives the default.
        var title: CharSequence = APP.getString(R.string.label_recharge_amount)
        type?.let {
            if (type is VipProductCashier) {
                if (type.titleShow.isNullOrBlank()) {
                    return title
                }
                title = type.titleShow
            } else {
                var utc = getTitleContentInPrize()
                if (utc.isNullOrBlank()) {
                    // 如果充值项[限时下单]的文案获取不到，使用主链第一个banner中的文案作为兜底展示
                    utc = getFirstTextRechargeTitle()
                    if (utc.isNullOrBlank()) {
                        return title
                    }
                }
                title = utc
            }
        }
        return title
    }

    fun setRechargeTitle(item: CashierItemType?) =
        setRechargeTitle(titleFor(item))

    /**
     * 设置充值标题栏
     */
    fun setRechargeTitle(text: CharSequence) {
        binding.tvChargeTitle.text = text
    }

    private fun setRechargeLoadError(isLoadError: Boolean) {
        // The hint shows only when both the charge items and the VIP list are empty, so an error
        // while data exists keeps the list visible.
        val noErrorAndData =
            !viewModel.itemLiveData.value?.items.isNullOrEmpty() ||
                    !viewModel.itemLiveData.value?.vip_product_cashier_list?.list.isNullOrEmpty()
        binding.tvChargeLoading.visibility = if (noErrorAndData) View.GONE else View.VISIBLE
        if (binding.tvChargeLoading.visibility == View.VISIBLE) {
            binding.tvChargeLoading.text =
                APP.getString(
                    if (isLoadError) R.string.subscription_redeem_error_tips
                    else R.string.tip_loading
                )
            if (isLoadError) {
                // Tapping the error text retries the whole load through reloadRechargeData.
                binding.tvChargeLoading.setOnClickListener {
                    binding.tvChargeLoading.text = APP.getString(R.string.tip_loading)
                    reloadRechargeData()
                }
            }
        }
    }

    fun setChargeLoading(visible: Boolean, isError: Boolean, retry: (() -> Unit)?) {
        // Same hint as setRechargeLoadError but driven by the caller's flags; the retry is the
        // caller's own, not reloadRechargeData.
        binding.tvChargeLoading.run {
            visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                text = APP.getString(
                    if (isError) R.string.subscription_redeem_error_tips
                    else R.string.tip_loading
                )
                if (isError) {
                    setOnClickListener {
                        text = APP.getString(R.string.tip_loading)
                        retry?.invoke()
                    }
                }
            }
        }
    }

    private fun onSelectedWayChanged(v: RechargeWayWrapV2?) {
        // Null is ignored. Buttons and tabs stay disabled until onRechargeListResult re-enables
        // them once the new way's items arrive.
        if (v != null) {
            binding.paymentTabLayout.isEnabled = false
            binding.btnAction.isEnabled = false
            binding.layoutActivie.isEnabled = false
            setRechargeWayList(viewModel)
            loadRechargeList(v.way.id)
        }
    }

    private fun onWayListChanged(wrap: RechargeWayListV2Wrap?) {
        if (wrap != null) {
            // Picks the default way first, then rebinds the tabs; the way list is also stored in
            // the shared ShowPayEvent.rechargeList.
            viewModel.selectDefaultWay()
            setRechargeWayList(viewModel)
            ShowPayEvent.rechargeList = wrap.recharge_list
            setRechargeLoadError(false)
        } else {
            // runCatching swallows any exception raised while showing the error hint.
            runCatching {
                setRechargeLoadError(true)
            }
        }
    }

    private fun onRechargeListResult(bean: RechargeListBean?) {
        bean?.let {
            // Order matters: initCheckMode fills the list and sends countdown requests, and
            // hasCountdown both returns the limit flag for setVipCashiers and sets limitCountdown
            // for the title.
            initCheckMode(viewModel)
            if (!isInDialogMode()) {
                refreshBanner()
            }
            val isLimitPrice = viewModel.itemLiveData.value?.items?.let { items ->
                hasCountdown(items)
            }
            setVipCashiers(viewModel.itemLiveData.value?.vip_product_cashier_list, isLimitPrice)
            setRechargeLoadError(false)
            getTraceShowPaymentCallBack()?.invoke(viewModel)
            getTraceShowLimitEventModel()?.invoke(viewModel)
        } ?: runCatching {
            setRechargeLoadError(true)
            getTraceShowPaymentCallBack()?.invoke(viewModel)
            getTraceShowLimitEventModel()?.invoke(viewModel)
        }
        // Controls are re-enabled in both branches, so a failed load does not leave the buttons
        // disabled.
        binding.paymentTabLayout.isEnabled = true
        binding.btnAction.isEnabled = true
        binding.layoutActivie.isEnabled = true
    }

    private fun onRechargeListChanged(entry: RechargeListBean) {
        // Countdown reporting runs before the adapter is refreshed.
        setChargeBeans(entry.items)
        binding.chargeList.apply {
            setHasFixedSize(true)
            if (layoutManager == null) {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            // The adapter is created once and reused; later calls only replace its data and
            // callbacks.
            if (this@RechargePriceInfoView.adapter == null) {
                this@RechargePriceInfoView.adapter = FeeRechargeListAdapter(context, true, this)
                adapter = this@RechargePriceInfoView.adapter
            }
            this@RechargePriceInfoView.adapter?.apply {
                // The selection is the clamped last click or, if there is none, the balance-based
                // index from resolveSelectedIndex.
                setData(
                    entry.items,
                    resolveSelectedIndex(getFeeInfo(), entry)
                )
                // Reassigned on each call, so the closure indexes the newest entry.items; an item
                // missing from that list sets lastClickedItemIndex to -1.
                clickCallback = { cashierItem, item ->
                    val cashierItemMap = HashMap<String, String>()
                    cashierItemMap["b"] = bookId
                    cashierItemMap["c"] = chapterId.toString()
                    cashierItemMap["r"] = viewModel.selectedWayData()?.value?.way?.id.toString()
                    cashierItemMap["i"] = when (cashierItem) {
                        is VipProductCashier -> cashierItem.productId;is ChargeBean -> cashierItem.mID;else -> ""
                    }
                    traceReadEvent("read_choose_recharge_item", cashierItemMap)
                    selectedRechargeItemCallback?.invoke(cashierItem)
                    lastClickedItemIndex = entry.items.indexOf(cashierItem)
                    setCashierItem(cashierItem, item)
                }
                // When an item's countdown ends, the list for the current way is requested again;
                // with no selected way nothing happens.
                countDownFinishCallback = {
                    viewModel.selectedWayData()?.value?.way?.let { loadRechargeList(it.id) }
                }
            }
        }
        // Cleared here; setCashierItem fills it again on the next selection.
        binding.tvCanGet.text = ""
    }

    /**
     * 是否有倒计时的充值项
     */
    fun hasCountdown(list: ArrayList<ChargeBean>): Boolean {
        // Reset first so a list without countdowns clears a previous true; the loop stops at the
        // first item with mCountDown above 0.
        limitCountdown = false
        for (i in 0 until list.size) {
            if (list[i].mCountDown > 0) {
                limitCountdown = true
                return true
            }
        }
        return false
    }

    /**
     * 限时下单数据逻辑
     */
    fun setChargeBeans(items: List<ChargeBean>) {
        countdownArray = JSONArray()
        // Only items with a countdown count. Status 0 items are collected for the server, each
        // status 1 item posts EventCompleteTaskLimit, and other statuses are skipped.
        items.forEach { item ->
            if (item.mCountDown > 0) {
                if (item.mCountDownStatus == 0) {
                    val jsonObject = JSONObject()
                    jsonObject.put(
                        "rechargeType",
                        viewModel.selectedWayData().value?.way?.id?.toString() ?: return
                    ) //计费点类型
                    jsonObject.put("countDownKey", item.mCountDownKey) //倒计时key
                    jsonObject.put("chargeIterm", item.mID) //chargeItem
                    countdownArray.put(jsonObject)
                }
                if (item.mCountDownStatus == 1) {
                    EventBusHelper.post(EventCompleteTaskLimit())
                }
            }
        }
        // The request is sent only when at least one item was collected; RechargeResultCallback
        // handles the reply.
        if (countdownArray.length() == 0) {
            return
        } else {
            ActivityRepository().getCountDownList(countdownArray.toString())
                .enqueue(RechargeResultCallback())
        }
    }

    private fun onVipItemClick(item: CashierItemType, viewItem: View) {
        // Resetting lastClickedItemIndex to -1 makes the next list refresh pick its index from
        // balance and defaults again.
        selectedRechargeItemCallback?.invoke(item)
        setLastClickedItemIndex(-1)
        val vipMap = HashMap<String, String>()
        vipMap["b"] = bookId
        vipMap["c"] = chapterId.toString()
        vipMap["r"] =
            if (item is VipProductCashier) "36" else viewModel.selectedWayData()?.value?.way?.id.toString()
        vipMap["i"] = when (item) {
            is VipProductCashier -> item.productId
            is ChargeBean -> item.mID
            else -> ""
        }
        traceReadEvent("read_choose_recharge_item", vipMap)
        setCashierItem(item, viewItem)
    }

    private fun computeIndex(
        feeInfo: FeeResultBean?,
        rechargeList: RechargeListBean,
    ): Int {
        // Without fee info the first item is chosen.
        if (feeInfo == null) return 0
        val lessBalanceIndex =
            rechargeList.getIndexGreaterThenPrice(feeInfo.lessBalance)
        val latelyIndex = rechargeList.defaultIndex
        // Takes the larger of the server default and the first index priced above lessBalance;
        // e.g. defaultIndex 1 and balance index 3 give 3.
        return if (latelyIndex > lessBalanceIndex) latelyIndex else lessBalanceIndex
    }

    /**
     *  计算充值列表选中的index：有最后点击的位置时使用该位置，否则根据余额和默认位置计算
     */
    private fun resolveSelectedIndex(feeInfo: FeeResultBean?, rechargeList: RechargeListBean): Int {
        // A stored click is clamped to the list, e.g. 5 with three items gives 2, and an empty
        // list gives -1. Otherwise the computed index is remembered as if it had been clicked.
        return if (lastClickedItemIndex < 0) {
            computeIndex(feeInfo, rechargeList).also { lastClickedItemIndex = it }
        } else {
            lastClickedItemIndex.coerceAtMost(
                rechargeList.items.size - 1
            )
        }
    }

    fun refreshFeeInfo(feeInfo: FeeResultBean) {
        // The feeInfo argument only affects the index when no click is stored, and it is not saved
        // in the feeInfo field.
        refreshBanner()
        viewModel.itemLiveData.value?.let {
            adapter?.setData(it.items, resolveSelectedIndex(feeInfo, it))
        }
    }

    /**
     * 设置是否显示卡充一体 复选框
     */
    private fun setTopUpCard(item: CashierItemType?) {
        val refreshCallback = {
            setCanGetInfo(item)
        }
        when (item) {
            is ChargeBean -> {
                // The tip is formatted with mUseVoucherPrice times 100 truncated to an int, e.g.
                // 0.5 becomes 50, followed by topupCardIVouchers.
                if (item.canUserTopUpCard()) {
                    val format = resources.getString(R.string.use_top_up_card_tip_in_read)
                    val text = String.format(
                        format,
                        (item.mUseVoucherPrice * 100).toInt(),
                        item.topupCardIVouchers
                    )
                    initCheckBox(true, Html.fromHtml(text), refreshCallback)
                } else {
                    initCheckBox(false, null, refreshCallback)
                }
            }
            is VipProductCashier -> {
                // VIP products never show the checkbox.
                initCheckBox(false, null, refreshCallback)
            }
        }
    }

    private fun setCanGetInfo(cashier: CashierItemType?) {
        binding.tvCanGet.text =
            if (cashier is ChargeBean) {
                // The text depends on the checkbox state, so it is rebuilt on every check change.
                viewModel.buildChargeText(cashier, binding.cbTopUpCard.isChecked)
            } else {
                ""
            }
    }

    fun setCashierItem(
        data: CashierItemType?,
        itemView: View?,
    ) {
        // The selection changes only when both the item and its view are given; passing null just
        // re-renders the current item.
        data?.let {
            itemView?.let {
                if (selectedView != it) {
                    // The previous view is deselected here; this method does not set the new
                    // view's selected state.
                    selectedView?.isSelected = false
                }
                cashierItem = data
                selectedView = itemView
            }
        }

        cashierItem?.let { item ->
            val isVip = (item is VipProductCashier)

            // Switching between a VIP product and a charge item flips the view model's VIP mode
            // and rebinds the payment tabs.
            if (isVip != viewModel.isVipMode()) {
                viewModel.setVipMode(isVip)
                setRechargeWayList(viewModel)
            }
            setCanGetInfo(item)
            setBtnActionText(item)
            setRechargeTitle(item)
            // The checkbox is set up 100 ms later through APP.runDelayed.
            APP.runDelayed(100L) {
                setTopUpCard(item)
            }
        }
    }

    fun isAutoBuyChecked(): Boolean {
        return binding.cbTopUpCard.isChecked
    }

    fun hideAutoBuy() {
        binding.tvAutoBuy.visibility = View.INVISIBLE
    }

    fun initAutoBuy(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?) {
        binding.tvAutoBuy.isChecked = checked
        binding.tvAutoBuy.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChange?.invoke(isChecked)
        }
    }

    fun updateButtonText() {
        // The first readItems(16) entry turns the button into the two-line activity layout;
        // otherwise the plain buy label is shown.
        val bannerDatas = QuameVoManager.readItems(16)
        if (!bannerDatas.isNullOrEmpty() && bannerDatas.size > 0) {
            setActivityButtonText(bannerDatas[0].title, bannerDatas[0].sub_title)
        } else {
            setButtonText(APP.getString(R.string.btn_fee_buy_coins))
        }
    }

    private fun setButtonText(txt: String) {
        binding.btnAction.visibility = View.VISIBLE
        binding.btnAction.text = txt
        binding.layoutActivie.visibility = View.GONE
    }

    fun setActivityButtonText(topText: String?, bottomText: String?) {
        // A blank top line falls back to the plain button; otherwise btnAction becomes INVISIBLE,
        // keeping its space, and the activity layout shows both lines.
        if (topText.isNullOrBlank()) {
            setButtonText(APP.getString(R.string.btn_fee_buy_coins))
        } else {
            binding.btnAction.visibility = View.INVISIBLE
            binding.layoutActivie.visibility = View.VISIBLE
            binding.layoutActivie.setContent(topText, bottomText)
        }
    }

    fun refreshSelectedIndex() {
        // With an adapter but no list value, the selection resets to 0; without an adapter nothing
        // changes.
        viewModel.itemLiveData.value?.let { list ->
            adapter?.let {
                it.selectedPosition = resolveSelectedIndex(getFeeInfo(), list)
            } ?: let {
                adapter?.selectedPosition = 0
            }
        } ?: let {
            adapter?.selectedPosition = 0
        }
    }

    val selectRechargeWay: RechargeWayWrapV2?
        get() = viewModel.selectedWayData().value


    val vipProductCashier: VipProductCashier?
        get() = viewModel.itemLiveData.value?.vip_product_cashier_list?.list?.firstOrNull()

    val listRechargeWayWrapV2: List<RechargeWayWrapV2>?
        get() = viewModel.rechargeWayList.value?.recharge_list

    fun loadRechargeList(id: Int) {
        // Dialog mode uses the dialog request; both requests send bookId.
        if (inDialogMode) {
            viewModel.requestRechargeListInDialog(id, bookId = bookId)
        } else {
            viewModel.requestRechargeList(id, bookId = bookId)
        }
    }

    private fun startCountdown(millisItFuture: Long) {
        // Cancelling first keeps a single timer running, so the title is not rewritten by two
        // timers.
        cancelCountdown()
        if (countDownTimer == null)
            countDownTimer = RechargeCountDownTimer(millisItFuture, this)
        countDownTimer?.start()
    }

    fun getLastClickedItemIndex(): Int {
        return lastClickedItemIndex
    }

    fun getSelectedRechargeItemCallback(): ((CashierItemType) -> Unit)? {
        return this.selectedRechargeItemCallback
    }

    fun setTitleContentInPrize(receivePrize: ReceivePrize?) {
        receivePrize?.let {
            // countDownNum is in seconds: 90 becomes 90000 ms for both the initial text and the
            // timer. titleContent is padded with spaces, or is a single space when rechargeText is
            // blank.
            if (it.countDownNum > 0) {
                titleContent = if (it.rechargeText.isNullOrBlank()) " " else " ${it.rechargeText.trim()} "
                countdownText = "(${
                    Util.getCountdownTimeText(it.countDownNum * 1000L)
                })"
                startCountdown(it.countDownNum * 1000L)
            } else {
                clearTitleContent()
            }
        }

        // Runs even for a null receivePrize, which leaves the title state unchanged but re-renders
        // it.
        setRechargeTitle(cashierItem)
    }

    private fun setVipCashiers(cashiers: VipProductCashierList?, vipBool: Boolean?) {
        val list = cashiers?.list
        // Nothing is bound without VIP products, and only the first product is shown.
        if (list.isNullOrEmpty()) {
            return
        }
        // A list with limited-time items switches the VIP item to its limit style and background.
        if (vipBool == true) {
            binding.vipItem.setLimitPrice(true)
            binding.vipItem.setBackgroundResource(R.drawable.bg_vip_unselect_recharge_item_in_read_gradient)
        } else {
            binding.vipItem.setLimitPrice(false)
            binding.vipItem.setBackgroundResource(R.drawable.bg_recharge_item_in_read_gradient)

        }
        binding.vipItem.bind(list[0], vipBool) { item, view ->
            onVipItemClick(item, view)
        }
        // With no charge items, the VIP product is selected automatically, traced with recharge
        // type "36" and applied through setCashierItem.
        if (viewModel.itemLiveData.value?.items.isNullOrEmpty()) {
            binding.vipItem.isSelected = true
            selectedRechargeItemCallback?.invoke(list[0])
            val cashierItemMap = HashMap<String, String>()
            cashierItemMap["b"] = bookId
            cashierItemMap["c"] = chapterId.toString()
            cashierItemMap["r"] = "36"
            cashierItemMap["i"] = list[0].productId
            traceReadEvent("read_choose_recharge_item", cashierItemMap)
            setCashierItem(list[0], binding.vipItem)
        } else {
            binding.vipItem.isSelected = false
        }
    }

    fun setTraceShowPaymentCallBack(
        h: ((FeeViewModel<RechargeListBean>) -> Unit)?,
    ) {
        this.traceShowPaymentCallBack = h
    }

    fun getTraceShowPaymentCallBack(): ((FeeViewModel<RechargeListBean>) -> Unit)? {
        return this.traceShowPaymentCallBack
    }


    fun clearViewCache() {
        viewIds.clear()
    }

    fun findViewCached(id: Int): View? {
        // Misses are not cached, so an absent id is searched with findViewById on every call.
        var targetView = viewIds[id]
        if (targetView == null) {
            targetView = findViewById(id)
            if (targetView != null) {
                viewIds[id] = targetView
            }
        }
        return targetView
    }
}
