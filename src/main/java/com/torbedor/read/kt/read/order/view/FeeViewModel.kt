/*
 * Keeps the state for the reader's chapter-purchase and top-up panel: which recharge ways to
 * offer, which one is selected, the chapter's fee state, and the amount still to top up. Loading
 * methods run in viewModelScope and post results asynchronously. Recharge ways go to
 * rechargeWayList, and recharge product lists go to itemLiveData from BaseViewModel. getShowType
 * decides whether getRechargeWays returns the full list, the short topWays list or only the
 * selected way, unless useDefaultWays switches to the single Google Pay fallback. The tracking
 * methods near the end read feeState and the panel's binding to build statistics events.
 */
package com.torbedor.read.kt.read.order.view

import fee.FeeState
import order.FeeHtmlHelper
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import recharge.RechargeManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.statistic.model.ClickReadPageChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadPageReChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayV2
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.viewmodel.BaseViewModel
import api.NewbieHelper
import kotlinx.coroutines.launch
import li.FromPageUtils
import li.StatisticsTracker
import org.json.JSONArray
import com.torbedor.iReader.account.Account
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import timeutil.TimeHelper

/**
 * View model behind the in-reader fee panel, where T is the recharge-list body type that callers
 * observe through itemLiveData.
 */
class FeeViewModel<T> : BaseViewModel<T, RechargeManager>() {

    /**
     * Scene id sent to queryRechargeWays and loadRechargeWays, and reported as key "b" when a way
     * is chosen.
     */
    private var sceneType: Int = 0
    /**
     * Used only by loadData, which sends it as a string in place of a scene id.
     */
    private var bookId: Int = 0
    private var feeState: FeeState? = null
    /**
     * Set to true by selectWay when the choice changes, and cleared after loadRechargeInfo
     * succeeds, so the UI can tell whether the product list must be rebuilt.
     */
    private var needRefresh: Boolean = false


    /**
     * Single-entry fallback list, filled by loadGooglePayWay or setGoogleWays and returned
     * whenever useDefaultWays is true.
     */
    private var googlePayWays: List<RechargeWayWrapV2>? = null
    private var useDefaultWays = false //google play通道容灾


    val rechargeWayList = MutableLiveData<RechargeWayListV2Wrap?>()
    /**
     * Written only through postValue, so reads right after a select call still see the previous
     * way until the main thread runs.
     */
    private val selectedWay = MutableLiveData<RechargeWayWrapV2>()
    private var topWays =
        java.util.ArrayList<RechargeWayWrapV2>() //充值通道显示类型 type == 2 时，取前3个通道

    /**
     * Coins the user still needs for the chapter; reported as icoins_price in trackRechargeBlock.
     */
    private var pendingAmount: Int = 0
    private var sourceTag: String = ""

    /**
     * 当前章节使用的优惠券 key（取第一张优惠券），购买时交给 FeeHtmlHelper 保存
     */
    var couponKey: String? = null

    /**
     * 当前选中的是否为 VIP 订阅商品，切换时支付方式需要重建
     */
    private var vipMode = false

    /**
     * Guards loadRechargeInfo against overlapping requests.
     */
    private val loadingWays = AtomicBoolean(false)
    /**
     * Shared by loadRechargeList and loadRechargeWays. While either request is in flight, a call
     * to the other returns itemLiveData without starting a new one.
     */
    private val loadingWay = AtomicBoolean(false)

    /**
     * Replaces googlePayWays with one wrapped GooglePay way whose way id is 36. That id is what
     * isPreferredWay and shouldShowCharge test for.
     */
    private fun loadGooglePayWay() {
        googlePayWays = listOfNotNull(
            RechargeWayWrapV2(
                RechargeWayV2(0, 36, "GooglePay", 0, "", ""),
                1,
                R.drawable.topup_type_googlepay
            )
        )
    }

