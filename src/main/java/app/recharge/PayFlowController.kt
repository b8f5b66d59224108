/*
 * Runs a payment from start to a posted EventPayResult. startPay records a start event, then
 * routes on the pay type from RechargeManager: type 2 goes straight to GooglePayManager, and type
 * 3 shows a loading dialog, saves the arguments as pendingPay and requests a subscription. That
 * response leads to polling the payment result, opening an approval URL, or failing.
 * onSubscribeResult later uses pendingPay to poll the agreement and, once it is active, replays
 * startPay. Every poll that times out offers a retry-or-give-up dialog, and finishPay clears
 * loading and pendingPay before posting the result.
 */
package app.recharge

import re.BaseContentDialog
import app.sync.GooglePayManager
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.topup.dialog.SubscribeLoadingEndDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import event.EventBusHelper
import recharge.RechargeManager

/**
 * 支付总流程控制与串联处理
 *        1.开始支付（埋点）
 *        2.订阅支付需要二次 loading
 *        3.订阅结果超时弹 loading 超时弹窗，可以继续尝试或手动关闭
 */
class PayFlowController {
    /**
     * Must be set before any payment; while null, showLoading and showSubscribeLoadingEnd show
     * nothing.
     */
    var activity: FragmentActivity? = null

    /**
     * Built lazily by showLoading and reused; dismissLoading nulls it, so the next show builds it
     * against the current activity.
     */
    var loadingDialog: BaseContentDialog? = null

    /**
     * Set only on the subscription branch of startPay and cleared by finishPay; onSubscribeResult
     * does nothing while it is null.
     */
    private var pendingPay: PendingPay? = null

    companion object {
        /**
         * The elapsed check runs after each request, so ignoring latency a poll sends requests at
         * 0, 0.8, … 4.8 and 5.6 s, eight in total, before breaking.
         */
        const val POLL_TIMEOUT_MS = 5000L
        const val POLL_INTERVAL_MS = 800L
    }

    /**
     * Snapshot of the startPay arguments so the same request can be replayed after signing.
     */
    class PendingPay(
        var payWay: RechargeWayWrapV2,
        var externalId: String,
        var amount: String,
        var productId: String,
        var scene: String,
        var extra1: String?,
        var extra2: String?,
    )

    private fun dismissLoading() {
        APP.runOnUiThread {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * isShowing is checked so a repeated call during retries does not show the same dialog twice.
     */
    private fun showLoading() {
        APP.runOnUiThread {
            activity?.let {
                if (loadingDialog == null) {
                    loadingDialog = BaseContentDialog(it).apply {
                        setMessage(APP.getString(R.string.tip_loading))
                        setupContent(it)
                    }
                }
                if (loadingDialog?.isShowing != true) {
                    loadingDialog?.show()
                }
            }
        }
    }

    /**
     * Result code 0 means success and 2 failure; the failure toast appears one second after the
     * event is posted.
     */
    private fun finishPay(success: Boolean, infoJson: String?) {
        dismissLoading()
        pendingPay = null
        if (!success) {
            APP.postDelayed({
                APP.showToast(R.string.payment_failed)
            }, 1000)
        }
        EventBusHelper.post(EventPayResult(if (success) 0 else 2, 46).apply {
            this.infoJson = infoJson
        })
    }

    /**
     * 开始支付
     */
    fun startPay(
        payWay: RechargeWayWrapV2,
        externalId: String,
        amount: String,
        productId: String,
        scene: String,
        extra1: String?,
        extra2: String?,
    ) {
        // Traced before the type check, so pay types that neither branch handles still record a
        // start.
        tracePayEvent("pay_start", HashMap<String, String>().apply {
            this["recharge_type"] = "36"
            this["inner_item_id"] = productId
            this["outer_item_id"] = externalId
        })
        // Any pay type other than 2 or 3 stops after the trace, with no loading and no result
        // event.
        when (RechargeManager.toPayType(payWay).payType) {
            // 一次性支付
            2 -> {
                GooglePayManager.getInstance().startPay(false, externalId, amount, "")
            }
            // 订阅支付
            3 -> {
                showLoading()
                pendingPay = PendingPay(payWay, externalId, amount, productId, scene, extra1, extra2)
                // A null extra2 is sent as "0".
                requestSubscribePay(externalId, scene, extra2 ?: "0")
            }
        }
    }

    /**
     * 请求订阅支付
     */
    private fun requestSubscribePay(externalId: String, scene: String, extra: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // A null response fails the payment through the elvis branch below.
            val subscribeResponse = RechargeManager().subscribePay(externalId, scene, "3", extra)
            subscribeResponse?.let {
                if (it.needSign()) {
                    if (it.canCheckPayResult()) {
                        // 有契约号 订阅支付，进入轮询
                        checkPayResult(it.contractId)
                    } else {
                        // 支付错误了
                        finishPay(false, null)
                    }
                } else {
                    // 不需要签约，拉订阅 Url
                    dismissLoading()
                    // No finishPay here, so pendingPay survives for onSubscribeResult to continue
                    // the flow.
                    Online.openUrl(it.approvalUrl, 0, null, true, false)
                }
            } ?: finishPay(false, null)
        }
    }

    /**
     * 查询支付结果
     */
    private fun checkPayResult(contractId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            pollPayResult(contractId)
        }
    }

