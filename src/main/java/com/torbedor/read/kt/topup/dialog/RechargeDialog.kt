/*
 * Shows a bottom dialog where the reader buys a coin package or a VIP product for a book, using
 * fee data passed in through show(). show() fills the public fields, shows the dialog and traces a
 * read event. onCreateView then sets up the window, wires the close and pay callbacks and passes
 * the fee data to the embedded recharge view, which loads the price gears. The view writes the
 * chosen item into cashierItem, and a pay click copies that choice and the JSON in mH5String into
 * the shared PayFlow before starting a coin or VIP payment. Pay results arrive over the event bus,
 * go to an optional web view's JavaScript callback and close the dialog on success.
 */
package com.torbedor.read.kt.topup.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import clock.EventClock
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.AbsDownloadWebView
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoDialogViewBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ClickReadpageBulkRechargeContent
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.ShowBookBrowserDialogRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.getReadpageBulkRechargeBlock
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import event.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.recharge.PayFlow
import app.reader.session.EventTracker
import li.StatisticsTracker

/**
 * Fields are set by show() before the fragment manager creates the view, because onCreateView and
 * the pay path read them without their own checks.
 */
class RechargeDialog : DialogFragment() {


    /**
     * Builds "javascript:<CallBack>(true|false)", where CallBack comes from the "CallBack" key of
     * mH5String. For example, {"CallBack":"onPay"} with a successful event gives
     * "javascript:onPay(true)". Nothing happens when no web view was passed in.
     */
    fun callbackPayResult(event: EventPayResult) {
        if (webView != null) {
            var ret = ""
            ret = if (event.isSuccess) "true" else "false"
            var callBack: String? = ""
            try {
                // If mH5String is not valid JSON, the exception is swallowed and callBack stays
                // empty.
                val e = JSONObject(mH5String)
                callBack = e.optString("CallBack")
            } catch (e1: java.lang.Exception) {

            }
            APP.getCurrHandler().post {
                val url = "javascript:$callBack($ret)"
                webView!!.loadUrl(url)
            }
        }
    }

    /**
     * Set in onPause and cleared in onResume, so the bulk recharge block is reported again only
     * when the dialog resumes after a pause, not on its first resume.
     */
    var paused = false
    var webView: AbsDownloadWebView? = null
    /**
     * Copied to PayFlow.channelId on a pay click only when it is greater than 0.
     */
    var actId = 0
    /**
     * JSON context from the H5 caller. The keys read are CallBack, page, actId, recharge_page,
     * recharge_page_key, source and sub_source. An empty string makes the statistics titles fall
     * back to the book name.
     */
    lateinit var mH5String: String
    lateinit var activityBase: FragmentActivity
    var feeResult: FeeResultBean? = null
    /**
     * Lets onCreateView spot an instance whose fields show() never set, such as one recreated by
     * the fragment manager. That instance is dismissed instead of being bound.
     */
    private fun hasFileName(): Boolean {
        return ::fileName.isInitialized
    }

    lateinit var binding: RechargePriceInfoDialogViewBinding
    lateinit var fileName: String
    var pageType = "reading"

    /**
     * One PayFlow per dialog, filled anew on each pay click. onResume asks it on every resume to
     * query third-party pay orders.
     */
    val statParams = PayFlow()

    var actType: String = ""