    /**
     * Resolves the list for display. For example, show_type 1 yields just the selected way, 2
     * yields topWays, and 3 or any other value yields the server list. With no data loaded,
     * getShowType falls back to 2, so topWays is returned.
     */
    fun getRechargeWays(): List<RechargeWayWrapV2>? {
        if (useDefaultWays) {//google play通道容灾
            return googlePayWays
        }

        when (getShowType()) {
            3 -> {
                return rechargeWayList.value?.recharge_list
            }

            2 -> {
                return topWays
            }

            1 -> {
                return listOfNotNull(selectedWay.value)
            }

            else -> {
                return rechargeWayList.value?.recharge_list
            }
        }
    }

    /**
     * Defaults to 2 when nothing is loaded, so callers get the top-ways layout before the first
     * response.
     */
    fun getShowType(): Int {
        return rechargeWayList.value?.show_type ?: 2
    }

    fun getSourceTag(): String {
        return sourceTag
    }

    fun getSelectedWay(): RechargeWayWrapV2? {
        return selectedWay.value
    }

    fun getDefaultWays(): List<RechargeWayWrapV2>? {
        return googlePayWays
    }

    fun selectedWayData(): MutableLiveData<RechargeWayWrapV2> {
        return selectedWay
    }

    fun getTopWays(): ArrayList<RechargeWayWrapV2> {
        return topWays
    }

    /**
     * Rebuilds topWays from the server list only for show_type 2. For example, five server ways
     * leave the first three, and two ways are copied whole. For other show types the list stays
     * empty.
     */
    fun refreshTopWays() {
        topWays.clear()
        if (getShowType() == 2) {
            rechargeWayList.value?.let { topWaysInfoBean ->
                topWaysInfoBean.recharge_list?.let {
                    if (it.size <= 3) {  //列表最多3个
                        getTopWays().addAll(it)
                    } else {
                        getTopWays().addAll(it.subList(0, 3))
                    }
                }
            }
        }
    }

    /**
     * Follows the same show-type and fallback rules as getRechargeWays, so an empty topWays in
     * type 2 counts as no ways even if the server list is not empty.
     */
    fun hasRechargeWays(): Boolean {
        return !getRechargeWays().isNullOrEmpty()
    }

    /**
     * 当前选中的方式不在可用列表中时，默认选中列表第一个
     */
    fun selectDefaultWay() {
        val ways = getRechargeWays()
        if (ways.isNullOrEmpty()) {
            return
        }
        // contains uses equals, so a selection that was never set (null) is always replaced by the
        // first way.
        if (!ways.contains(selectedWay.value)) {
            selectedWay.postValue(ways[0])
        }
    }

    fun isVipMode(): Boolean {
        return vipMode
    }

    fun setVipMode(vipMode: Boolean) {
        this.vipMode = vipMode
    }

    fun isNeedRefresh(): Boolean {
        return needRefresh
    }


    /**
     * Hides the charge section only when the server list holds exactly one way, that way's id is
     * 36, and show_type is 3 or 4. Every other case, including an unloaded list, returns true.
     */
    fun shouldShowCharge(): Boolean {
        val size = rechargeWayList.value?.recharge_list?.size ?: 0
        val showType = rechargeWayList.value?.show_type

        if (size < 0) {
            return false
        }

        //仅有1种Google支付
        if (size == 1) {
            rechargeWayList.value?.apply {
                val ways = this.recharge_list?.get(0)
                val isGooglePay = (ways != null) && (ways.way?.id == 36)
                val isService =
                    (showType == 4 || showType == 3)
                if (isGooglePay && isService) {
                    return false
                }
            }
        }

        return true
    }

    fun getSceneTypeValue(): Int {
        return sceneType
    }

    fun getFeeState(): FeeState? {
        return feeState
    }

    fun getPendingAmount(): Int {
        return pendingAmount
    }

    fun isUseDefaultWays(): Boolean {
        return useDefaultWays
    }

    fun setUseDefaultWays(useDefaultWays: Boolean) {
        this.useDefaultWays = useDefaultWays
    }

    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    /**
     * Keeps the short list capped at three with the new choice first. For example, [A,B,C] plus D
     * becomes [D,A,B,C], and removing index 3 leaves [D,A,B]. A way already present leaves the
     * order unchanged.
     */
    private fun addSelectedWayToTop(selectedWay: RechargeWayWrapV2?)
    {
        if(getShowType() == 2 && selectedWay != null) {
                if(topWays.contains(selectedWay))
                {
                    return
                }
                topWays.add(0, selectedWay)
                if(topWays.size > 3)
                {
                    topWays.removeAt(3)
                }
        }
    }