    /**
     * 每隔 0.8秒请求一次，超时是 5秒
     */
    private suspend fun pollPayResult(contractId: String) {
        val startTime = System.currentTimeMillis()
        while (true) {
            // A null result counts as still pending, as does any status other than 1 or 2, so the
            // loop keeps going.
            RechargeManager().getSubscribeResult(contractId)?.apply {
                when (status) {
                    1 -> {
                        finishPay(true, contractId); return
                    }
                    2 -> {
                        finishPay(false, contractId); return
                    }
                }
            }
            if (abs(System.currentTimeMillis() - startTime) > POLL_TIMEOUT_MS) break
            delay(POLL_INTERVAL_MS)
        }
        // 超时处理
        dismissLoading()
        // Retrying launches a new coroutine with a fresh five-second window; giving up reports
        // failure with the contract id.
        showSubscribeLoadingEnd {
            if (it) {
                showLoading()
                checkPayResult(contractId)
            } else {
                finishPay(false, contractId)
            }
        }
    }

    /**
     * 轮询签约状态，结果通过 callback 回调
     */
    private fun checkSubscribeAgreement(contractId: String, callback: ((Boolean) -> Unit)?) {
        CoroutineScope(Dispatchers.Main).launch {
            pollSubscribeAgreement(contractId, callback)
        }
    }

    private suspend fun pollSubscribeAgreement(contractId: String, callback: ((Boolean) -> Unit)?) {
        val startTime = System.currentTimeMillis()
        while (true) {
            RechargeManager().getSubscribeAgreement(contractId)?.apply {
                // Matched case-insensitively; any other status keeps polling until the timeout.
                if (this.status.equals("ACTIVE", true)) {
                    callback?.invoke(true)
                    return
                }
            }
            if (abs(System.currentTimeMillis() - startTime) > POLL_TIMEOUT_MS) break
            delay(POLL_INTERVAL_MS)
        }
        // 超时处理
        dismissLoading()
        // Same retry dialog as the payment poll; giving up passes false to the callback instead of
        // finishing directly.
        showSubscribeLoadingEnd {
            if (it) {
                showLoading()
                checkSubscribeAgreement(contractId, callback)
            } else {
                callback?.invoke(false)
            }
        }
    }

    private fun showSubscribeLoadingEnd(callback: ((Boolean) -> Unit)?) {
        APP.runOnUiThread {
            activity?.let {
                SubscribeLoadingEndDialog().apply {
                    // The dialog dismisses itself before forwarding the user's choice.
                    onResult = {
                        dismissAllowingStateLoss()
                        callback?.invoke(it)
                    }
                }.show(it.supportFragmentManager, "subscribe_loading_end_dialog")
            }
        }
    }

    /**
     * 订阅签约流程结果
     */
    fun onSubscribeResult(success: Boolean, contractId: String?) {
        // Ignored when no subscription is pending, e.g. after finishPay has already run.
        pendingPay?.let { pay ->
            if (!success || contractId.isNullOrBlank()) {
                finishPay(false, contractId)
            } else {
                // 判断当前用户是否签约成功
                showLoading()
                checkSubscribeAgreement(contractId) {
                    if (it) {
                        // Replaying startPay traces a new start, replaces pendingPay and requests
                        // the subscription again with the saved arguments.
                        startPay(
                                pay.payWay,
                                pay.externalId,
                                pay.amount,
                                pay.productId,
                                pay.scene,
                                pay.extra1,
                                pay.extra2
                        )
                    } else {
                        // An agreement never confirmed active fails the payment, carrying the
                        // contract id.
                        finishPay(false, contractId)
                    }
                }
            }
        }
    }
}