    /**
     * setStyle must run here, before the framework builds the Dialog. The event bus registration
     * made here is undone in onDismiss.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.DialogYesDimEnabled
        )
        EventBusHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Makes the window full width and as tall as its content, anchored to the bottom with a
        // 0.4 dim behind it.
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.attributes.gravity = Gravity.BOTTOM
            it.attributes.dimAmount = 0.4f
            it.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            it.setWindowAnimations(R.style.dialog_style)
        }
        binding = RechargePriceInfoDialogViewBinding.inflate(inflater, container, false)

        // Closing is reported with no bean, pay type "none" and action "close".
        binding.closeId.setOnClickListener {
            dismiss()
            reportRechargeClick(null, "none", "close")
        }

        // Bound before bindFeeView, so the selection callback is already in place when
        // reloadRechargeData loads the items.
        bindPayCallbacks()
        // The inflated root is still returned after dismiss(), so the method never returns null
        // here.
        if (!hasFileName()) {
            dismiss()
        } else {
            // A missing, empty or non-numeric book id becomes 0.
            bindFeeView(feeResult?.fee_info?.book_id?.toIntOrNull() ?: 0)
        }


        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        EventBusHelper.unregister(this)
        // Clears the recharge view each time the dialog is dismissed, after unregistering from the
        // event bus.
        binding.rechargeView.clear()
    }

    /**
     * A failed payment only reaches the JavaScript callback and leaves the dialog open for another
     * try.
     */
    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        callbackPayResult(event)
        if (event.isSuccess) {
            dismiss()
        }
    }


    /**
     * Takes the title from the H5 "page" key and h5Type from "actId". If there is no H5 string,
     * the title is the book name. If the JSON is invalid, both stay "". No event is sent when
     * feeResult or its fee_info is null.
     */
    private fun reportRechargeClick(
        bean: ChargeBean?,
        payType: String,
        action: String
    ) {

        feeResult?.fee_info?.apply {
            var title = ""
            var h5Type = ""
            if (!TextUtils.isEmpty(mH5String)) {
                try {
                    val jsonObject = JSONObject(mH5String)
                    title = jsonObject.optString("page")
                    try {
                        h5Type = jsonObject.optString("actId")
                    } catch (e: Exception) {

                    }
                } catch (e: Exception) {
                    // nothing to report
                }
            } else {
                title = book_name

            }
            val event: EventModel = ClickReadpageBulkRechargeContent.getEvent(
                book_name,
                book_id,
                payType,
                action,
                bean,
                title,
                h5Type
            )
            event.page_type = pageType
            StatisticsTracker.track(event)
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            reportBulkRechargeBlock()
            paused = false
        }
        // Runs on every resume, including the first one.
        statParams?.queryThirdPayOrder()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    //处理支付点击回调和监听
    private var cashierItem: CashierItemType? = null
    private fun bindPayCallbacks() {


        // A pay click does nothing until the recharge view has reported a selected item.
        binding.rechargeView.setPayOnclick {
            cashierItem?.let {
                statParams.activity =activityBase
                statParams.cashierItem = it
                if (actType!=null) {
                    statParams.payScene = actType
                }
                if (actId>0)
                {
                    statParams.channelId=actId
                }

                // optString returns "" for missing keys, so absent H5 fields clear the matching
                // PayFlow values instead of leaving older ones.
                if (!TextUtils.isEmpty(mH5String)) {
                    try {
                        val jsonObject = JSONObject(mH5String)
                        statParams.payPosition =  jsonObject.optString("recharge_page")
                        statParams.payPage =  jsonObject.optString("recharge_page_key")
                        statParams.payTag =  jsonObject.optString("source")
                        statParams.payWay =  jsonObject.optString("sub_source")
                    } catch (e: Exception) {
                        // nothing to report
                    }
                }




                statParams.rechargeWay=binding.rechargeView.selectRechargeWay
                if (it is ChargeBean) {
                    // The item's voucher id is passed to startPay only when auto buy is checked.
                    // Otherwise 0 is passed.
                    val mUseVoucherId =
                        if (binding.rechargeView.isAutoBuyChecked()) it.mUseVoucherId else 0
                    val selectRechargeWay = statParams.rechargeWay
                    reportRechargeClick(
                        cashierItem as ChargeBean,
                        selectRechargeWay?.way?.name ?: "none",
                        "purchase"
                    )//充值点击
                    // Records the pay path and the book id, or "0" when there is none, before any
                    // payment starts.
                    EventTracker.recordPath("orderpluginpopup")
                    EventTracker.bookId =
                        feeResult?.fee_info?.book_id ?: "0"
                    // While account cancellation is pending, payment starts only from the confirm
                    // dialog's onSuccess. Otherwise it starts at once.
                    if (CancelAccountViewModel.isCancelPending()) {
                        CancelAccountViewModel.showDialog(
                            activityBase,
                            APP.getString(R.string.reopen_account),
                            APP.getString(
                                R.string.the_account_is_under_review_tip_by_recharge
                            ), APP.getString(R.string.recharge), null,
                            object : CancelAccountViewModel.SuccessListener {
                                override fun onSuccess() {
                                    statParams?.startPay(
                                        mUseVoucherId,
                                        "orderpluginpopup",
                                        feeResult?.fee_info?.book_id
                                    )
                                }

                            })
                    } else {
                        statParams?.startPay(
                            mUseVoucherId,
                            "orderpluginpopup",
                            feeResult?.fee_info?.book_id
                        )
                    }
                } else if (it is VipProductCashier) {
                    // VIP purchases use fixed arguments and report the click after starting the
                    // payment.
                    statParams?.startVipPay(
                        "1",
                        "orderpluginpopup",
                        ""
                    )
                    val bookId = feeResult?.fee_info?.book_id ?: "0"
                    reportVipClick(bookId, (cashierItem as VipProductCashier).productId)
                }
            }
        }

        // Keeps only the latest selection; each call replaces the previous item.
        val itemCallBack: ((cashier: CashierItemType) -> Unit) =
            { cashier ->
                cashierItem = cashier
            }

        binding.rechargeView.setSelectedRechargeItemCallback(itemCallBack)
    }

    /**
     * Stamps the click with the current EventClock time and the arrive key of the current read
     * page.
     */
    private fun reportVipClick(bookId: String, productId: String) {
        val clickReadpageVipContent = ClickReadpageVipContent(bookId, productId)

        clickReadpageVipContent.event_time = EventClock.now().toString()
        clickReadpageVipContent.page_arrive_key = EnterReadPage.s_page_arrive_key
        clickReadpageVipContent.page_type = pageType

        StatisticsTracker.track(clickReadpageVipContent)

    }


    /**
     * Derives title and h5Type the same way as reportRechargeClick. It runs when the view reports
     * that the payment panel is shown, and again after a pause.
     */
    private fun reportBulkRechargeBlock() {
        feeResult?.fee_info?.apply {
            var title = ""
            var h5Type = ""
            if (!TextUtils.isEmpty(mH5String)) {
                try {
                    val jsonObject = JSONObject(mH5String)
                    title = jsonObject.optString("page")
                    try {
                        h5Type = jsonObject.optString("actId")
                    } catch (e: Exception) {
                        // nothing to report
                    }
                } catch (e: Exception) {
                    // nothing to report
                }
            } else {
                title = book_name
            }
            val model = getReadpageBulkRechargeBlock(book_name, book_id, title, h5Type)
            model.page_type = pageType
            StatisticsTracker.track(model)
        }
    }

    /**
     * For each gear at position i, the coin count is mCoin plus the coins of the first gift only.
     * For example, amount 6, 600 coins, a first gift of 100 and 50 vouchers give
     * "6_700<icoins>_50<fee_vouchers>". Gears with a running countdown are tagged "time_limit" and
     * the rest "normal".
     */
    private fun reportRechargeGears(model: FeeViewModel<RechargeListBean>) {

        val items = model.itemLiveData.value?.items!!
        items?.let {
            for ((i, bean) in items.withIndex()) {
                var icoinNum = bean.mCoin
                if (bean.mGifts != null && bean.mGifts.size > 0) {
                    val giftCoin = bean.mGifts[0].mCoin
                    icoinNum += giftCoin
                }
                val gearContent =
                    bean.mAmount.toString() + "_" + icoinNum + APP.getString(R.string.icoins) + "_" + bean.mDisplayVoucher.toInt() + APP.getString(
                        R.string.fee_vouchers
                    )
                if (bean.mCountDown > 0) {
                    StatisticsTracker.track(
                        ShowBookBrowserDialogRechargeGearLimitEventModel(
                            pageType,
                            gearContent,
                            i,
                            bean.mID,
                            "time_limit"
                        )
                    )
                } else {
                    StatisticsTracker.track(
                        ShowBookBrowserDialogRechargeGearLimitEventModel(
                            pageType,
                            gearContent,
                            i,
                            bean.mID,
                            "normal"
                        )
                    )
                }
            }

        }
    }

    /**
     * If show() did not set activityBase, it falls back to the fragment's activity and then to the
     * app's current activity, cast to FragmentActivity.
     */
    private fun bindFeeView(bookId: Int) {
        if (!::activityBase.isInitialized) {
            activityBase = activity ?: (APP.getCurrActivity() as FragmentActivity)
        }
        binding.rechargeView.apply {

            activityBase = this@RechargeDialog.activityBase
            setInDialogMode(true)
            initView()

            setFeeInfo(this@RechargeDialog.feeResult)
            // setBookId runs twice: first with the raw fee book_id, then with the parsed bookId.
            // For example, "00123" is passed first as "00123" and then as "123".
            setBookId(getFeeInfo()?.fee_info?.book_id ?: "0")
            setFileName(this@RechargeDialog.fileName)
            setPriceInfoBack(false)
            hideAutoBuy()
            setPriceInfoView(getFeeInfo())
            setBookId(bookId.toString())
            // These trace callbacks run when the view shows the payment panel and when it has the
            // gear list, not at bind time.
            setTraceShowPaymentCallBack(
                {
                    reportBulkRechargeBlock()
                })
            setTraceShowLimitEventModel {
                reportRechargeGears(it)
            }
            // Loading runs last, after fee info, file name and callbacks are set on the view.
            reloadRechargeData()
        }
        // Stores a flag that the fee view has been shown in the reader.
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
    }

    companion object {
        const val TAG = "recharge_dialog"

        /**
         * Sets every field before dialog.show(), which only schedules the fragment transaction, so
         * onCreateView sees them. A null start chapter id is traced as the string "null", because
         * java.lang.String.valueOf receives a null object.
         */
        fun show(
            activity: FragmentActivity, feeResultBean: FeeResultBean?,
            fileName: String,
            pageType: String = "reading",
            h5String: String, webView: AbsDownloadWebView?, actType: String, actId: Int
        ) {
            val dialog = RechargeDialog()
            dialog.feeResult = feeResultBean
            dialog.activityBase = activity
            dialog.fileName = fileName
            dialog.pageType = pageType
            dialog.mH5String = h5String
            dialog.webView = webView
            dialog.actType = actType
            dialog.actId = actId
            dialog.show(activity.supportFragmentManager, TAG)
            val bookId = feeResultBean?.fee_info?.book_id
            val startChapterId = feeResultBean?.fee_info?.start_chapter_id
            traceReadEvent("read_recharge_panel", bookId, java.lang.String.valueOf(startChapterId))

        }
    }
}