    fun setGoogleWays(googlePayWays: List<RechargeWayWrapV2>?) {
        this.googlePayWays = googlePayWays
    }

    fun setPendingAmount(pendingAmount: Int) {
        this.pendingAmount = pendingAmount
    }

    fun setTopWays(topWays: ArrayList<RechargeWayWrapV2>) {
        this.topWays = topWays
    }

    fun setFeeState(feeState: FeeState?) {
        this.feeState = feeState
    }

    /**
     * Returns itemLiveData at once, and the result arrives later. A non-OK response or any
     * exception posts null, and the loading flag is released in both cases.
     */
    fun loadRechargeList(
        sceneType: Int,
        source: String = "Organic",
        purchaseType: String?= "0"
    ): MutableLiveData<T> {
        if( loadingWay.compareAndSet(false,true)) {
            viewModelScope.launch {
                try {
                    val rechargeResult =
                        repository.fetchRechargeList(Account.getInstance().sessionId, sceneType, source)
                    if (rechargeResult.isOk()) {
                        // The body is cast to RechargeListBean here to inspect the VIP cashier
                        // list, then posted as T. A non-empty VIP product list installs the Google
                        // Pay fallback ways.
                        val payWayList = (rechargeResult.body as RechargeListBean).vip_product_cashier_list.list
                        if (!payWayList.isNullOrEmpty()) {
                            loadGooglePayWay()
                        }

                        itemLiveData.postValue(rechargeResult.body as T)
                    } else {
                        itemLiveData.postValue(null)
                    }
                } catch (e: Throwable) {
                    itemLiveData.postValue(null)
                }
                loadingWay.set(false)
            }
        }
        return itemLiveData
    }

    fun setSourceTag(sourceTag: String) {
        this.sourceTag = sourceTag
    }

    fun setSceneType(sceneType: Int) {
        this.sceneType = sceneType
    }

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    /**
     * 重新加载充值方式（以书籍 id 作为来源），结果下发到 rechargeWayList；失败时下发 null
     */
    fun loadData(usePayType: Boolean) {
        viewModelScope.launch {
            try {
                // Passes bookId where loadRechargeInfo passes sceneType as the second argument.
                rechargeWayList.postValue(repository.loadRechargeWays(usePayType, bookId.toString()))
            } catch (e: Throwable) {
                rechargeWayList.postValue(null)
            }
        }
    }

    /**
     * 加载指定支付方式的充值列表（带来源与 union），结果下发到 itemLiveData；失败时下发 null
     */
    fun requestRechargeList(payWay: Int, bookId: String) {
        viewModelScope.launch {
            postRechargeList(repository.fetchRechargeList(Account.getInstance().sessionId, payWay, bookId))
        }
    }

    /**
     * 弹窗内加载指定支付方式的充值列表，不带来源参数
     */
    fun requestRechargeListInDialog(payWay: Int, bookId: String) {
        viewModelScope.launch {
            postRechargeList(repository.rechargeList(Account.getInstance().sessionId, payWay, bookId))
        }
    }

    /**
     * Posts the body unchecked as T for OK results and null otherwise, so observers of
     * itemLiveData must expect a RechargeListBean or null.
     */
    private fun postRechargeList(result: Result<RechargeListBean>) {
        itemLiveData.postValue(if (result.isOk()) result.body as T else null)
    }

    override fun createRepository(): RechargeManager {
        return RechargeManager()
    }

    /**
     * Same flow as loadRechargeList but through queryRechargeWays, with no fallback-way handling.
     */
    fun loadRechargeWays(
        sceneType: Int,
        source: String = "Organic",
        purchaseType: String?
    ): MutableLiveData<T> {
        if( loadingWay.compareAndSet(false,true)) {
            viewModelScope.launch {
                try {
                    val rechargeResult =
                        repository.queryRechargeWays(source, sceneType, purchaseType)
                    if (rechargeResult.isOk()) {
                        itemLiveData.postValue(rechargeResult.body as T)
                    } else {
                        itemLiveData.postValue(null)
                    }
                } catch (e: Throwable) {
                    itemLiveData.postValue(null)
                }
                loadingWay.set(false)
            }
        }
        return itemLiveData
    }


    /**
     * Order matters: needRefresh is compared against the current value before the new value is
     * posted, and the top list is updated last so the chosen way shows first in show type 2. The
     * trace event carries the scene in "b", an empty "c" and the way id in "i".
     */
    fun selectWay(
        wayWrap: RechargeWayWrapV2
    ) {
        if (wayWrap != selectedWay.value) {
            this.needRefresh = true
        }
        selectedWay.postValue(wayWrap)

        val map: MutableMap<String, String> = HashMap()
        map["b"] = sceneType.toString()
        map["c"] = ""
        map["i"] = wayWrap.way.id.toString()
        traceReadEvent("read_choose_recharge_type", map)

        addSelectedWayToTop(wayWrap)
    }

    /**
     * Uses its own loading flag, so it can run alongside the product-list loads. A successful load
     * clears needRefresh and selects the first way of the new list.
     */
    fun loadRechargeInfo(isVipUser: Boolean): MutableLiveData<RechargeWayListV2Wrap?> {

        if(loadingWays.compareAndSet(false,true)) {
            viewModelScope.launch {
                try {
                    val rechargeList =
                        repository.loadRechargeWays(isVipUser, sceneType.toString())
                    if (rechargeList == null) {
                        rechargeWayList.postValue(null)
                    } else {
                        rechargeWayList.postValue(rechargeList)
                        setNeedRefresh(false)
                        selectedWay.postValue(rechargeList.recharge_list.get(0))
                    }
                } catch (e: Throwable) {
                    // On failure the full stack trace is sent with the fail event before observers
                    // receive null.
                    val errLog = Log.getStackTraceString(e)
                    traceReadFailEvent(
                        "request_charge_way_fail",
                        sceneType.toString(), null, "0", "0", errLog
                    )
                    rechargeWayList.postValue(null)
                }
                loadingWays.set(false)
            }
        }
        return rechargeWayList
    }

    /**
     * In fallback mode any way with id 36 counts as preferred. Otherwise only the way equal to the
     * current selection does.
     */
    fun isPreferredWay(rechargeWay: RechargeWayWrapV2?): Boolean {
        if (rechargeWay == null) {
            return false
        }

        return if (isUseDefaultWays()) {
            rechargeWay.way.id == 36
        } else {
            return rechargeWay == selectedWayData().value
        }
    }


    /**
     * Adds top-up card vouchers and the newbie bonus to the base vouchers. For example, with
     * iVouchers 10, a voucher price of 0.5 and 300 coins, allowed card vouchers give 10 + 150 =
     * 160, plus NewbieHelper.activityAmount while that activity is on.
     */
    private fun voucherCount(chargeBean: ChargeBean, useVoucher: Boolean): Int {
        var count = chargeBean.iVouchers
        if (useVoucher && (chargeBean.canUserTopUpCard())) {
            count += (chargeBean.mUseVoucherPrice * chargeBean.iCoins).toInt()
        }

        // 新手阅币活动
        if (NewbieHelper.activityStatus) {
            count += NewbieHelper.activityAmount
        }

        return count
    }

    /**
     * Rounds the share down to a multiple of 6. For example, 200 × 0.5 = 100, and 100 − 100 % 6 =
     * 96. The float product is truncated before rounding.
     */
    fun calcRoundedAmount(amount: Int, percent: Float): Int {
        val balance = (amount * percent).toInt()
        return balance - balance % 6
    }

    /**
     * 购买时交给 FeeHtmlHelper.onBuy 的支付信息：本章使用的优惠券 key
     */
    fun getPayInfo(): String? {
        return couponKey
    }

    /**
     * 余额是否足够购买当前章节，没有收费状态时视为不足
     */
    fun isBalanceEnough(): Boolean {
        return feeState?.canAfford() == true
    }

    fun parseColor(color: String, alpha: String): Int {
        // Color.parseColor throws IllegalArgumentException if the combined string is not a valid
        // color.
        return Color.parseColor("#" + Util.colorChangeAlpha(color, alpha))
    }

    /**
     * Vertical layout prefers the reader helper's size once it is known. When that size is 0, it
     * asks the helper to update and still returns the config size for this call.
     */
    fun readRenderFontSize(activityTxt: Activity_BookBrowser_TXT, renderConfig: RenderConfig): Int {
        var fontSize = renderConfig.fontSize
        if (renderConfig.isVerticalLayout) {
            if (activityTxt.mReaderHelper.fontSize != 0) {
                fontSize = activityTxt.mReaderHelper.fontSize
            } else {
                activityTxt.mReaderHelper.updateFontSize()
            }
        }
        return fontSize
    }

    /*************** reporting start  **********************/
    fun trackVipContent(feeId: String?, price: String?) {


        // Event time and the read page's arrival key are stamped here so the event can be tied to
        // the current read-page visit.
        val model: EventModel = ClickReadpageVipContent(feeId, price)
        model.event_time = TimeHelper.currentTime().toString()
        model.page_arrive_key = EnterReadPage.s_page_arrive_key


        StatisticsTracker.track(model)
    }

    /**
     * Describes the visible purchase panel as a JSON array string. Null or unaffordable fee state
     * yields "[]". Otherwise five entries are added in fixed order "1" to "5", and the action and
     * batch buttons are tagged "button".
     */
    fun buildJsonArray(feeState: FeeState?, binding: ReaderOrderV3Binding): String {

        val colldct = JSONArray()
        if (feeState?.canAfford() != true) {
            return colldct.toString()
        }

        // Price, value, struck-out price and coupon text are joined with spaces. The coupon text
        // is included only while its view is visible.
        val icoins =
            binding.tvPrice.text.toString() + " " + binding.tvPriceValue.text.toString() + " " + binding.tvDeletePrice.text.toString() + " " + if (binding.tvCoupon.visibility == View.VISIBLE) binding.tvCoupon.text.toString() else ""


        val itemIcoins = FromPageUtils.INSTANCE.buildContentJson(icoins, "1", "none", "none")
        colldct.put(itemIcoins)

        val itemIvoucher = FromPageUtils.INSTANCE.buildContentJson(binding.tvBalance.text.toString(), "2", "none", "none")
        colldct.put(itemIvoucher)

        val itemInput = FromPageUtils.INSTANCE.buildContentJson(binding.btnAction.text.toString(), "3", "none", "button")
        colldct.put(itemInput)

        val itemDeduct = FromPageUtils.INSTANCE.buildContentJson(binding.btnBatch.text.toString(), "4", "none", "button")
        colldct.put(itemDeduct)

        val itemAuto = FromPageUtils.INSTANCE.buildContentJson(binding.tvAutoBuy.text.toString(), "5", "none", "none")
        colldct.put(itemAuto)
        return colldct.toString()
    }

    /**
     * Builds a line such as "Total: 500 coins + 160 vouchers" from string resources. The voucher
     * part is dropped when voucherCount is 0 or less, and a null bean gives an empty string.
     */
    fun buildChargeText(chargeBean: ChargeBean?, useVoucher: Boolean) :CharSequence {
        if (chargeBean == null) {
            return ""
        }

        var total = APP.getString(R.string.label_total)
        total += ": " + chargeBean.iCoins + " " + APP.getString(R.string.icoins)
        val count = voucherCount(chargeBean, useVoucher)
        if (count > 0) {
            total += " + " + count + " " + APP.getString(R.string.voucher)
        }
        return total
    }

    fun trackChargeBlock(
        feeWayType: Int,
        feeHtmlHelper: FeeHtmlHelper?,
        feeAmount : Int,
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT
    ) {
        // Either a missing fee state or missing fee info skips the event entirely.
        val delivering = feeState ?: return
        val fee_info_bean = delivering.feeInfo ?: return

        val type = FILE.getExt(feeHtmlHelper?.bookFile?.filePath) ?: "none"
        val model = ClickReadPageChargeBlock(
            fee_info_bean.book_id,
            fee_info_bean.book_name,
            FromPageUtils.INSTANCE.getBookType(fee_info_bean.book_id),
            type
        )
        model.icoins_price = feeAmount.toString()
        model.chapter = fee_info_bean.chapter_name
        model.cid = feeState?.id?.toString()?:"null"
        feeState?.feeResult?.let{
            if(!it.voucher_list.isNullOrEmpty()) {
                model.coupon_name = it.voucher_list[0].getDiscountText()
            }
        }

        model.icoins_balance = fee_info_bean.coin_balance.toString()
        model.ivouchers_balance = fee_info_bean.vouchers_balance.toString()
        // For fee way type 1, vouchers are spent first. For example, a fee of 30 against 50
        // vouchers reports 30 vouchers and 0 coins, and a fee of 80 reports 50 vouchers and 30
        // coins.
        if (feeWayType == 1) {
            val voucher = fee_info_bean.vouchers_balance
            var useVoucher = voucher
            var useIcons = 0
            if (feeAmount  < voucher) {
                useVoucher   =  feeAmount
            } else {
                useIcons = feeAmount - voucher
            }
            model.ivouchers_pay_amount = useVoucher.toString()
            model.icoins_pay_amount = useIcons.toString()
        }
        model.button = FromPageUtils.INSTANCE.getPayButtonText(feeWayType)
        model.is_auto_buy = binding.cbAuto.isChecked
        FromPageUtils.INSTANCE.fillFromIntent(model,activityTxt.intent)
        StatisticsTracker.track(model)
    }

    /**
     * Reports a recharge click with the product chosen and the payment way. Without a fee state or
     * fee info nothing is sent.
     */
    fun trackRechargeBlock(feeView : FeeViewInRead,
                           chargeBean: ChargeBean?,
                           binding: ReaderOrderV3Binding,
                           activityTxt: Activity_BookBrowser_TXT,
                           wayWrap: RechargeWayWrapV2?
    ) {
        val delivering = feeState ?: return
        val fee_info_bean = delivering.feeInfo ?: return

        val type = FILE.getExt(feeView.feeHtmlHelper?.bookFile?.filePath) ?: "none"
        val model = ClickReadPageReChargeBlock (
            fee_info_bean.book_id,
            fee_info_bean.book_name,
            FromPageUtils.INSTANCE.getBookType(fee_info_bean.book_id),
            type
        )

        model.icoins_price = pendingAmount.toString()
        model.ivouchers_balance = fee_info_bean.vouchers_balance.toString()
        model.icoins_balance = fee_info_bean.coin_balance.toString()
        model.chapter = fee_info_bean.chapter_name
        model.cid = feeState?.id?.toString() ?: "null"
        var tip_number = 0
        if(chargeBean != null) {
            model.pay_amount = chargeBean.mAmoutShow
            model.recharge_sub_id = chargeBean.mFeeID
            model.icoins_recharge = chargeBean.iCoins.toString()
            // Top-up card vouchers count only when the box is checked and the product allows the
            // card. They add to the recharge voucher total and are also reported on their own.
            if(binding.cbTopUpCard.isChecked && chargeBean.canUserTopUpCard()) {
                tip_number =  chargeBean.topupCardIVouchers
            }
            model.ivouchers_recharge = (chargeBean.iVouchers + tip_number).toString()
        }
        model.payment_method = wayWrap?.way?.name
        // The newbie amount is reported only while its tip is shown on screen, otherwise "none".
        model.new_user_ivouchers = if (binding.newbieTip.visibility == View.VISIBLE) NewbieHelper.activityAmount.toString() else  "none"
        model.top_up_card_ivouchers =  tip_number.toString()
        model.button = "purchase"
        model.is_auto_buy = binding.cbAuto.isChecked
        FromPageUtils.INSTANCE.fillFromIntent(model,activityTxt.intent)
        StatisticsTracker.track(model)
    }


    /*************** reporting end  **********************/

}
